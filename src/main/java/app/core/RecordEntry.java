package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Immutable entry with an ID, a name, a list of items and a config.
 */
public final class RecordEntry {

  public final String id;
  public final String name;
  public final List<Header> items;
  public final ContentSource config;

  /**
   * Creates a new entry.
   *
   * @param id
   *          The entry's ID.
   * @param name
   *          The entry's name.
   * @param items
   *          The entry's items; {@code null} gives an empty list.
   * @param config
   *          The entry's config.
   * @throws NullPointerException
   *           If {@code id} or {@code name} is {@code null}.
   */
  public RecordEntry(String id, String name, List<Header> items,
      ContentSource config) {
    this.id = Objects.requireNonNull(id,
        CryptoUtil2.decodeOffsetString("", (short)(KeyProviderB.getKey() ^ 0xffffd18f), (short)(KeyProviderB.getKey() ^ 0xffff9fd5)));
    this.name = Objects.requireNonNull(name,
        TextTools.decodeXor("", (short)(RandomSource.nextInt2() ^ 0x9d9)));

    if (items == null) {
      this.items = Collections.emptyList();
    } else {
      this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    this.config = config;
  }

  /**
   * Returns this entry's ID.
   *
   * @return The entry's ID.
   */
  public String getId() {
    return this.id;
  }

  /**
   * Returns this entry's name.
   *
   * @return The entry's name.
   */
  public String getName() {
    return this.name;
  }

  /**
   * Returns this entry's items.
   *
   * @return The entry's unmodifiable items.
   */
  public List<Header> getItems() {
    return this.items;
  }

  /**
   * Returns this entry's config.
   *
   * @return The entry's config.
   */
  public ContentSource getConfig() {
    return this.config;
  }
}
