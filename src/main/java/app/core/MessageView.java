/*
 * Declares accessors for a message's options, initialization state, sizes and parser, on top of
 * Identifiable.
 */
package app.core;

public abstract interface MessageView extends Identifiable {
  public abstract HashAlgorithm2 getOptions();
  public abstract boolean isInitialized2();

  public abstract int getSize();
  public abstract int getCount();
  public abstract int getNumber();
  public abstract Nested getParser();
}
