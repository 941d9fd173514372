/*
 * Prints a message as indented lines of text by reflecting over its declared methods. printMessage
 * collects the parameterless methods whose names start with a decoded accessor prefix, sorts them
 * by name, and for each one picks a list accessor, a map accessor or a single value guarded by a
 * presence check or a default test. The chosen values go to printField under a name converted by
 * toSnakeCase. printField expands lists and maps into one line per element, quotes strings and
 * byte strings, recurses two spaces deeper into nested messages and map entries, and prints any
 * other value with toString.
 */
package app.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Prints messages as indented text by reflecting on their accessor methods.
 */
public final class TextFormat {

  public static String printToString(ExchangeChannel message, String dspPort) {
    final StringBuilder text = new StringBuilder();
    // The decoded header text and then dspPort come first, and the fields start at indent 0.
    text.append(ReflectionUtil.decryptString("", (short) (KeySource.key() ^ 0xfffff46b), (short) (KeySource.key() ^ 0xffffe078))).append(dspPort);
    printMessage(message, text, 0);
    return text.toString();
  }

  /**
   * Lowercases every character and puts a decoded separator in front of each upper-case one, so
   * "fieldName" becomes "field", then the separator, then "name"; a leading capital also gets the
   * separator.
   */
  public static final String toSnakeCase(String fromCamelCase) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < fromCamelCase.length(); i++) {
      final char ch = fromCamelCase.charAt(i);
      if (Character.isUpperCase(ch)) {
        // decodes the text put in front of each upper-case letter
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x36b5);
        // The separator is rebuilt for each upper-case character, with each code point lowered by
        // key XOR its index.
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec codec = CharCodec.of(codePoint);
          chars[length] = codec.fromValue(codec.toValue(codePoint) - (key ^ length));
          length++;
        }
        result.append(new String(chars, 0, length));
      }
      result.append(Character.toLowerCase(ch));
    }
    return result.toString();
  }

  @SuppressWarnings("unchecked")
  public static final void printField(StringBuilder output, int indent, String name, Object value) {
    // Each list element is printed as its own field with the same name and indent, so nested lists
    // flatten as well.
    if (value instanceof List<?>) {
      List<Object> list = (List<Object>) value;
      for (Object obj : list) {
        printField(output, indent, name, obj);
      }
      return;
    }
    // Each entry is passed back as a Map.Entry and printed by the entry branch below, in the map's
    // iteration order.
    if (value instanceof Map<?, ?>) {
      Map<Object, Object> map = (Map<Object, Object>) value;
      for (Map.Entry<Object, Object> entry : map.entrySet()) {
        printField(output, indent, name, entry);
      }
      return;
    }
    // Every value that reaches here starts on a new line, indented by indent spaces and followed
    // by the field name.
    output.append('\n');
    for (int i = 0; i < indent; i++) {
      output.append(' ');
    }
    output.append(name);
    String scalarPrefix = TextCipher.decode("", (short) (RandomState.getSeed() ^ 0x4e02), (short) (RandomState.getSeed() ^ 0x4851));
    if (value instanceof String) {
      String stringValue = (String) value;
      // A String is escaped as the bytes from ByteString2.fromString, placed after the prefix and
      // closed with a double quote.
      output.append(scalarPrefix).append(StringEscaper.escapeBytes(ByteString2.fromString(stringValue))).append('"');
      return;
    }
    if (value instanceof ByteString2) {
      output.append(scalarPrefix).append(StringEscaper.escapeBytes((ByteString2) value)).append('"');
      return;
    }
    // The closing, suffix and opening texts below are built for every value that is not a string
    // or a byte string, before its kind is checked.
    boolean isMessage = value instanceof GeneratedMessage2;

    short closeKey = (short) (SecureRandomSource.getSeedInt() ^ 0x1de6);
    int[] closeChars = new int["".length()];
    CodePointReader closeReader = new CodePointReader("");
    int closeLength = 0;
    while (closeReader.hasNext()) {
      int codePoint = closeReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      int codeValue = codec.toValue(codePoint);
      short[] table = KeyTable.VALUES;
      // Java gives + priority over ^, so each code point gets the table entry at index modulo
      // table length, XORed with key + key + index.
      closeChars[closeLength] = codec.fromValue((table[closeLength % table.length] ^ closeKey + closeKey + closeLength) + codeValue);
      closeLength++;
    }
    String nestedClose = new String(closeChars, 0, closeLength);

    short endKey = (short) (KeyProviderI.currentKey() ^ 0xffff9fc9);
    int[] endChars = new int["".length()];
    CodePointReader endReader = new CodePointReader("");
    int endLength = 0;
    while (endReader.hasNext()) {
      int codePoint = endReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      endChars[endLength] = codec.fromValue(endKey + endLength + codec.toValue(codePoint));
      endLength++;
    }
    String nestedSuffix = new String(endChars, 0, endLength);

    String nestedPrefix = AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ 0xffff8315));
    if (isMessage) {
      output.append(nestedPrefix);
      // A nested message recurses at indent + 2, and its closing text is indented back to this
      // field's level.
      printMessage((GeneratedMessage2) value, output, indent + 2);
      output.append(nestedSuffix);
      for (int i = 0; i < indent; i++) {
        output.append(' ');
      }
      output.append(nestedClose);
      return;
    }
    if (value instanceof Map.Entry<?, ?>) {
      output.append(nestedPrefix);
      Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) value;
      // An entry prints its key and value as two child fields two spaces deeper, each under a
      // decoded name.
      int entryIndent = indent + 2;
      Object entryKey = entry.getKey();
      printField(output, entryIndent, CryptoUtil2.decodePair("", (short) (SaltSource.getSalt() ^ 0xffffa3a4), (short) (SaltSource.getSalt() ^ 0xffff92cf)), entryKey);
      Object entryValue = entry.getValue();
      short valueKey = (short) (KeyProviderI.currentKey() ^ 0xffffaab7);
      int[] valueChars = new int["".length()];
      CodePointReader valueReader = new CodePointReader("");
      int valueLength = 0;
      while (valueReader.hasNext()) {
        int codePoint = valueReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        valueChars[valueLength] = codec.fromValue(codec.toValue(codePoint) - (valueKey + valueKey + valueLength));
        valueLength++;
      }
      printField(output, entryIndent, new String(valueChars, 0, valueLength), entryValue);
      output.append(nestedSuffix);
      for (int i = 0; i < indent; i++) {
        output.append(' ');
      }
      output.append(nestedClose);
      return;
    }
    // Any other value, such as a number, boolean or enum, is printed with toString after a decoded
    // separator.
    output.append(TextDecoder.decode("", (short) (KeyProviderI.currentKey() ^ 0xffffdbd2), (short) (KeyProviderI.currentKey() ^ 0xffffda05))).append(value.toString());
  }

  public static void printMessage(ExchangeChannel message, StringBuilder text, int indent) {
    // noArgMethods keeps only parameterless methods and allMethodsCache keeps all declared
    // methods, both by name; with overloads, whichever comes last from getDeclaredMethods wins.
    final Map<String, Method> noArgMethods = new HashMap<String, Method>();
    final Map<String, Method> allMethodsCache = new HashMap<String, Method>();
    // The TreeSet keeps accessor names in String order, so fields print in that order rather than
    // in declaration order.
    final Set<String> getterMethodNames = new TreeSet<String>();
    // getDeclaredMethods returns only methods declared by the message's own class, not inherited
    // ones.
    Method[] allMethods = message.getClass().getDeclaredMethods();

    short prefixKey = (short) (RandomState.getSeed() ^ 0x1e21);
    int[] prefixChars = new int["".length()];
    CodePointReader prefixReader = new CodePointReader("");
    int prefixLength = 0;
    while (prefixReader.hasNext()) {
      int codePoint = prefixReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixLength));
      prefixLength++;
    }
    String methodPrefix = new String(prefixChars, 0, prefixLength);

    for (Method method : allMethods) {
      allMethodsCache.put(method.getName(), method);
      Class<?>[] paramTypes = method.getParameterTypes();
      if (paramTypes.length != 0) {
        continue;
      }
      noArgMethods.put(method.getName(), method);
      if (method.getName().startsWith(methodPrefix)) {
        getterMethodNames.add(method.getName());
      }
    }

    for (String getterMethodName : getterMethodNames) {
      // replaceFirst treats methodPrefix as a regular expression and strips its first match, not
      // necessarily the leading one.
      String suffix = getterMethodName.replaceFirst(methodPrefix, "");
      String listSuffix = AppUtils.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xc2));
      boolean print = true;
      // The list branch needs a suffix that ends in listSuffix, does not end in the excluded text
      // and is not listSuffix itself; its field name drops the last four characters, so a
      // nine-character suffix keeps its first five, with the first one lowercased.
      if (suffix.endsWith(listSuffix)) {
        short excludedKey = (short) (KeySource.key() ^ 0xfffff91e);
        short excludedStep = (short) (KeySource.key() ^ 0xffff8f22);
        int[] excludedChars = new int["".length()];
        CodePointReader excludedReader = new CodePointReader("");
        int excludedLength = 0;
        while (excludedReader.hasNext()) {
          int codePoint = excludedReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          int codeValue = codec.toValue(codePoint);
          short[] table = KeyTable.VALUES;
          excludedChars[excludedLength] = codec.fromValue((table[excludedLength % table.length] ^ excludedKey + excludedKey + excludedLength * excludedStep) + codeValue);
          excludedLength++;
        }
        if (!suffix.endsWith(new String(excludedChars, 0, excludedLength)) && !suffix.equals(listSuffix)) {
          String sanitizedFieldName =
              suffix.substring(0, 1).toLowerCase()
                  + suffix.substring(1, suffix.length() - 4);

          Method listMethod = noArgMethods.get(getterMethodName);
          // Only a declared return type of exactly List is accepted; anything else falls through
          // to the map and single-value checks.
          if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
            printField(text, indent, toSnakeCase(sanitizedFieldName), GeneratedMessage2.invokeMethod(listMethod, message));
            continue;
          }
        }
      }

      short mapKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6479);
      short mapStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2aff);
      int[] mapChars = new int["".length()];
      CodePointReader mapReader = new CodePointReader("");
      int mapLength = 0;
      while (mapReader.hasNext()) {
        int codePoint = mapReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        mapChars[mapLength] = codec.fromValue((mapLength * mapStep ^ mapKey) + codec.toValue(codePoint));
        mapLength++;
      }
      String mapSuffix = new String(mapChars, 0, mapLength);
      // A map accessor drops three trailing characters and must return exactly Map, be public and
      // not be deprecated.
      if (suffix.endsWith(mapSuffix) && !suffix.equals(mapSuffix)) {
        String sanitizedFieldName =
            suffix.substring(0, 1).toLowerCase()
                + suffix.substring(1, suffix.length() - 3);

        Method mapMethod = noArgMethods.get(getterMethodName);
        if (mapMethod != null && mapMethod.getReturnType().equals(Map.class)
            && !mapMethod.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(mapMethod.getModifiers())) {
          printField(text, indent, toSnakeCase(sanitizedFieldName), GeneratedMessage2.invokeMethod(mapMethod, message));
          continue;
        }
      }

      final String requiredPrefix = ReflectionUtil.decodeString("", (short) (SeedState.getSeed() ^ 0xffffc7ea));
      // A single value is considered only if some declared method named requiredPrefix + suffix
      // exists, whatever its parameters.
      if (allMethodsCache.get(requiredPrefix + suffix) != null) {
        short aliasKey = (short) (RandomState.getSeed() ^ 0x7fa1);
        short aliasOffset = (short) (RandomState.getSeed() ^ 0xff4);
        int[] aliasChars = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
          int codePoint = aliasReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          aliasChars[aliasLength] = codec.fromValue(codec.toValue(codePoint) - (aliasKey + aliasLength) - aliasOffset);
          aliasLength++;
        }
        // Skip this accessor when the same field is also reachable without the extra suffix.
        if (suffix.endsWith(new String(aliasChars, 0, aliasLength))) {
          // Five characters are cut from the end of the suffix to form the shorter accessor name.
          if (noArgMethods.containsKey(methodPrefix + suffix.substring(0, suffix.length() - 5))) {
            continue;
          }
        }

        String singularFieldName = suffix.substring(0, 1).toLowerCase()
                + suffix.substring(1);
        Method getMethod = noArgMethods.get(methodPrefix + suffix);

        short presenceKey = (short) (SecureRandomSource.getSeedInt() ^ 0x6bba);
        int[] presenceChars = new int["".length()];
        CodePointReader presenceReader = new CodePointReader("");
        int presenceLength = 0;
        while (presenceReader.hasNext()) {
          int codePoint = presenceReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          presenceChars[presenceLength] = codec.fromValue(codec.toValue(codePoint) - (presenceKey + presenceKey + presenceKey + presenceLength));
          presenceLength++;
        }
        String presencePrefix = new String(presenceChars, 0, presenceLength);
        Method presenceMethod = noArgMethods.get(presencePrefix + suffix);

        // Without a parameterless getter named methodPrefix + suffix, nothing is printed for this
        // name.
        if (getMethod != null) {

          Object getMethodValue = GeneratedMessage2.invokeMethod(getMethod, message);

          if (presenceMethod == null) {
            // Without a presence accessor, values equal to their type's default are not printed.
            final boolean isDefault;
            if (getMethodValue instanceof Boolean) {
              isDefault = !(Boolean) getMethodValue;
            } else if (getMethodValue instanceof Integer) {
              isDefault = (Integer) getMethodValue == 0;
            } else if (getMethodValue instanceof Float) {
              isDefault = (Float) getMethodValue == 0.0f;
            } else if (getMethodValue instanceof Double) {
              isDefault = (Double) getMethodValue == 0.0;
            } else if (getMethodValue instanceof String) {
              isDefault = getMethodValue.equals("");
            } else if (getMethodValue instanceof ByteString2) {
              isDefault = getMethodValue.equals(ByteString2.EMPTY);
            } else if (getMethodValue instanceof ExchangeChannel) {
              isDefault = getMethodValue == ((ExchangeChannel) getMethodValue).getUnknownFields();
            } else {
              // An enum counts as default at ordinal 0; values of any other type, Long included,
              // are always printed.
              isDefault = getMethodValue instanceof Enum && ((Enum) getMethodValue).ordinal() == 0;
            }
            if (isDefault) {
              print = false;
            }
          } else {

            // With a presence method, its Boolean result alone decides, so a field that is set but
            // equal to its default is still printed.
            print = (Boolean) GeneratedMessage2.invokeMethod(presenceMethod, message);
          }

          if (print){

            printField(
                text,
                indent,
                toSnakeCase(singularFieldName),
                getMethodValue);
          }
        }
      }
    }

    if (message instanceof ExtendableMessage) {
      // Extensions print after the regular fields, each named from decoded text around its field
      // number.
      Iterator iterator = ((ExtendableMessage) message).extensions.iterator();
      while (iterator.hasNext()) {
        Map.Entry extension = (Map.Entry) iterator.next();
        int fieldNumber = ((FieldInfo) extension.getKey()).number;
        StringBuilder extensionName = new StringBuilder(13);
        short extensionKey = (short) (SeedState.getSeed() ^ 0xffff9d0d);
        int[] extensionChars = new int["".length()];
        CodePointReader extensionReader = new CodePointReader("");
        int extensionLength = 0;
        while (extensionReader.hasNext()) {
          int codePoint = extensionReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          int codeValue = codec.toValue(codePoint);
          short[] table = KeyTable.VALUES;
          extensionChars[extensionLength] = codec.fromValue(codeValue - (table[extensionLength % table.length] ^ extensionKey + extensionLength));
          extensionLength++;
        }
        printField(text,
            indent,
            extensionName.append(new String(extensionChars, 0, extensionLength)).append(fieldNumber)
                .append(CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomSource.nextInt2() ^ 0x58f6), (short) (RandomSource.nextInt2() ^ 0x5464))).toString(),
            extension.getValue());
      }
    }

    // Every message must be a GeneratedMessage2; any other type throws ClassCastException here,
    // after its fields have been printed.
    GeneratedMessage2 generatedMessage = (GeneratedMessage2) message;
    if (generatedMessage.unknownFields != null) {
      // Unknown fields are printed last, at the same indent.
      generatedMessage.unknownFields.printTo(text, indent);
    }
  }
}
