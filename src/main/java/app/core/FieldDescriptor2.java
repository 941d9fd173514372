/*
 * Describes one field of a parcelable message: wire type codes, repeat and packing flags, name,
 * sort order, and an optional converter or submessage class. Factory methods build descriptors for
 * plain value types, submessages and converter-backed fields through the class-based constructor.
 * The other constructor takes a class name plus a wrapped converter; copy() goes through it, and
 * the argument order matches the ids writeToParcel writes. Submessage instances come from
 * createInstance, which for ParcelableResponse needs a schema set through setSchema first.
 */
package app.core;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FieldDescriptor2<I, O> extends AbstractSafeParcelable {
  /**
   * Descriptors built by the class-based constructor always hold 1 here; the caller's type code
   * goes into subtype.
   */
  public final int type;

  public final int subtype;

  public final boolean repeated;

  public final int outputType;

  public final boolean packed;

  public final String fieldName;

  public final int sortOrder;

  public final String converterClassName;

  public Converter3<I, O> converter;

  public final java.lang.Class<? extends MessageTarget> converterClass;

  /**
   * Schema looked up by createInstance and getSchemaMap; it is not carried by copy() or
   * writeToParcel.
   */
  public ModelBundle schema;

  public static final ConfigCreator CREATOR = new ConfigCreator();

  /**
   * Any non-null class name forces converterClass to ParcelableResponse.class, so instances are
   * then built from the schema rather than from a named class.
   */
  public FieldDescriptor2(
      int type,
      int subtype,
      boolean repeated,
      int nValue,
      boolean packed,
      String fieldName,
      int sortOrder,
      String converterClassName,
      ConverterWrapper converterWrapper) {
    this.type = type;
    this.subtype = subtype;
    this.repeated = repeated;
    this.outputType = nValue;
    this.packed = packed;
    this.fieldName = fieldName;
    this.sortOrder = sortOrder;
    if (converterClassName == null) {
      this.converterClassName = null;
      this.converterClass = null;
    } else {
      this.converterClassName = converterClassName;
      converterClass = ParcelableResponse.class;
    }
    if (converterWrapper == null) {
      converter = null;
    } else {
      // Unchecked cast: the generic types of the unwrapped converter are not verified here.
      converter = (Converter3<I, O>) converterWrapper.unwrap();
    }
  }

  /**
   * The type argument is stored as subtype while type is fixed at 1; the class name is the class's
   * canonical name, or null when no class is given.
   */
  public FieldDescriptor2(
      int type,
      boolean repeated,
      int nValue,
      boolean packed,
      String fieldName,
      int sortOrder,
      java.lang.Class<? extends MessageTarget> converterClass,
      Converter3<I, O> converter) {
    this.type = 1;
    this.subtype = type;
    this.repeated = repeated;
    this.outputType = nValue;
    this.packed = packed;
    this.fieldName = fieldName;
    this.sortOrder = sortOrder;
    this.converterClass = converterClass;
    if (converterClass == null) {
      converterClassName = null;
    } else {
      converterClassName = converterClass.getCanonicalName();
    }
    this.converter = converter;
  }

  /**
   * The copy goes through the name-based constructor, so a submessage class other than
   * ParcelableResponse comes back as ParcelableResponse, and the schema is not copied.
   */
  public final FieldDescriptor2<I, O> copy() {
    return new FieldDescriptor2<I, O>(
        type,
        subtype,
        repeated,
        outputType,
        packed,
        fieldName,
        sortOrder,
        converterClassName,
        wrapConverter());
  }

  public int getSortOrder() {
    return sortOrder;
  }

  private final String getConverterClassName() {
    // Both branches yield the same value, so this returns the stored name, null included.
    return converterClassName == null ? null : converterClassName;
  }

  public final boolean hasConverter() {
    return converter != null;
  }

  public final void setSchema(ModelBundle schema) {
    this.schema = schema;
  }

  private final ConverterWrapper wrapConverter() {
    // Wraps the converter for parceling and copying; yields null when there is none.
    return converter == null ? null : ConverterWrapper.wrap(converter);
  }

  /**
   * Fails when no class is set. For ParcelableResponse it needs both a class name and a schema, so
   * setSchema must run first; any other class is created by its no-argument constructor through
   * reflection.
   */
  public final MessageTarget createInstance() throws InstantiationException, IllegalAccessException {
    Preconditions3.checkNotNull(converterClass);
    if (converterClass == ParcelableResponse.class) {
      Preconditions3.checkNotNull(converterClassName);
      Preconditions3.checkNotNullWithMessage(
          schema,
          AppUtils.decodeMessage("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3260)));
      return new ParcelableResponse(schema, converterClassName);
    } else {
      return converterClass.newInstance();
    }
  }

  /**
   * Looks up the fields of this descriptor's class name in the schema; fails if the name, the
   * schema or the lookup result is null.
   */
  public final Map<String, FieldDescriptor2<?, ?>> getSchemaMap() {
    Preconditions3.checkNotNull(converterClassName);
    Preconditions3.checkNotNull(schema);
    return Preconditions3.checkNotNull(schema.getFields(converterClassName));
  }

  public static Converter3 getConverter(FieldDescriptor2<?, ?> descriptor) {
    return descriptor.converter;
  }

  public final O convertForward(I input) {
    Preconditions3.checkNotNull(converter);
    // A null result from the converter is rejected, unlike in convertBackward.
    return Preconditions3.checkNotNull(converter.convertTo(input));
  }

  public final I convertBackward(O output) {
    Preconditions3.checkNotNull(converter);
    return converter.convertFrom(output);
  }

  /**
   * Type code 0 goes to subtype and outputType, single value, not packed, with no class and no
   * converter.
   */
  public static FieldDescriptor2<Integer, Integer> createInt(String fieldName, int sortOrder) {
    return new FieldDescriptor2<Integer, Integer>(0, false, 0, false, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<Long, Long> createLong(String fieldName, int sortOrder) {
    return new FieldDescriptor2<Long, Long>(2, false, 2, false, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<Float, Float> createFloat(String fieldName, int sortOrder) {
    return new FieldDescriptor2<Float, Float>(3, false, 3, false, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<Double, Double> createDouble(String fieldName, int sortOrder) {
    return new FieldDescriptor2<Double, Double>(4, false, 4, false, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<Boolean, Boolean> createBoolean(String fieldName, int sortOrder) {
    return new FieldDescriptor2<Boolean, Boolean>(6, false, 6, false, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<String, String> createString(String fieldName, int sortOrder) {
    return new FieldDescriptor2<String, String>(7, false, 7, false, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<ArrayList<String>, ArrayList<String>> createStringList(String fieldName, int sortOrder) {
    // Lists pass true for both repeated and packed, with 7 as the type code on both sides.
    return new FieldDescriptor2<ArrayList<String>, ArrayList<String>>(7, true, 7, true, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<byte[], byte[]> createByteArray(String fieldName, int sortOrder) {
    return new FieldDescriptor2<byte[], byte[]>(8, false, 8, false, fieldName, sortOrder, null, null);
  }

  public static FieldDescriptor2<HashMap<String, String>, HashMap<String, String>> createStringMap(String fieldName, int sortOrder) {
    return new FieldDescriptor2<HashMap<String, String>, HashMap<String, String>>(10, false, 10, false, fieldName, sortOrder, null, null);
  }

  /**
   * Code 11 marks a submessage, and its class is kept so createInstance can build it reflectively.
   */
  public static <T extends MessageTarget> FieldDescriptor2<T, T> createSubmessage(String fieldName, int sortOrder, java.lang.Class<T> c) {
    return new FieldDescriptor2<T, T>(
        11, false, 11, false, fieldName, sortOrder, c, null);
  }

  public static <T extends MessageTarget>
      FieldDescriptor2<ArrayList<T>, ArrayList<T>> createSubmessageList(String fieldName, int sortOrder, java.lang.Class<T> c) {
    return new FieldDescriptor2<ArrayList<T>, ArrayList<T>>(11, true, 11, true, fieldName, sortOrder, c, null);
  }

  /**
   * Raw type: subtype comes from the converter's getMinSize and outputType from getMaxSize, and
   * repeated follows enumRepeated.
   */
  public static FieldDescriptor2 createWithConverter(String fieldName, int sortOrder, Converter3<?, ?> converter, boolean enumRepeated) {
    return new FieldDescriptor2(converter.getMinSize(), enumRepeated, converter.getMaxSize(), false, fieldName, sortOrder, null, converter);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The header returned here must be passed to finishHeader after every field is written.
    int header = ParcelWriter2.beginHeader(dest);
    // Ids 1 to 9 follow the order of the name-based constructor's parameters; the class name goes
    // as id 8 and the wrapped converter as id 9.
    ParcelWriter2.writeInt(dest, 1, type);
    ParcelWriter2.writeInt(dest, 2, subtype);
    ParcelWriter2.writeBoolean(dest, 3, repeated);
    ParcelWriter2.writeInt(dest, 4, outputType);
    ParcelWriter2.writeBoolean(dest, 5, packed);
    ParcelWriter2.writeString(dest, 6, fieldName, false);
    ParcelWriter2.writeInt(dest, 7, getSortOrder());
    ParcelWriter2.writeString(dest, 8, getConverterClassName(), false);
    ParcelWriter2.writeParcelable(dest, 9, wrapConverter(), flags, false);
    ParcelWriter2.finishHeader(dest, header);
  }

  @Override
  public String toString() {
    ToStringHelper helper = ObjectHashHelper.describe(this);
    short typeSeed = (short) (RandomState.getSeed() ^ 0x4163);
    short typeOffset = (short) (RandomState.getSeed() ^ 0x237D);
    int[] typeCodes = new int["".length()];
    StringCursor typeCursor = new StringCursor("");
    int typeIndex = 0;
    while (typeCursor.hasNext()) {
      int codePoint = typeCursor.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      typeCodes[typeIndex] = codec.fromValue(typeSeed + typeIndex + codec.toValue(codePoint) + typeOffset);
      typeIndex++;
    }
    helper =
        helper
            .addField(new String(typeCodes, 0, typeIndex), type)
            .addField(
                TextCodec.decode("", (short) (RandomState.getSeed() ^ 0x7CB2)),
                subtype)
            .addField(
                CryptoUtil2.decode("", (short) (KeyProviderI.getKey() ^ 0xFFFFDC38)),
                repeated)
            .addField(
                AppUtils.decodeLabel("", (short) (KeyProviderB.getKey() ^ 0xFFFFB4E2)),
                outputType)
            .addField(
                CryptoUtil2.decodePair(
                    "",
                    (short) (SecureRandomSource.getSeedInt() ^ 0x4CE4),
                    (short) (SecureRandomSource.getSeedInt() ^ 0xB9B)),
                packed)
            .addField(
                TextTools.decode("", (short) (KeyProviderB.getKey() ^ 0xFFFFBDEB)),
                fieldName)
            .addField(
                CryptoUtil.decode(
                    "",
                    (short) (RandomSource.nextInt2() ^ 0x66CE),
                    (short) (RandomSource.nextInt2() ^ 0x6288)),
                sortOrder);
    String className = getConverterClassName();
    short nameSeed = (short) (KeySource.key() ^ 0xFFFFF0AC);
    int[] nameCodes = new int["".length()];
    StringCursor nameCursor = new StringCursor("");
    int nameIndex = 0;
    while (nameCursor.hasNext()) {
      int codePoint = nameCursor.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      nameCodes[nameIndex] = codec.fromValue(codec.toValue(codePoint) - (nameSeed ^ nameIndex));
      nameIndex++;
    }
    helper = helper.addField(new String(nameCodes, 0, nameIndex), className);
    // The class and converter entries are added only when set, so the output omits them when they
    // are null.
    if (converterClass != null) {
      String canonicalName = converterClass.getCanonicalName();
      short base = (short) (SeedState.getSeed() ^ 0xFFFFCAA7);
      short step = (short) (SeedState.getSeed() ^ 0xFFFF85ED);
      int[] classCodes = new int["".length()];
      StringCursor classCursor = new StringCursor("");
      int classIndex = 0;
      while (classCursor.hasNext()) {
        int codePoint = classCursor.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int value = codec.toValue(codePoint);
        short[] shifts = ShiftTable.values;
        classCodes[classIndex] =
            codec.fromValue(value - (shifts[classIndex % shifts.length] ^ classIndex * step + base));
        classIndex++;
      }
      helper.addField(new String(classCodes, 0, classIndex), canonicalName);
    }
    if (converter != null) {
      helper.addField(
          TextCodec.decodeAlternate("", (short) (KeyProviderB.getKey() ^ 0xFFFFE118)),
          converter.getClass().getCanonicalName());
    }
    return helper.toString();
  }
}
