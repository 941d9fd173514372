/*
 * Declares read-only queries for readiness, count, items and closed state.
 */
package app.core;

public interface Provider2 extends Base {

  boolean isReady();

  int getCount();

  ItemInfo getCurrentItem();

  ItemRecord getLastItem();

  Config getFirstItem();

  boolean isClosed();
}
