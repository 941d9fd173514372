/*
 * Describes an extension field. It holds the containing instance, a default value, a message type
 * and a field descriptor, and converts values between their stored form and the form callers use.
 * Only enum fields are converted, mapping between item objects and their integer numbers. When the
 * descriptor reports packed, the conversion is applied to each element of a List.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ExtensionInfo2<ContainingType extends EncodableMessage, Type> extends FieldDescriptorBase<ContainingType, Type> {
    public final Type defaultValue;

    public final EncodableMessage messageType;
    public final ContainingType container;
    public final FieldDescriptor descriptor;

    public ExtensionInfo2(ContainingType containingType, Type defaultValue, EncodableMessage messageType, FieldDescriptor descriptor, Class<?> type) {
        // A null containing type is rejected before any field is assigned.
        if (containingType == null) {
            // decode the exception message
            short seed = (short) (RandomState.getSeed() ^ 0x7b54);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                short[] keys = XorTable.KEYS;
                codes[i] = codec.fromCode((keys[i % keys.length] ^ seed + seed + i) + code);
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
        // Message-typed extensions must supply messageType. Other field types may pass null.
        if (descriptor.getLiteType() == FieldType.MESSAGE && messageType == null) {
            throw new IllegalArgumentException(CryptoUtil.decode("", (short) (RandomState.getSeed() ^ 0x7270), (short) (RandomState.getSeed() ^ 0x1f2f)));
        }
        this.container = containingType;
        this.defaultValue = defaultValue;
        this.messageType = messageType;
        this.descriptor = descriptor;
    }

    @Override
    public int getNumber2() {
        return this.descriptor.getNumber();
    }

    /**
     * Returns messageType, not the containing instance given to the constructor. getContainer
     * returns that one.
     */
    @Override
    public EncodableMessage getContainingType() {
        return this.messageType;
    }

    @Override
    public Type getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public FieldType getFieldDescriptor() {
        return this.descriptor.getLiteType();
    }

    /**
     * Reports descriptor.repeated, while the conversions below branch on descriptor.isPacked().
     */
    @Override
    public boolean isPacked() {
        return this.descriptor.repeated;
    }

    public Object fromProtoValue(Object value) {
        if (this.descriptor.isPacked()) {
            // Packed non-enum values are returned unchanged. A packed enum value must be a List,
            // otherwise the cast throws ClassCastException.
            if (this.descriptor.getContainingType() != FieldType2.ENUM) {
                return value;
            }
            List<Object> arrayList = new ArrayList();
            for (Object element : (List) value) {
                arrayList.add(fromProtoSingle(element));
            }
            return arrayList;
        }
        return fromProtoSingle(value);
    }

    public Object fromProtoSingle(Object value) {
        if (this.descriptor.getContainingType() == FieldType2.ENUM) {
            // Example: an Integer value of 3 becomes descriptor.containingType.getItem(3). A
            // non-Integer value throws ClassCastException.
            return this.descriptor.containingType.getItem(((Integer) value).intValue());
        }
        return value;
    }

    public Object toProtoValue(Object value) {
        if (this.descriptor.isPacked()) {
            if (this.descriptor.getContainingType() != FieldType2.ENUM) {
                return value;
            }
            List<Object> arrayList = new ArrayList();
            for (Object element : (List) value) {
                arrayList.add(toProtoSingle(element));
            }
            return arrayList;
        }
        return toProtoSingle(value);
    }

    public Object toProtoSingle(Object value) {
        if (this.descriptor.getContainingType() == FieldType2.ENUM) {
            // The reverse of fromProtoSingle. An enum item must implement NumberProvider and
            // becomes Integer.valueOf of its getNumber().
            return Integer.valueOf(((NumberProvider) value).getNumber());
        }
        return value;
    }

    public ContainingType getContainer() {
        return this.container;
    }
}
