package app.core;

import java.util.List;

/**
 * Abstraction over an ordered collection of items.
 */
public interface ItemCollection extends Base {
    /**
     * Return the number of items in the collection.
     * @return the number of items.
     */
    int getCount();

    /**
     * Return the item at the specified position within the collection.
     * @param position the index at which to get the item.
     * @return the item at the corresponding index.
     */
    CollectionItem getItem(int position);

    /**
     * Returns a list view of the collection.
     */
    List<CollectionItem> getItems();

    /**
     * Return the total count of item collection
     * @return the number of total items in the collection.
     */
    int getTotalCount();
}
