package app.core;

public class EditorHost extends android.widget.LinearLayout {
}
