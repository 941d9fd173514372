/*
 * Holds a primitive, its identifier bytes, a KeyStatus and an OutputPrefixType in final fields,
 * with a getter for each.
 */
package app.core;

import java.util.Arrays;

public final class KeyEntry2<P> {

  public KeyEntry2(final P primitive, final byte[] identifier, final KeyStatus status,
      final OutputPrefixType outputPrefixType) {
    this.primitive = primitive;
    // The identifier is copied on entry, and getIdentifier returns a fresh copy, so later changes
    // to the caller's array don't reach the stored bytes. A null identifier throws
    // NullPointerException here.
    this.identifier = Arrays.copyOf(identifier, identifier.length);
    this.status = status;
    this.outputPrefixType = outputPrefixType;
  }

  public P getPrimitive() {
    return primitive;
  }

  public KeyStatus getStatus() {
    return status;
  }

  public OutputPrefixType getOutputPrefixType() {
    return outputPrefixType;
  }

  /** A copy of the identifier. */
  public final byte[] getIdentifier() {
    return identifier == null ? null : Arrays.copyOf(identifier, identifier.length);
  }

  public final P primitive;
  public final byte[] identifier;
  public final KeyStatus status;
  public final OutputPrefixType outputPrefixType;
}
