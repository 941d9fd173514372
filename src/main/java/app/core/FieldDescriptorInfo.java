/*
 * Exposes read-only metadata for a single field, covering its identity, encoding flags, default
 * value and options.
 */
package app.core;

public interface FieldDescriptorInfo extends Base {
    ByteString getOptions();

    ByteString getContainingType();

    String getName2();

    boolean isPacked();

    String getJsonName();

    int getNumber();

    String getDefaultString();

    ByteString getDefaultValue();
}
