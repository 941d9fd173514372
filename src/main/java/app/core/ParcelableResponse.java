/*
 * Collects a message's field values into an Android Parcel in SafeParcelable layout, and renders
 * that parcel back as JSON-style text using a schema of field descriptors held in a ModelBundle.
 * Values arrive through the reject* callbacks; each calls ensureWritable, which opens the object
 * header on first use, then writes the value under the field's sort order. prepareParcel closes
 * the header and must run before the parcel is embedded, written out or read back. parseState and
 * headerPos are the state those two methods share, and once the object is closed any further
 * reject* call throws. toString reads the closed parcel back, matching each field tag to a schema
 * entry by sort order and recursing into nested messages.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ParcelableResponse extends JsonResponse {
    /**
     * Creator used by the Parcelable machinery to rebuild instances from a Parcel; reading goes
     * through ParcelableResponseCreator, which is not part of this class.
     */
    public static final Parcelable.Creator<ParcelableResponse> CREATOR = new ParcelableResponseCreator();
    /**
     * Field schema for this class and every class reachable through converter fields;
     * writeToParcel sends it as field 3 unless source is 0, and toString cannot run without it.
     */
    public final ModelBundle schema;
    /**
     * Key into schema for this object's own field map; null only when the parcel constructor
     * receives a null schema.
     */
    public final String className;
    /**
     * Buffer that all field writes go to; each constructor sets it and it is never replaced, so
     * nested responses are embedded by handing over this same Parcel.
     */
    public final Parcel parcel;
    /**
     * Lifecycle of the parcel: 0 means nothing is written, 1 means the header is open and fields
     * may be appended, and 2 means the object is closed and read-only.
     */
    public int parseState;
    /**
     * Written as field 1 by writeToParcel; the two local constructors fix it at 1, and the parcel
     * constructor takes whatever value was read.
     */
    public final int version;
    /**
     * Records which constructor built the object: 0 for an empty builder, 1 for a wrapped
     * SafeParcelable, 2 for one restored from a parcel; writeToParcel uses it to decide whether
     * the schema goes out.
     */
    public final int source;
    /**
     * Position returned by beginObject, kept so endObject can later close the same header; it is
     * only meaningful while parseState is 1.
     */
    public int headerPos;

    /**
     * Wraps an already built SafeParcelable: the object writes itself into a fresh parcel, and the
     * state is set straight to 2, so this instance accepts no reject* calls and is ready for
     * toString or writeToParcel.
     */
    public ParcelableResponse(SafeParcelable obj, ModelBundle schema, String className) {
        this.version = 1;
        this.parcel = Parcel.obtain();
        // Runs before the null checks, so the parcel is filled even if schema or className is then
        // rejected.
        obj.writeToParcel(this.parcel, 0);
        this.source = 1;
        this.schema = (ModelBundle)Preconditions3.checkNotNull(schema);
        this.className = (String)Preconditions3.checkNotNull(className);
        this.parseState = 2;
    }

    /**
     * Creates an empty builder: no header is written until the first reject* call, and if none
     * arrives, prepareParcel writes an empty object instead.
     */
    public ParcelableResponse(ModelBundle schema, String className) {
        this.version = 1;
        this.parcel = Parcel.obtain();
        this.source = 0;
        this.schema = (ModelBundle)Preconditions3.checkNotNull(schema);
        this.className = (String)Preconditions3.checkNotNull(className);
        this.parseState = 0;
    }

    /**
     * Builds the schema for the response's class and everything its converter fields reach, and
     * only then wraps the response, so schema is complete before any parcel data is read against
     * it. The canonical class name becomes className and must not be null.
     */
    public static <T extends MessageTarget & SafeParcelable> ParcelableResponse create(T response) {
        String message = (String)Preconditions3.checkNotNull(response.getClass().getCanonicalName());
        ModelBundle bundle = new ModelBundle(response.getClass());
        buildSchema(bundle, response);
        // These two bundle steps run after the whole recursive walk, so they see every class that
        // buildSchema registered.
        bundle.snapshotValues();
        bundle.linkAll();
        return new ParcelableResponse((SafeParcelable)response, bundle, message);
    }

    /**
     * Recursively registers the field map of proto's class and of each converter class its fields
     * name. The hasClass check makes a class that is already registered a no-op, so shared and
     * self-referencing types are visited once.
     */
    public static void buildSchema(ModelBundle schema, MessageTarget proto) {
        java.lang.Class clazz = proto.getClass();
        if(!schema.hasClass(clazz)) {
            Map fields = proto.getFields();
            // Registering before the recursion matters: a field whose converter class is the class
            // being registered finds it already present and stops, instead of recursing forever.
            schema.putFields(clazz, fields);
            Iterator iterator = fields.keySet().iterator();

            while(iterator.hasNext()) {
                String fieldName = (String)iterator.next();
                FieldDescriptor2 field = (FieldDescriptor2)fields.get(fieldName);
                java.lang.Class converterClazz = field.converterClass;
                if(converterClazz != null) {
                    try {
                        // Needs a no-argument constructor that newInstance can reach, and the
                        // converter class must implement MessageTarget or the cast throws
                        // ClassCastException; the new instance is only used to read its field map.
                        buildSchema(schema, (MessageTarget)converterClazz.newInstance());
                    } catch (InstantiationException e) {
                        // Instantiation failures (for example an abstract converter class) are
                        // rethrown as IllegalStateException with the converter's canonical name
                        // appended to the message.
                        String prefix = StringDecoder.decodePair("", (short)(KeySeed.get() ^ 0xffffb215), (short)(KeySeed.get() ^ 0xffffe098));
                        throw new IllegalStateException(prefix + Preconditions3.checkNotNull(field.converterClass).getCanonicalName(), e);
                    } catch (IllegalAccessException e) {
                        // Access failures are wrapped the same way, with the converter's canonical
                        // name appended.
                        short key = (short)(MaskSeed.get() ^ 0x4ddf);
                        int[] chars = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while(reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            chars[index] = codec.fromValue((key ^ index) + codec.toValue(codePoint));
                            ++index;
                        }
                        String prefix = new String(chars, 0, index);
                        throw new IllegalStateException(prefix + Preconditions3.checkNotNull(field.converterClass).getCanonicalName(), e);
                    }
                }
            }
        }

    }

    /**
     * Restores a response from its parceled form; the parcel must be non-null, but a null schema
     * is accepted, in which case className and getFields are null and toString fails its schema
     * check.
     */
    public ParcelableResponse(int version, Parcel p, ModelBundle schema) {
        this.version = version;
        this.parcel = (Parcel)Preconditions3.checkNotNull(p);
        this.source = 2;
        this.schema = schema;
        if(schema == null) {
            this.className = null;
        } else {
            this.className = schema.getClassName();
        }

        // State 2 because the incoming parcel already holds a complete object, so prepareParcel
        // does nothing and reject* calls are refused.
        this.parseState = 2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Outer envelope: version as field 1, the inner message parcel as field 2, the schema as
        // field 3; endObject uses startPos to close the envelope header.
        int startPos = ParcelWriter2.beginObject(out);
        ParcelWriter2.writeInt(out, 1, this.version);
        // prepareParcel closes the inner object as a side effect, so after writing, this instance
        // can no longer accept reject* calls.
        ParcelWriter2.writeParcel(out, 2, this.prepareParcel(), false);
        ModelBundle bundle;
        // An empty builder (source 0) sends a null schema, while wrapped or restored responses
        // send theirs; any other source value throws with the value appended to the message.
        switch(this.source) {
            case 0:
                bundle = null;
                break;
            case 1:
            case 2:
                bundle = this.schema;
                break;
            default: {
                short key = (short)(ShiftSeed.get() ^ 0xffffeca2);
                short offset = (short)(ShiftSeed.get() ^ 0xffffe4be);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while(reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) + offset);
                    ++index;
                }
                throw new IllegalStateException(new StringBuilder(34).append(new String(chars, 0, index)).append(this.source).toString());
            }
        }
        ParcelWriter2.writeParcelable(out, 3, bundle, flags, false);
        ParcelWriter2.endObject(out, startPos);
    }

    // parseState 0: no header written yet, 1: header open, 2: object closed
    private final Parcel prepareParcel() {
        // State 0 writes a begin and end pair at once, so an object that never received a field
        // still parses as an empty object; state 1 closes the header opened by ensureWritable;
        // state 2 is left alone, which makes repeated calls harmless. The same Parcel instance is
        // returned and its read position is not reset here.
        switch(this.parseState) {
            case 0:
                this.headerPos = ParcelWriter2.beginObject(this.parcel);
                ParcelWriter2.endObject(this.parcel, this.headerPos);
                this.parseState = 2;
                break;
            case 1:
                ParcelWriter2.endObject(this.parcel, this.headerPos);
                this.parseState = 2;
                break;
            default:
                break;
        }
        return this.parcel;
    }

    @Override
    public Map<String, FieldDescriptor2<?, ?>> getFields() {
        // Returns null rather than throwing when no schema is present; otherwise className must be
        // non-null to look up this class's own field map.
        return this.schema == null?null:this.schema.getFields(Preconditions3.checkNotNull(this.className));
    }

    @Override
    public Object getField(String field) {
        // Always throws UnsupportedOperationException: values exist only as encoded bytes in the
        // parcel, so there is nothing to read a single field from.
        short key = (short)(ShiftSeed.get() ^ 0xffffaa46);
        short offset = (short)(ShiftSeed.get() ^ 0xffff8ea4);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) - offset);
            ++index;
        }
        throw new UnsupportedOperationException(new String(chars, 0, index));
    }

    @Override
    public boolean isFieldSet(String field) {
        // Always throws UnsupportedOperationException for the same reason: the parcel gives no way
        // to ask whether one field was written.
        throw new UnsupportedOperationException(StringUnmasker.decode("", (short)(SaltSeed.get() ^ 0x4caa)));
    }

    private final void ensureWritable(FieldDescriptor2<?, ?> field) {
        // A sort order of -1 means the field has no id to write under, so it is refused before
        // anything touches the parcel.
        if(field.sortOrder == -1) {
            throw new IllegalStateException(StringUnmasker.decodeShifted("", (short)(MaskSeed.get() ^ 0x6358)));
        } else if(this.parcel == null) {
            short key = (short)(OffsetSeed.get() ^ 0xffff951b);
            short step = (short)(OffsetSeed.get() ^ 0xffffc0a1);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while(reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] keys = KeyTable.KEYS;
                chars[index] = codec.fromValue(value - (keys[index % keys.length] ^ index * step + key));
                ++index;
            }
            throw new IllegalStateException(new String(chars, 0, index));
        } else {
            // First write opens the object header and records its position (0 to 1); later writes
            // reuse it (state 1); once prepareParcel has closed the object (state 2) any write
            // throws, because appending after endObject would land outside the recorded object
            // size. Any other state value also throws.
            switch(this.parseState) {
                case 0:
                    this.headerPos = ParcelWriter2.beginObject(this.parcel);
                    this.parseState = 1;
                    break;
                case 1:
                    break;
                case 2:
                    throw new IllegalStateException(StringDecoder.decode("", (short)(SaltSeed.get() ^ 0x3baa)));
                default: {
                    short key = (short)(MaskSeed.get() ^ 0x3937);
                    short step = (short)(MaskSeed.get() ^ 0x346f);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while(reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[index] = codec.fromValue(codec.toValue(codePoint) - (index * step ^ key));
                        ++index;
                    }
                    throw new IllegalStateException(new String(chars, 0, index));
                }
            }

        }
    }

    @Override
    public void rejectInt(FieldDescriptor2<?, ?> field, String name, int value) {
        this.ensureWritable(field);
        // The field's sort order is the id the value is written under, and appendFields later maps
        // that id back to the field name. Nothing checks for duplicates, so reporting the same
        // field twice writes two entries.
        ParcelWriter2.writeInt(this.parcel, field.getSortOrder(), value);
    }

    @Override
    public final void rejectIntList(FieldDescriptor2<?, ?> field, String name, ArrayList<Integer> value) {
        this.ensureWritable(field);
        // The list must be non-null; each Integer is unboxed into a primitive array, so a null
        // element throws NullPointerException.
        int i = Preconditions3.checkNotNull(value).size();
        int[] arr = new int[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = ((Integer)value.get(index)).intValue();
        }

        ParcelWriter2.writeIntArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public final void rejectBigInteger(FieldDescriptor2<?, ?> field, String name, BigInteger value) {
        this.ensureWritable(field);
        // Stored as type code 1 on the read side, where appendFields reads it back with
        // readBigInteger.
        ParcelWriter2.writeBigInteger(this.parcel, field.getSortOrder(), value, true);
    }

    @Override
    public final void rejectBigIntegerList(FieldDescriptor2<?, ?> field, String name, ArrayList<BigInteger> value) {
        this.ensureWritable(field);
        // The BigInteger values are copied into an array as they are, so any null elements are
        // passed on to writeBigIntegerArray.
        int i = Preconditions3.checkNotNull(value).size();
        BigInteger[] arr = new BigInteger[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = (BigInteger)value.get(index);
        }

        ParcelWriter2.writeBigIntegerArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public void rejectLong(FieldDescriptor2<?, ?> field, String name, long value) {
        this.ensureWritable(field);
        // Read back as type code 2 by appendFields.
        ParcelWriter2.writeLong(this.parcel, field.getSortOrder(), value);
    }

    @Override
    public final void rejectLongList(FieldDescriptor2<?, ?> field, String name, ArrayList<Long> value) {
        this.ensureWritable(field);
        // Unboxed element by element; a null Long in the list throws NullPointerException.
        int i = Preconditions3.checkNotNull(value).size();
        long[] arr = new long[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = ((Long)value.get(index)).longValue();
        }

        ParcelWriter2.writeLongArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public final void rejectFloat(FieldDescriptor2<?, ?> field, String name, float value) {
        this.ensureWritable(field);
        // Read back as type code 3.
        ParcelWriter2.writeFloat(this.parcel, field.getSortOrder(), value);
    }

    @Override
    public final void rejectFloatList(FieldDescriptor2<?, ?> field, String name, ArrayList<Float> value) {
        this.ensureWritable(field);
        // Same copy into a primitive array as the other numeric lists; a null element fails on
        // unboxing.
        int i = Preconditions3.checkNotNull(value).size();
        float[] arr = new float[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = ((Float)value.get(index)).floatValue();
        }

        ParcelWriter2.writeFloatArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public final void rejectDouble(FieldDescriptor2<?, ?> field, String name, double value) {
        this.ensureWritable(field);
        // Read back as type code 4.
        ParcelWriter2.writeDouble(this.parcel, field.getSortOrder(), value);
    }

    @Override
    public final void rejectDoubleList(FieldDescriptor2<?, ?> field, String name, ArrayList<Double> value) {
        this.ensureWritable(field);
        // Doubles are unboxed into a primitive array before writing.
        int i = Preconditions3.checkNotNull(value).size();
        double[] arr = new double[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = ((Double)value.get(index)).doubleValue();
        }

        ParcelWriter2.writeDoubleArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public final void rejectBigDecimal(FieldDescriptor2<?, ?> field, String name, BigDecimal value) {
        this.ensureWritable(field);
        // Read back as type code 5 with readBigDecimal.
        ParcelWriter2.writeBigDecimal(this.parcel, field.getSortOrder(), value, true);
    }

    @Override
    public final void rejectBigDecimalList(FieldDescriptor2<?, ?> field, String name, ArrayList<BigDecimal> value) {
        this.ensureWritable(field);
        // Copies the BigDecimal references into an array, one slot per list element.
        int i = Preconditions3.checkNotNull(value).size();
        BigDecimal[] arr = new BigDecimal[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = (BigDecimal)value.get(index);
        }

        ParcelWriter2.writeBigDecimalArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public void rejectBoolean(FieldDescriptor2<?, ?> field, String name, boolean value) {
        this.ensureWritable(field);
        // Read back as type code 6.
        ParcelWriter2.writeBoolean(this.parcel, field.getSortOrder(), value);
    }

    @Override
    public final void rejectBooleanList(FieldDescriptor2<?, ?> field, String name, ArrayList<Boolean> value) {
        this.ensureWritable(field);
        // Unboxed into a primitive array; a null Boolean in the list throws NullPointerException.
        int i = Preconditions3.checkNotNull(value).size();
        boolean[] arr = new boolean[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = ((Boolean)value.get(index)).booleanValue();
        }

        ParcelWriter2.writeBooleanArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public void rejectString(FieldDescriptor2<?, ?> field, String name, String value) {
        this.ensureWritable(field);
        // Type code 7 on the read side, where the string is escaped and quoted when rendered.
        ParcelWriter2.writeString(this.parcel, field.getSortOrder(), value, true);
    }

    @Override
    public void rejectStringList(FieldDescriptor2<?, ?> field, String name, ArrayList<String> value) {
        this.ensureWritable(field);
        // Copies the String references into an array of the same size.
        int i = Preconditions3.checkNotNull(value).size();
        String[] arr = new String[i];

        for(int index = 0; index < i; ++index) {
            arr[index] = (String)value.get(index);
        }

        ParcelWriter2.writeStringArray(this.parcel, field.getSortOrder(), arr, true);
    }

    @Override
    public void rejectBytes(FieldDescriptor2<?, ?> field, String name, byte[] value) {
        this.ensureWritable(field);
        // Rendered back as Base64 under type code 8 (standard) or 9 (URL-safe), depending on the
        // field descriptor.
        ParcelWriter2.writeByteArray(this.parcel, field.getSortOrder(), value, true);
    }

    @Override
    public void rejectStringMap(FieldDescriptor2<?, ?> field, String name, Map<String, String> value) {
        this.ensureWritable(field);
        // The map is copied into a Bundle one entry at a time with putString, so only string
        // values survive; toString reads it back as type code 10.
        Bundle b = new Bundle();
        Iterator iterator = Preconditions3.checkNotNull(value).keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            b.putString(key, (String)value.get(key));
        }

        ParcelWriter2.writeBundle(this.parcel, field.getSortOrder(), b, true);
    }

    @Override
    public <T extends MessageTarget> void rejectMessage(FieldDescriptor2<?, ?> field, String fieldName, T object) {
        this.ensureWritable(field);
        // Every nested message must itself be a ParcelableResponse, or the cast throws
        // ClassCastException. prepareParcel closes the child first, so its finished bytes are
        // embedded and the child can take no more writes.
        Parcel p = ((ParcelableResponse)object).prepareParcel();
        ParcelWriter2.writeParcel(this.parcel, field.getSortOrder(), p, true);
    }

    @Override
    public <T extends MessageTarget> void rejectMessageList(FieldDescriptor2<?, ?> field, String fieldName, ArrayList<T> objList) {
        this.ensureWritable(field);
        // Each child is closed and collected in list order, and the whole list goes out as one
        // entry under the field's sort order; a non-ParcelableResponse element throws
        // ClassCastException.
        ArrayList parcels = new ArrayList();
        int size = Preconditions3.checkNotNull(objList).size();

        for(int index = 0; index < size; ++index) {
            MessageTarget response = (MessageTarget)objList.get(index);
            Parcel p = ((ParcelableResponse)response).prepareParcel();
            parcels.add(p);
        }

        ParcelWriter2.writeParcelList(this.parcel, field.getSortOrder(), parcels, true);
    }

    public String toString() {
        short key = (short)(BaseSeed.get() ^ 0xffffef24);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.KEYS;
            chars[index] = codec.fromValue(value - (keys[index % keys.length] ^ key + index));
            ++index;
        }
        // Requires a schema. Closing the object through prepareParcel makes this instance
        // read-only, and rewinding to position 0 lets appendFields start at the header; because of
        // the rewind, repeated calls give the same text.
        Preconditions3.checkNotNullWithMessage(this.schema, new String(chars, 0, index));
        Parcel parcel = this.prepareParcel();
        parcel.setDataPosition(0);
        StringBuilder builder = new StringBuilder(100);
        // Renders only this class's top-level map; nested objects get their own maps from the
        // field descriptors during the walk.
        Map fields = Preconditions3.checkNotNull(this.schema.getFields(Preconditions3.checkNotNull(this.className)));
        this.appendFields(builder, fields, parcel);
        return builder.toString();
    }

    private final void appendFields(StringBuilder builder, Map<String, FieldDescriptor2<?, ?>> fields, Parcel parcel) {
        // Indexes entries by sort order, the same number the reject* methods used as the write id,
        // so each tag read from the parcel finds its name and descriptor in constant time.
        SparseArray fieldMap = new SparseArray();
        Iterator entries = fields.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry fieldEntry = (Map.Entry)entries.next();
            fieldMap.put(((FieldDescriptor2)fieldEntry.getValue()).getSortOrder(), fieldEntry);
        }

        builder.append('{');
        // Reads the object header and returns the absolute position where this object's data ends,
        // which bounds the loop below and the final check.
        int end = ParcelReader.readObjectEnd(parcel);
        boolean hasPrevious = false;

        while(parcel.dataPosition() < end) {
            // Each entry begins with a code holding the field id and size; getTypeTag extracts the
            // id for the lookup, and the full code is passed to the readers so they know how many
            // bytes to consume.
            int fieldCode = ParcelReader.readInt(parcel);
            Map.Entry entry = (Map.Entry)fieldMap.get(ParcelReader.getTypeTag(fieldCode));
            if(entry != null) {
                short separatorKey = (short)(MaskSeed.get() ^ 0x7edc);
                short separatorOffset = (short)(MaskSeed.get() ^ 0x2288);
                int[] separatorChars = new int["".length()];
                CodePointReader separatorReader = new CodePointReader("");
                int separatorLength = 0;
                while(separatorReader.hasNext()) {
                    int codePoint = separatorReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    separatorChars[separatorLength] = codec.fromValue(separatorKey + separatorLength + codec.toValue(codePoint) + separatorOffset);
                    ++separatorLength;
                }
                String separator = new String(separatorChars, 0, separatorLength);
                // hasPrevious becomes true only after an entry is rendered, so the separator goes
                // between entries and never before the first one.
                if(hasPrevious) {
                    builder.append(separator);
                }

                String fieldName = (String)entry.getKey();
                FieldDescriptor2 field = (FieldDescriptor2)entry.getValue();
                short quoteKey = (short)(SaltSeed.get() ^ 0x39db);
                int[] quoteChars = new int["".length()];
                CodePointReader quoteReader = new CodePointReader("");
                int quoteLength = 0;
                while(quoteReader.hasNext()) {
                    int codePoint = quoteReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = KeyTable.KEYS;
                    quoteChars[quoteLength] = codec.fromValue((keys[quoteLength % keys.length] ^ quoteKey + quoteKey + quoteLength) + value);
                    ++quoteLength;
                }
                String quote = new String(quoteChars, 0, quoteLength);
                builder.append(quote).append(fieldName).append(TextDecoder.decode("", (short)(BaseSeed.get() ^ 0xffffb2dd)));
                Object v;
                // Fields with a converter are read by their raw outputType, turned into the
                // converted value by convertValue, and printed by subtype through appendValue.
                // Nested messages (type 11) cannot have converters and are rejected, and unknown
                // types throw with the type appended.
                if(field.hasConverter()) {
                    switch(field.outputType) {
                        case 0:
                            v = Integer.valueOf(ParcelReader.readIntValue(parcel, fieldCode));
                            break;
                        case 1:
                            v = ParcelReader.readBigInteger(parcel, fieldCode);
                            break;
                        case 2:
                            v = Long.valueOf(ParcelReader.readLong(parcel, fieldCode));
                            break;
                        case 3:
                            v = Float.valueOf(ParcelReader.readFloat(parcel, fieldCode));
                            break;
                        case 4:
                            v = Double.valueOf(ParcelReader.readDouble(parcel, fieldCode));
                            break;
                        case 5:
                            v = ParcelReader.readBigDecimal(parcel, fieldCode);
                            break;
                        case 6:
                            v = Boolean.valueOf(ParcelReader.readBoolean(parcel, fieldCode));
                            break;
                        case 7:
                            v = ParcelReader.readString(parcel, fieldCode);
                            break;
                        case 8:
                        case 9:
                            v = ParcelReader.readByteArray(parcel, fieldCode);
                            break;
                        case 10: {
                            Bundle map = ParcelReader.readBundle(parcel, fieldCode);
                            // Bundle values are copied into a HashMap, which is the type
                            // appendSimpleValue expects for type 10; a key without a string value
                            // fails the not-null check.
                            HashMap map2 = new HashMap();
                            Iterator bundleKeys = map.keySet().iterator();

                            while(bundleKeys.hasNext()) {
                                String key = (String)bundleKeys.next();
                                map2.put(key, Preconditions3.checkNotNull(map.getString(key)));
                            }

                            v = map2;
                            break;
                        }
                        case 11:
                            throw new IllegalArgumentException(TextDecoder.decodePair("", (short)(KeySeed.get() ^ 0xffffe975), (short)(KeySeed.get() ^ 0xffffff26)));
                        default: {
                            short typeKey = (short)(BaseSeed.get() ^ 0xffff8f9b);
                            int[] typeChars = new int["".length()];
                            CodePointReader typeReader = new CodePointReader("");
                            int typeLength = 0;
                            while(typeReader.hasNext()) {
                                int codePoint = typeReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                typeChars[typeLength] = codec.fromValue(typeKey + typeKey + typeKey + typeLength + codec.toValue(codePoint));
                                ++typeLength;
                            }
                            throw new IllegalArgumentException(new StringBuilder(36).append(new String(typeChars, 0, typeLength)).append(field.outputType).toString());
                        }
                    }

                    v = MessageTarget.convertValue(field, v);
                    appendValue(builder, field, v);
                } else {
                    String nested;
                    // Packed fields hold a whole array in one entry and are printed between
                    // opening and closing markers. Byte arrays and maps (8 to 10) are not
                    // supported here, and type 11 renders each nested parcel as a separate object
                    // with the separator between them.
                    if(field.packed) {
                        short openKey = (short)(MaskSeed.get() ^ 0x320d);
                        int[] openChars = new int["".length()];
                        CodePointReader openReader = new CodePointReader("");
                        int openLength = 0;
                        while(openReader.hasNext()) {
                            int codePoint = openReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            openChars[openLength] = codec.fromValue(codec.toValue(codePoint) - (openKey + openKey + openLength));
                            ++openLength;
                        }
                        builder.append(new String(openChars, 0, openLength));
                        switch(field.outputType) {
                            case 0:
                                ArrayFormatter.appendIntArray(builder, ParcelReader.readIntArray(parcel, fieldCode));
                                break;
                            case 1:
                                ArrayFormatter.appendArray(builder, ParcelReader.readBigIntegerArray(parcel, fieldCode));
                                break;
                            case 2:
                                ArrayFormatter.appendLongArray(builder, ParcelReader.readLongArray(parcel, fieldCode));
                                break;
                            case 3:
                                ArrayFormatter.appendFloatArray(builder, ParcelReader.readFloatArray(parcel, fieldCode));
                                break;
                            case 4:
                                ArrayFormatter.appendDoubleArray(builder, ParcelReader.readDoubleArray(parcel, fieldCode));
                                break;
                            case 5:
                                ArrayFormatter.appendArray(builder, ParcelReader.readBigDecimalArray(parcel, fieldCode));
                                break;
                            case 6:
                                ArrayFormatter.appendBooleanArray(builder, ParcelReader.readBooleanArray(parcel, fieldCode));
                                break;
                            case 7:
                                ArrayFormatter.appendStringArray(builder, ParcelReader.readStringArray(parcel, fieldCode));
                                break;
                            case 8:
                            case 9:
                            case 10:
                                throw new UnsupportedOperationException(StringDecoder.decode("", (short)(OffsetSeed.get() ^ 0xffffe920)));
                            case 11:
                                Parcel[] nestedParcels = ParcelReader.readParcelArray(parcel, fieldCode);
                                int count = nestedParcels.length;

                                for(int nestedIndex = 0; nestedIndex < count; ++nestedIndex) {
                                    if(nestedIndex > 0) {
                                        builder.append(separator);
                                    }

                                    Parcel nestedTypeName = nestedParcels[nestedIndex];
                                    // Each nested parcel is rewound so the recursive call can read
                                    // its header from the start.
                                    nestedTypeName.setDataPosition(0);
                                    // The nested objects are read with the descriptor's own schema
                                    // map, not this object's, because their field ids belong to
                                    // the child class.
                                    Map nestedFieldSchema = field.getSchemaMap();
                                    this.appendFields(builder, nestedFieldSchema, nestedTypeName);
                                }
                                break;
                            default:
                                throw new IllegalStateException(TextUnmasker.decodePair("", (short)(BaseSeed.get() ^ 0xffffcd7f), (short)(BaseSeed.get() ^ 0xffffbcf1)));
                        }

                        builder.append(CodeDecoder.decodePair("", (short)(KeySeed.get() ^ 0xffff962d), (short)(KeySeed.get() ^ 0xffffcc54)));
                    } else {
                        // Non-packed fields map one entry to one value. Numbers and booleans are
                        // appended as they are, strings are escaped and quoted, bytes are Base64
                        // encoded (8 standard, 9 URL-safe), maps print as quoted key and value
                        // pairs, and type 11 recurses into the nested object's region.
                        switch(field.outputType) {
                            case 0:
                                builder.append(ParcelReader.readIntValue(parcel, fieldCode));
                                break;
                            case 1:
                                builder.append(ParcelReader.readBigInteger(parcel, fieldCode));
                                break;
                            case 2:
                                builder.append(ParcelReader.readLong(parcel, fieldCode));
                                break;
                            case 3:
                                builder.append(ParcelReader.readFloat(parcel, fieldCode));
                                break;
                            case 4:
                                builder.append(ParcelReader.readDouble(parcel, fieldCode));
                                break;
                            case 5:
                                builder.append(ParcelReader.readBigDecimal(parcel, fieldCode));
                                break;
                            case 6:
                                builder.append(ParcelReader.readBoolean(parcel, fieldCode));
                                break;
                            case 7:
                                nested = ParcelReader.readString(parcel, fieldCode);
                                builder.append(quote).append(JsonUtils.escape(nested)).append(quote);
                                break;
                            case 8:
                                byte[] bytes = ParcelReader.readByteArray(parcel, fieldCode);
                                builder.append(quote).append(Base64Utils.encodeBase64(bytes)).append(quote);
                                break;
                            case 9:
                                byte[] bytes1 = ParcelReader.readByteArray(parcel, fieldCode);
                                builder.append(quote).append(Base64Utils.encodeUrlSafe(bytes1));
                                builder.append(quote);
                                break;
                            case 10: {
                                Bundle b = ParcelReader.readBundle(parcel, fieldCode);
                                Set keySet = b.keySet();
                                builder.append(CodeUnmasker.decode("", (short)(SaltSeed.get() ^ 0x68d5)));
                                boolean keyFirst = true;

                                // keyFirst turns false at the end of each pass, so the separator
                                // goes before every key except the first.
                                for(Iterator keyIterator = keySet.iterator(); keyIterator.hasNext(); keyFirst = false) {
                                    String mapKey = (String)keyIterator.next();
                                    if(!keyFirst) {
                                        builder.append(separator);
                                    }

                                    builder.append(quote).append(mapKey).append(quote);
                                    builder.append(StringDecoder.decodePair("\r", (short)(SaltSeed.get() ^ 0x59bc), (short)(SaltSeed.get() ^ 0x6551)));
                                    builder.append(quote).append(JsonUtils.escape(b.getString(mapKey))).append(quote);
                                }

                                short closeKey = (short)(SaltSeed.get() ^ 0x2adf);
                                short closeStep = (short)(SaltSeed.get() ^ 0x1362);
                                int[] closeChars = new int["".length()];
                                CodePointReader closeReader = new CodePointReader("");
                                int closeLength = 0;
                                while(closeReader.hasNext()) {
                                    int codePoint = closeReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    closeChars[closeLength] = codec.fromValue((closeLength * closeStep ^ closeKey) + codec.toValue(codePoint));
                                    ++closeLength;
                                }
                                builder.append(new String(closeChars, 0, closeLength));
                                break;
                            }
                            case 11:
                                // The region covers only the child object's bytes; it is rewound
                                // and read with the descriptor's schema, much like a top-level
                                // toString.
                                Parcel nestedTypeName1 = ParcelReader.readParcelRegion(parcel, fieldCode);
                                nestedTypeName1.setDataPosition(0);
                                Map nestedFieldSchema1 = field.getSchemaMap();
                                this.appendFields(builder, nestedFieldSchema1, nestedTypeName1);
                                break;
                            default:
                                throw new IllegalStateException(StringUnmasker.decodeShifted("", (short)(MaskSeed.get() ^ 0x676a)));
                        }
                    }
                }

                // Only fields that matched a schema entry count as previous for separator
                // placement.
                hasPrevious = true;
            }
        }

        // Ending exactly at end proves every read consumed whole entries; for example, if the
        // header says data ends at 48 and the last read stops at 52, the object is malformed and
        // ParcelException is thrown with end appended.
        if(parcel.dataPosition() != end) {
            short key = (short)(KeySeed.get() ^ 0xffffc330);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while(reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.fromValue(key + key + index + codec.toValue(codePoint));
                ++index;
            }
            throw new ParcelException(new StringBuilder(37).append(new String(chars, 0, index)).append(end).toString(), parcel);
        } else {
            builder.append('}');
        }
    }

    /**
     * Repeated fields must hold an ArrayList (the cast fails otherwise); each element is printed
     * by subtype, with a separator before every element after the first and the list enclosed in
     * its own markers. A single value goes straight to appendSimpleValue.
     */
    public static void appendValue(StringBuilder builder, FieldDescriptor2<?, ?> field, Object v) {
        if(field.repeated) {
            ArrayList list = (ArrayList)v;
            builder.append(StringUnmasker.decode("", (short)(ShiftSeed.get() ^ 0xffff97be)));
            int size = list.size();

            for(int i = 0; i < size; ++i) {
                if(i != 0) {
                    short key = (short)(PadSeed.get() ^ 0x56ff);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while(reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] keys = KeyTable.KEYS;
                        chars[index] = codec.fromValue(value - (keys[index % keys.length] ^ key + index));
                        ++index;
                    }
                    builder.append(new String(chars, 0, index));
                }

                appendSimpleValue(builder, field.subtype, list.get(i));
            }

            builder.append(StringDecoder.decodeMixed("", (short)(PadSeed.get() ^ 0x6ffa), (short)(PadSeed.get() ^ 0x3f60)));
        } else {
            appendSimpleValue(builder, field.subtype, v);
        }

    }

    /**
     * Shared type codes: 0 int, 1 BigInteger, 2 long, 3 float, 4 double, 5 BigDecimal, 6 boolean,
     * 7 String, 8 and 9 bytes, 10 string map, 11 nested message. Codes 0 to 6 are appended through
     * StringBuilder.append(Object), so a null prints as null.
     */
    public static void appendSimpleValue(StringBuilder builder, int type, Object v) {
        String quote = CharDecoder.decodePair("", (short)(SaltSeed.get() ^ 0x74fc), (short)(SaltSeed.get() ^ 0x7602));
        switch(type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                builder.append(v);
                break;
            case 7:
                // Strings must be non-null and are escaped by JsonUtils before quoting.
                builder.append(quote).append(JsonUtils.escape(Preconditions3.checkNotNull(v).toString())).append(quote);
                break;
            case 8:
                // Type 8 uses standard Base64 and type 9 the URL-safe form; both are enclosed in
                // the quote string.
                builder.append(quote).append(Base64Utils.encodeBase64((byte[])((byte[])v))).append(quote);
                break;
            case 9:
                builder.append(quote).append(Base64Utils.encodeUrlSafe((byte[])((byte[])v)));
                builder.append(quote);
                break;
            case 10:
                // Type 10 values must be non-null HashMaps, as appendFields builds them from
                // Bundles, and QueryBuilder formats their entries.
                HashMap f = (HashMap)Preconditions3.checkNotNull(v);
                QueryBuilder.appendQuery(builder, f);
                break;
            case 11:
                // Nested messages can't be printed as simple values, and any unknown code throws
                // with the code appended.
                throw new IllegalArgumentException(CharDecoder.decodeMixed("", (short)(OffsetSeed.get() ^ 0xffff8306), (short)(OffsetSeed.get() ^ 0xffffa0ed)));
            default:
                throw new IllegalArgumentException(new StringBuilder(26).append(CodeDecoder.decode("", (short)(BaseSeed.get() ^ 0xffffca36))).append(type).toString());
        }

    }
}
