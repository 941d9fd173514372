package app.core;

public interface ComponentHost extends Base {
    ConfigMessage getConfig();

    SessionToken getSession();

    boolean isReady();
}
