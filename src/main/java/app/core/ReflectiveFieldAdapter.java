/*
 * Moves one field of an object between memory and a serialized stream. writeValue reads the field
 * and hands it to the converter, readValue decodes a value and stores it, and copyValue passes the
 * value through converter.copy into another instance. When valueClass is null, the concrete class
 * travels with the data through writeClass and readClass. Otherwise a serializer is looked up once
 * and cached in this.serializer. Failures are turned into a DetailedException naming this field,
 * so an error points at the field that broke.
 */
package app.core;

public class ReflectiveFieldAdapter extends SerialField {

    /**
     * Generic type arguments handed to the serializer through setGenerics before every read and
     * write. The field is null until something assigns it.
     */
    public Class[] parameterTypes;
    public final OwnerSerializer fieldInfo;
    public final AdapterContext converter;
    public final Class fieldType;
    /** Index-based access to the field's value, when the field is reached by index. */
    public ArrayAccessor accessor;
    public int fieldIndex = -1;

    /**
     * Converter and declared type are taken from fieldInfo once and stay fixed, because both
     * fields are final.
     */
    public ReflectiveFieldAdapter(OwnerSerializer fieldInfo) {
        this.fieldInfo = fieldInfo;
        this.converter = fieldInfo.converter;
        this.fieldType = fieldInfo.type;
    }

    /**
     * Reads the value of this field from the given object.
     *
     * @param object owner of the field
     */
    public Object getFieldValue(Object object)
            throws IllegalArgumentException, IllegalAccessException {
        return field.get(object);
    }

    /**
     * Stores a value into this field of the given object.
     *
     * @param object owner of the field
     * @param value  new field value
     */
    public void setFieldValue(Object object, Object value)
            throws IllegalArgumentException, IllegalAccessException {
        field.set(object, value);
    }

    /**
     * Writes this field of the given object to the output.
     *
     * @param output target output
     * @param object owner of the field
     */
    @Override
    public void writeValue(JsonWriter2 output, Object object) {
        // Suffix and separator are built before the try block so every handler below can compose
        // the same context text: this field, the separator, the owner's class name and the suffix.
        String suffix = StringDecoder.decode("", (short) (MaskSource.value() ^ 0xfffff8cd));
        String separator = TextDecoder.decodeKeyed("", (short) (PadSource.value() ^ 0xffffd347), (short) (PadSource.value() ^ 0xffffd0e8));
        try {
            // The log entry is built only when verbose output is on. It records the field, its
            // owner's class and output.bytesWritten(), the output position where this field
            // starts.
            if (Logger5.verboseEnabled) {
                String tag = LiteralDecoder.decode("", (short) (ShiftSource.value() ^ 0xb6a));
                short key = (short) (SaltSource.value() ^ 0x30b5);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int i = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int ordinal = mapper.toOrdinal(codePoint);
                    short[] keys = KeyTable.KEYS;
                    codes[i] = mapper.fromOrdinal(ordinal - (keys[i % keys.length] ^ key + i));
                    i++;
                }
                String prefix = new String(codes, 0, i);
                short start = (short) (SaltSource.value() ^ 0x1df4);
                short offset = (short) (SaltSource.value() ^ 0x1609);
                int[] tailCodes = new int["".length()];
                CodePointCursor tailCursor = new CodePointCursor("");
                int j = 0;
                while (tailCursor.hasNext()) {
                    int codePoint = tailCursor.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    tailCodes[j] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (start + j) + offset);
                    j++;
                }
                String tail = new String(tailCodes, 0, j);
                Logger5.verboseWithTag(tag, new StringBuilder().append(prefix).append(this).append(separator)
                        .append(object.getClass().getName()).append(tail).append(output.bytesWritten()).toString());
            }
            // The value is read before any class marker is written, so an IllegalAccessException
            // leaves nothing for this field on the output.
            Object valObj = getFieldValue(object);
            BaseTypeAdapter ser = this.serializer;
            // With no fixed value class, the runtime class is written ahead of the value so the
            // reader can choose a matching deserializer.
            if (valueClass == null) {
                // A null value is recorded as a null class marker and nothing else; readValue
                // turns the resulting null binding back into a null field.
                if (valObj == null) {
                    converter.writeClass(output, null);
                    return;
                }
                TypedBinding binding = converter.writeClass(output, valObj.getClass());
                // The binding's serializer is used only when none is cached, and it is not stored,
                // because the runtime class can differ from one object to the next.
                if (ser == null) {
                    ser = binding.getProvider();
                }
                ser.setGenerics(converter, this.parameterTypes);
                converter.writeObject(output, valObj, ser);
                return;
            }
            // With a fixed value class, the serializer is resolved on first use and cached, so
            // later reads and writes of this field skip the lookup.
            if (ser == null) {
                ser = converter.getSerializer(valueClass);
                this.serializer = ser;
            }
            ser.setGenerics(converter, this.parameterTypes);
            // A nullable field goes through writeObjectOrNull. A non-nullable field that holds
            // null is rejected with a DetailedException instead of being written.
            if (canBeNull) {
                converter.writeObjectOrNull(output, valObj, ser);
            } else if (valObj != null) {
                converter.writeObject(output, valObj, ser);
            } else {
                throw new DetailedException(LiteralDecoder.decodeKeyed("", (short) (MixSource.value() ^ 0xe58), (short) (MixSource.value() ^ 0x78e7))
                        + this + separator + object.getClass().getName() + suffix);
            }
        } catch (IllegalAccessException ex) {
            short key = (short) (ShiftSource.value() ^ 0x60a0);
            int[] codes = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int ordinal = mapper.toOrdinal(codePoint);
                short[] keys = KeyTable.KEYS;
                codes[i] = mapper.fromOrdinal((keys[i % keys.length] ^ key + key + i) + ordinal);
                i++;
            }
            String message = new String(codes, 0, i);
            throw new DetailedException(message + this + separator + object.getClass().getName() + suffix, ex);
        } catch (DetailedException ex) {
            // An exception from a nested write already carries its own context, so this level
            // appends one more detail and rethrows the same object. For a failure in field c of an
            // object held in field b, the details read c first and then b as the stack unwinds.
            ex.appendDetail(this + separator + object.getClass().getName() + suffix);
            throw ex;
        } catch (RuntimeException runEx) {
            // Any other runtime failure is wrapped once, so callers get a DetailedException with
            // this field's context rather than the raw exception.
            DetailedException newException = new DetailedException(runEx);
            newException.appendDetail(this + separator + object.getClass().getName() + suffix);
            throw newException;
        }
    }

    /**
     * Reads this field from the input into the given object.
     *
     * @param jsonReader source input
     * @param object     owner of the field
     */
    @Override
    public void readValue(JsonReader2 jsonReader, Object object) {
        // Unlike writeValue, the context messages here name the field's declared type, fieldType,
        // rather than the owner's class.
        String suffix = PhraseDecoder.decode("", (short) (OffsetSource.value() ^ 0x77cb));
        short base = (short) (MaskSource.value() ^ 0xffff90df);
        short step = (short) (MaskSource.value() ^ 0xffffdccc);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int ordinal = mapper.toOrdinal(codePoint);
            short[] keys = KeyTable.KEYS;
            codes[i] = mapper.fromOrdinal(ordinal - (keys[i % keys.length] ^ i * step + base));
            i++;
        }
        String separator = new String(codes, 0, i);
        try {
            // Logs the field, its declared type and jsonReader.position(), where reading of this
            // field begins.
            if (Logger5.verboseEnabled) {
                String tag = LiteralDecoder.decodeMasked("", (short) (KeySource.value() ^ 0xffffe6e2));
                String prefix = WordDecoder.decode("", (short) (KeySource.value() ^ 0xfffff2f4));
                String tail = PhraseDecoder.decodeKeyed("", (short) (ShiftSource.value() ^ 0x5d95), (short) (ShiftSource.value() ^ 0x3786));
                Logger5.verboseWithTag(tag, new StringBuilder().append(prefix).append(this).append(separator)
                        .append(fieldType.getName()).append(tail).append(jsonReader.position()).toString());
            }
            Class valueType = this.valueClass;
            BaseTypeAdapter deser = this.serializer;
            final Object fieldValue;
            if (valueType == null) {
                // no fixed value class, so the concrete class is read from the input
                final TypedBinding binding = converter.readClass(jsonReader);
                // A null binding is what writeValue produces for a null value, so the field is set
                // to null without reading any further.
                if (binding == null) {
                    fieldValue = null;
                } else {
                    // As in writeValue, the binding's deserializer serves this call only and is
                    // not cached; the read uses binding.getType(), not the declared type.
                    if (deser == null) {
                        deser = binding.getProvider();
                    }
                    deser.setGenerics(converter, parameterTypes);
                    fieldValue = converter.readObject(jsonReader, binding
                            .getType(), deser);
                }
            } else {
                if (deser == null) {
                    deser = converter.getSerializer(this.valueClass);
                    this.serializer = deser;
                }
                deser.setGenerics(converter, this.parameterTypes);
                // Mirrors the choice writeValue makes between the OrNull call and the plain call.
                if (canBeNull) {
                    fieldValue = converter.readObjectOrNull(jsonReader, valueType, deser);
                } else {
                    fieldValue = converter.readObject(jsonReader, valueType, deser);
                }
            }
            // The field is assigned only after a value has been read successfully, so a failed
            // read leaves the target's current value in place.
            setFieldValue(object, fieldValue);
        } catch (IllegalAccessException ex) {
            throw new DetailedException(TextDecoder.decodeOffset("", (short) (BiasSource.value() ^ 0xffff9db3), (short) (BiasSource.value() ^ 0xffff8f20))
                    + this + separator + fieldType.getName() + suffix, ex);
        } catch (DetailedException ex) {
            ex.appendDetail(this + separator + fieldType.getName() + suffix);
            throw ex;
        } catch (RuntimeException runEx) {
            DetailedException newException = new DetailedException(runEx);
            newException.appendDetail(this + separator + fieldType.getName() + suffix);
            throw newException;
        }
    }

    /**
     * Copies this field from one object to another.
     *
     * @param original object to copy from
     * @param copy     object to copy into
     */
    @Override
    public void copyValue(Object original, Object copy) {
        short start = (short) (ShiftSource.value() ^ 0x3a88);
        short offset = (short) (ShiftSource.value() ^ 0x163d);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[i] = mapper.fromOrdinal(start + i + mapper.toOrdinal(codePoint) - offset);
            i++;
        }
        String error = new String(codes, 0, i);
        String separator = TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffff8a00));
        try {
            // Any accessIndex other than -1 selects index-based access through fieldInfo.access,
            // which must be an ArrayAccessor. If it is not, the cast throws a ClassCastException,
            // which the RuntimeException handler wraps.
            if (accessIndex != -1) {
                ArrayAccessor access = (ArrayAccessor) fieldInfo.access;
                access.set(copy, accessIndex, converter.copy(
                        access.get(original, accessIndex)));
            } else {
                // On the reflective path, the value is read from original, passed through
                // converter.copy, and whatever that returns is stored into copy.
                setFieldValue(copy, converter.copy(getFieldValue(original)));
            }
        } catch (IllegalAccessException iae) {
            throw new DetailedException(MessageDecoder.decodeKeyed("", (short) (KeySource.value() ^ 0xfffffa69), (short) (KeySource.value() ^ 0xffffd7f5))
                    + this + separator + fieldType.getName() + error, iae);
        } catch (DetailedException de) {
            // Nested copy failures collect this field's context in the same way as in writeValue
            // and readValue.
            de.appendDetail(this + separator + fieldType.getName() + error);
            throw de;
        } catch (RuntimeException re) {
            DetailedException de = new DetailedException(re);
            de.appendDetail(this + separator + fieldType.getName() + error);
            throw de;
        }
    }
}
