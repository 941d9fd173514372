package app.core;

public class ClockView extends android.widget.FrameLayout {
}
