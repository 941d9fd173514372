package app.core;

/** The general section of a device's settings: one switch, one flag and one number that the accessors read and write. */
public class GeneralSettings {
    public Boolean enabled;

    public Boolean flag;

    public Float value;
}
