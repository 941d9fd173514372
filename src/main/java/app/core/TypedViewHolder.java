package app.core;

public class TypedViewHolder<V extends android.view.View> extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<V> implements BottomSheetCallback2<ViewChangeAdapter> {
}
