package app.core;

import java.util.List;

/** What a keyset description and its builder tell: the primary key id and the description of each key. */
public interface ValueListOrBuilder extends Base {
    int getCount();

    List<ValueEntry> getValuesList();

    int getValuesCount();

    ValueEntry getValue(int index);
}
