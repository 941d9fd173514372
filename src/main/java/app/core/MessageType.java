/*
 * Declares a self-typed comparable contract for message kinds, exposing parsing, merging,
 * visiting, builder access and a number.
 */
package app.core;

public interface MessageType<T extends MessageType<T>> extends Comparable<T> {
  FieldType getParserForType();

  CopyableMessage mergeFrom(CopyableMessage a, CopyableMessage b);

  boolean isInitialized();

  MutableMessage visit(MutableMessage a, ExchangeChannel b);

  FieldType2 newBuilderForType();

  boolean getDefaultInstanceForType();

  int getNumber();
}
