package app.core;

import java.util.List;

public interface ItemListOrBuilder extends Base {
    ByteSequence getMetadata();

    String getTitle();

    int getItemsCount();

    ColorSettings getItems(int i);

    List<ColorSettings> getItemsList();
}
