package app.core;

public abstract class AnimationTarget extends android.widget.FrameLayout implements androidx.appcompat.view.menu.MenuView.ItemView {
}
