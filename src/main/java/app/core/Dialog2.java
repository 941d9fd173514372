package app.core;

public class Dialog2 extends androidx.fragment.app.DialogFragment {
}
