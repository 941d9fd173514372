package app.core;

public interface CountableRange extends Base {
    boolean isValid();

    ConfigMessage getPosition();

    int getCount();
}
