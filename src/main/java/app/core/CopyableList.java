package app.core;

import java.util.List;

/** A list that can give a modifiable copy of itself with room for at least {@code capacity} elements. */
public interface CopyableList extends List {
    CopyableList subList(int capacity);
}
