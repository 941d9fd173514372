package app.core;

public interface FieldDescriptorInfo extends Base {
    ByteString getNameBytes();

    ByteString getJsonNameBytes();

    String getName();

    boolean isPacked();

    String getJsonName();

    int getNumber();

    ByteString getDefaultValueBytes();

    String getDefaultValue();
}
