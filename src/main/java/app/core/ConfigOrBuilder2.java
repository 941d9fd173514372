package app.core;

public interface ConfigOrBuilder2 extends Base {
    ByteString getNameBytes();

    int getCount();

    ResultHolder getOptions();

    ByteString getOptionsBytes();

    boolean hasOptions();
}
