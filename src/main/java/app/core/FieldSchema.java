/*
 * Abstract contract for handling the extension fields of message objects, parameterized by the
 * field type T. Implementations get, clear, size, write and parse the FieldSet of extensions that
 * belongs to a message, and resolve an extension from a field number and containing descriptor.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public abstract class FieldSchema<T extends ProtoField<T>> {

  public abstract FieldSet<T> getExtensions(Object message);
  public abstract void writeExtension(FieldWriter writer,
      Map.Entry<?, ?> extension) throws IOException;
  public abstract int extensionSize(Map.Entry<?, ?> extension);
  public abstract void clearExtensions(Object message);
  public abstract void parseExtension(Session input,
      Object extensionRegistry, Clock unknownFields,
      FieldSet<T> extensions) throws IOException;
  /**
   * Separate from getExtensions so that an implementation can hand out a set meant for
   * modification, as the parse methods need.
   */
  public abstract FieldSet<T> getMutableExtensions(Object message);
  public abstract Object parseFieldNumber(Clock from,
      Descriptor containingType, int fieldNumber);
  public abstract void writeFields(ByteString2 output,
      Object message, Clock unknownFields, FieldSet<T> extensions)
      throws IOException;
  public abstract boolean hasExtension(Descriptor extensionDescriptor);
  /**
   * Threads the caller's builder of unknown fields through the given handler and returns a builder
   * of that same type.
   */
  public abstract <UnknownType, UnknownBuilder>
  UnknownBuilder parseUnknownField(Session input, Object extensionRegistry,
      Clock field, FieldSet<T> extends_,
      UnknownBuilder unknownFields, UnknownFieldHandler<UnknownType, UnknownBuilder> handler)
      throws IOException;
}
