package app.core;

public class SettingsModel implements android.os.Parcelable {
}
