/*
 * Reads, writes, serializes and copies a float field by reflection, using getFloat and setFloat on
 * the field held by ReflectiveFieldAdapter. Each operation catches any exception and rethrows a
 * DetailedException wrapping it. Before throwing, a detail text is attached: this accessor, a
 * separator text, the field type's name and a trailing text.
 */
package app.core;

public final class FloatFieldAccessor2 extends ReflectiveFieldAdapter {
   public FloatFieldAccessor2(FieldInfo3 info) {
      super(info);
   }

   @Override
   public Object getFieldValue(Object target) throws IllegalArgumentException, IllegalAccessException {
      // The primitive float is boxed to a Float by the Object return type.
      return this.field.getFloat(target);
   }

   @Override
   public void writeValue(JsonWriter2 writer, Object target) {
      // Field.getFloat throws if the target is not an instance of the declaring class or access is
      // denied; the catch below covers both.
      try {
         writer.writeFloat(this.field.getFloat(target));
      } catch (Exception e) {
         DetailedException detailed = new DetailedException(e);
         StringBuilder builder = new StringBuilder();
         short key = (short)(SecureRandomSource.getSeedInt() ^ 0x2cfc);
         short key2 = (short)(SecureRandomSource.getSeedInt() ^ 0x342a);
         String decoded = CipherReflectionUtil.decodeStringWithOffset("", key, key2);
         detailed.appendDetail(builder.append(this).append(decoded).append(this.fieldType.getName()).append(Utils2.decodeSum("", (short)(OffsetSource.value() ^ 0xffffb66b), (short)(OffsetSource.value() ^ 0xffff9be6))).toString());
         throw detailed;
      }
   }

   @Override
   public void readValue(JsonReader2 reader, Object target) {
      try {
         // The reader is consumed before setFloat runs, so a failure in either reading or
         // assigning ends up in the same catch.
         this.field.setFloat(target, reader.readFloat());
      } catch (Exception e) {
         DetailedException detailed = new DetailedException(e);
         StringBuilder builder = new StringBuilder().append(this);
         short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0x7c7b);
         // The separator and suffix texts are produced by shifting each code point through
         // CharCodec, the suffix with a key taken from DecodeTable indexed modulo its length.
         int[] codePoints = new int["+4".length()];
         CodePointIterator iterator = new CodePointIterator("+4");
         int index = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + key + key + index));
            index++;
         }

         StringBuilder withField = builder.append(new String(codePoints, 0, index)).append(this.fieldType.getName());
         short key2 = (short)(RandomState.getSeed() ^ 0x4f0c);
         int[] suffix = new int["\\".length()];
         CodePointIterator suffixIterator = new CodePointIterator("\\");
         int suffixIndex = 0;

         while(suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int ordinal = codec.toOrdinal(codePoint);
            short[] table = DecodeTable.table;
            suffix[suffixIndex] = codec.fromOrdinal(ordinal - (table[suffixIndex % table.length] ^ key2 + suffixIndex));
            suffixIndex++;
         }

         detailed.appendDetail(withField.append(new String(suffix, 0, suffixIndex)).toString());
         throw detailed;
      }
   }

   @Override
   public void bindValue(Object source, Object target) {
      try {
         // Copies the value field-to-field; both source and target must be instances of the
         // declaring class, or the catch reports the failure.
         this.field.setFloat(target, this.field.getFloat(source));
      } catch (Exception e) {
         DetailedException detailed = new DetailedException(e);
         StringBuilder builder = new StringBuilder();
         detailed.appendDetail(builder.append(this).append(ReflectionUtil.decodeString("", (short)(RandomSource.nextInt2() ^ 0x1e11))).append(this.fieldType.getName()).append(TextTools.decodeWithKeys("", (short)(RandomSource.nextInt2() ^ 0xe59), (short)(RandomSource.nextInt2() ^ 0x9b))).toString());
         throw detailed;
      }
   }
}
