/*
 * Read access to a list's metadata bytes, its title and its indexed ColorSettings items.
 */
package app.core;

import java.util.List;

public interface ItemListOrBuilder extends Base {
    ByteString getMetadata();

    String getTitle();

    int getItemsCount();

    ColorSettings getItems(int i);

    List<ColorSettings> getItemsList();
}
