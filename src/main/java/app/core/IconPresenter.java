package app.core;

public class IconPresenter<S> extends androidx.fragment.app.DialogFragment {
}
