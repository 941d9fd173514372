/*
 * Stores extension values in a FieldSet and reads them back typed. getExtensionSet hands out a
 * mutable set, replacing an immutable one with its clone first. getExtension rejects extensions
 * declared for another containing type and returns the default when the field is absent. Otherwise
 * it converts stored values, element by element for repeated enum fields.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class GeneratedExtendableMessage
    <MessageType extends GeneratedExtendableMessage<MessageType, BuilderType>,
     BuilderType extends MessageBuilder4<MessageType, BuilderType>>
    extends GeneratedMessageLite2<MessageType, BuilderType>
    implements Checkable2 {

  /**
   * Represents the set of extensions on this message.
   */
  public FieldSet<FieldDescriptor> extensions = FieldSet.empty();

  /**
   * Returns the extensions, replacing them with a copy first if they are immutable.
   */
  @SuppressWarnings("unchecked")
  public final FieldSet<FieldDescriptor> getExtensionSet() {
    // The clone replaces the field, so every later caller shares the same mutable copy.
    try {
      if (extensions.isImmutable()) {
        extensions = (FieldSet<FieldDescriptor>) extensions.clone();
      }
      return extensions;
    } catch (Throwable thrown) {
      // Any Throwable from clone, checked ones included, is rethrown unchanged through
      // sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  public final <Type> Type getExtension(ExtensionKey<MessageType, Type> extension) {
    GeneratedExtension<MessageType, Type> extensionMessageLite = GeneratedMessageLite2.toExtensionInfo(extension);
    // The extension's containing type is compared with getStatus(), and a mismatch gives
    // IllegalArgumentException.
    if (extensionMessageLite.containingType != getStatus()) {
      throw new IllegalArgumentException(
          TextDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x6479))
      );
    }

    Object object = extensions.getField(extensionMessageLite.descriptor);
    // An absent field yields the extension's default value as it stands, without convertValue.
    if (object == null) {
      return (Type) extensionMessageLite.defaultValue;
    }

    if (extensionMessageLite.descriptor.repeated) {
      // Repeated enum values are converted one by one into a new list; any other repeated field
      // returns the stored list itself.
      if (extensionMessageLite.descriptor.fieldType.getJavaType() == FieldType2.ENUM) {
        List<Object> result = new ArrayList<Object>();
        for (Object element : (List<?>) object) {
          result.add(extensionMessageLite.convertValue(element));
        }
        return (Type) result;
      } else {
        return (Type) object;
      }
    } else {
      return (Type) extensionMessageLite.convertValue(object);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked Throwable escape without a throws clause; the method
    // never returns normally, and its return type only lets callers write throw.
    throw (T) thrown;
  }
}
