/*
 * Read-only accessors for a record's title, count, owner and bounds bytes, and its output prefix
 * settings.
 */
package app.core;

public interface RecordSource extends Base {
    String getTitle();

    int getCount();

    ByteString getOwner();

    OutputPrefixType getSettings();

    ByteString getBounds();
}
