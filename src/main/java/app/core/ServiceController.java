package app.core;

public abstract class ServiceController<S> extends android.widget.ProgressBar {
}
