/*
 * Describes a message field by number, wire type, containing type, repetition and packing, and
 * merges a parsed message into a builder. Fields compare to others of their own type.
 */
package app.core;

public interface ProtoField<T extends ProtoField<T>> extends Comparable<T> {
  public int getNumber();

  public FieldType getLiteType();

  FieldType2 getContainingType();

  public boolean isRepeated();

  boolean isPacked();

  IndexedSupplier<?> getParserForType();

  ProtoMessage mergeFrom(ProtoMessage builder, EncodableMessage message);
}
