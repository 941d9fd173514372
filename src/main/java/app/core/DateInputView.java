package app.core;

public class DateInputView extends android.widget.LinearLayout {
}
