package app.core;

import java.util.List;

/** A list of strings that can also be read as the byte strings that hold them. */
public interface StringItemList extends List<String> {
    List<ByteString> asByteStringList();
}
