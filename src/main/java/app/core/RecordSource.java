package app.core;

public interface RecordSource extends Base {
    String getTitle();

    int getCount();

    ByteBlob getOwner();

    OutputPrefixType getSettings();

    ByteBlob getBounds();
}
