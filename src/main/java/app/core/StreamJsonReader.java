/*
 * Streams JSON text from an InputStream into a MessageTarget. It reads one character at a time
 * through a BufferedReader and sends each object key to the FieldDescriptor2 that the target
 * returns from getFields(). parseStream accepts a top-level object, or a top-level array when the
 * target has exactly one field, and passes it to readObject or readArray; these recurse for nested
 * messages, and keys the target does not know go through skipValue. Scalars come from
 * readNumberToken, readStringUntilQuote and expectLiteral, often after mark/reset so a value can
 * be read again from its first character. STATE_STACK records each open scope and endState pops
 * and checks it, so every push needs a matching endState with the same constant. The buffers,
 * builders and stack are instance fields shared by all methods, so one instance serves one parse
 * at a time.
 */
package app.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * T is the type of the top-level target passed to parseStream; nested messages are handled as
 * plain MessageTarget instances created through their descriptors.
 */
public class StreamJsonReader<T extends MessageTarget> {

  /**
   * One-character scratch buffer read by nextNonWhitespace and skipValue; after nextNonWhitespace
   * returns, slot 0 still holds the character it returned.
   */
  public final char[] ONE_CHAR_BUFFER = new char[1];
  // Buffer for keys, short string values and literals compared against the input.
  public final char[] SHORT_BUFFER = new char[32];
  // Buffer for number tokens and long string values.
  public final char[] NUMBER_BUFFER = new char[1024];
  /**
   * Reused by readStringUntilQuote for keys and short values; it is cleared at the start of every
   * string read, so it holds only one string at a time.
   */
  public final StringBuilder TEXT_BUILDER = new StringBuilder(32);
  /**
   * Paired with NUMBER_BUFFER when reading Base64 field text, which can be long.
   */
  public final StringBuilder LARGE_TEXT_BUILDER = new StringBuilder(1024);
  /**
   * Open scopes, one SCOPE_* constant per entry above a sentinel 0 pushed by parseStream; endState
   * pops and compares, so a push without its matching endState makes a later check throw.
   */
  public final Stack<Integer> STATE_STACK = new Stack<Integer>();
  /**
   * Remainders of the null, false and true literals after their first character, as checked by
   * expectLiteral; readBoolean picks the quoted variants once it has consumed an opening quote.
   */
  public static final char[] NULL_REST = {};
  public static final char[] FALSE_REST = {};
  public static final char[] TRUE_REST = {};
  public static final char[] FALSE_QUOTED_REST = {};
  public static final char[] TRUE_QUOTED_REST = {};
  /**
   * Passed as the only allowed terminator when Base64 text is read, so a raw line feed inside such
   * a string is kept instead of being rejected as a control character.
   */
  public static final char[] LINE_BREAK = {'\n'};
  /**
   * Scope markers pushed on STATE_STACK: object body, key position, key string being read, field
   * value and array body.
   */
  private static final int SCOPE_OBJECT = 1;
  private static final int SCOPE_KEY = 2;
  private static final int SCOPE_KEY_STRING = 3;
  private static final int SCOPE_VALUE = 4;
  private static final int SCOPE_ARRAY = 5;

  /**
   * Element parsers handed to readList for repeated scalar fields; each is called as parse(this,
   * reader) with the reader rewound to the element's first character.
   */
  public static final ParserFactory<Integer> INT_READER = new IntReader();

  public static final ParserFactory<Long> LONG_READER = new BufferedParser();

  public static final ParserFactory<Float> FLOAT_READER = new ReaderParser4();

  public static final ParserFactory<Double> DOUBLE_READER = new ReaderParser();

  public static final ParserFactory<Boolean> BOOLEAN_READER = new ReaderParser3();

  public static final ParserFactory<String> STRING_READER = new ReaderParser2();

  public static final ParserFactory<BigInteger> BIG_INTEGER_READER = new ResponseReader();

  public static final ParserFactory<BigDecimal> BIG_DECIMAL_READER = new ReaderConverter();

  /**
   * Parses the whole stream into target and closes the reader in the finally block. An IOException
   * raised while parsing is rethrown as AppException2, and so is end of input before the first
   * non-space character.
   */
  public void parseStream(InputStream inputStream, T target) throws AppException2 {
    // logMessage and logTag are built here and used only by the warning logged when closing the
    // reader fails.
    short logKey = (short) (SeedState.getSeed() ^ 0x5b33);
    int[] logCodes = new int["".length()];
    CharCursor logCursor = new CharCursor("");
    int logCount = 0;
    while (logCursor.hasNext()) {
      int current = logCursor.next();
      CodeMapper mapper = CodeMapper.of(current);
      logCodes[logCount] = mapper.toCodePoint(logKey + logKey + logKey + logCount + mapper.toValue(current));
      logCount++;
    }
    String logMessage = new String(logCodes, 0, logCount);
    String logTag = TextCodec.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0xffffa028),
        (short) (RandomState.getSeed() ^ 0xfffffd45));
    // The 1024-character buffer sets how far mark/reset can rewind; the marks set by the reading
    // methods stay within that limit.
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 1024);
    try {
      // Sentinel that endState(0) checks once the top-level value is done.
      STATE_STACK.push(0);
      char nextChar = nextNonWhitespace(bufferedReader);
      // nextNonWhitespace returns 0 at end of input, so an empty or all-whitespace stream lands
      // here.
      if (nextChar == 0) {
        short mask = (short) (SeedState.getSeed() ^ 0xe2);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
          int current = cursor.next();
          CodeMapper mapper = CodeMapper.of(current);
          codes[count] = mapper.toCodePoint(mapper.toValue(current) - (mask ^ count));
          count++;
        }
        throw new AppException2(new String(codes, 0, count));
      } else if (nextChar == '[') {
        STATE_STACK.push(SCOPE_ARRAY);
        Map fieldMap = target.getFields();
        if (fieldMap.size() != 1) {
          short mask = (short) (SeedState.getSeed() ^ 0x5854);
          short step = (short) (SeedState.getSeed() ^ 0x1dfc);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int current = cursor.next();
            CodeMapper mapper = CodeMapper.of(current);
            codes[count] = mapper.toCodePoint(mapper.toValue(current) - (count * step ^ mask));
            count++;
          }
          throw new AppException2(new String(codes, 0, count));
        }
        // Takes the descriptor of the single map entry; the size check above guarantees there is
        // exactly one.
        FieldDescriptor2 fieldDescriptor = (FieldDescriptor2) ((Map.Entry) fieldMap.entrySet().iterator().next()).getValue();
        @SuppressWarnings("unchecked")
        ArrayList<T> values = readArray(bufferedReader, fieldDescriptor);
        target.rejectMessageList(fieldDescriptor, fieldDescriptor.fieldName, values);
      } else if (nextChar == '{') {
        STATE_STACK.push(SCOPE_OBJECT);
        readObject(bufferedReader, target);
      } else {
        short mask = (short) (RandomSource.getSeed() ^ 0xffffa62f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
          int current = cursor.next();
          CodeMapper mapper = CodeMapper.of(current);
          codes[count] = mapper.toCodePoint(mapper.toValue(current) - (mask + mask + count));
          count++;
        }
        throw new AppException2(new StringBuilder(19).append(new String(codes, 0, count))
            .append(nextChar).toString());
      }
      // After the top-level value every nested scope must be closed, so this pop has to find the
      // sentinel pushed at the start.
      endState(0);
    } catch (IOException e) {
      throw new AppException2(e);
    } finally {
      // A failure to close is only logged, so it does not replace an exception already in flight.
      try {
        bufferedReader.close();
      } catch (IOException ignored) {
        Log.w(logTag, logMessage);
      }
    }
  }

  /**
   * Reads one object body whose '{' the caller has already consumed and whose SCOPE_OBJECT it has
   * pushed, feeding the value of each known key into target. Returns false when no first key is
   * found, as for an empty body, and true after at least one key; endState(SCOPE_OBJECT) runs on
   * both paths.
   */
  private final boolean readObject(BufferedReader reader, MessageTarget target) throws AppException2, IOException {
    short instanceKey = (short) (RandomSource.getSeed() ^ 0xfffff0ed);
    int[] instanceCodes = new int["".length()];
    CharCursor instanceCursor = new CharCursor("");
    int instanceCount = 0;
    while (instanceCursor.hasNext()) {
      int current = instanceCursor.next();
      CodeMapper mapper = CodeMapper.of(current);
      instanceCodes[instanceCount] = mapper.toCodePoint(mapper.toValue(current) - (instanceKey + instanceCount));
      instanceCount++;
    }
    // Error text used when a nested message instance cannot be created.
    String instanceError = new String(instanceCodes, 0, instanceCount);
    Map targetFields = target.getFields();
    String key = readKey(reader);
    // readKey found no key, so the body is empty and the object scope is closed at once.
    if (key == null) {
      endState(SCOPE_OBJECT);
      return false;
    }
    // Each pass handles one key and leaves key holding the next one, or null once the object has
    // ended. Unknown keys go to skipValue, which consumes the value and the separator after it and
    // returns the next key itself.
    while (key != null) {
      FieldDescriptor2 fieldDescriptor = (FieldDescriptor2) targetFields.get(key);
      if (fieldDescriptor == null) {
        key = skipValue(reader);
      } else {
        // Popped by endState(SCOPE_VALUE) after the switch, together with the SCOPE_KEY that
        // readKey pushed.
        STATE_STACK.push(SCOPE_VALUE);
        // The subtype picks the value reader: 0 int, 1 BigInteger, 2 long, 3 float, 4 double, 5
        // BigDecimal, 6 boolean, 7 String, 8 and 9 Base64 bytes, 10 string map, 11 nested message.
        // For the scalar cases, repeated switches to readList with the factory of the matching
        // type.
        switch (fieldDescriptor.subtype) {
          case 0:
            if (fieldDescriptor.repeated) {
              target.setIntList(fieldDescriptor, readList(reader, INT_READER));
            } else {
              target.setInt(fieldDescriptor, readInt(reader));
            }
            break;
          case 1:
            if (fieldDescriptor.repeated) {
              target.setBigIntegerList(fieldDescriptor, readList(reader, BIG_INTEGER_READER));
            } else {
              target.setBigInteger(fieldDescriptor, readBigInteger(reader));
            }
            break;
          case 2:
            if (fieldDescriptor.repeated) {
              target.setLongList(fieldDescriptor, readList(reader, LONG_READER));
            } else {
              target.setLong(fieldDescriptor, readLong(reader));
            }
            break;
          case 3:
            if (fieldDescriptor.repeated) {
              target.setFloatList(fieldDescriptor, readList(reader, FLOAT_READER));
            } else {
              target.setFloat(fieldDescriptor, readFloat(reader));
            }
            break;
          case 4:
            if (fieldDescriptor.repeated) {
              target.setDoubleList(fieldDescriptor, readList(reader, DOUBLE_READER));
            } else {
              target.setDouble(fieldDescriptor, readDouble(reader));
            }
            break;
          case 5:
            if (fieldDescriptor.repeated) {
              target.setBigDecimalList(fieldDescriptor, readList(reader, BIG_DECIMAL_READER));
            } else {
              target.setBigDecimal(fieldDescriptor, readBigDecimal(reader));
            }
            break;
          case 6:
            if (fieldDescriptor.repeated) {
              target.setBooleanList(fieldDescriptor, readList(reader, BOOLEAN_READER));
            } else {
              // false means no opening quote has been seen yet; readBoolean accepts both a quoted
              // and a bare value.
              target.setBoolean(fieldDescriptor, readBoolean(reader, false));
            }
            break;
          case 7:
            if (fieldDescriptor.repeated) {
              target.setStringList(fieldDescriptor, readList(reader, STRING_READER));
            } else {
              target.setString(fieldDescriptor, readString(reader));
            }
            break;
          case 8:
            // Base64 text can be large, so it is read with NUMBER_BUFFER and LARGE_TEXT_BUILDER,
            // and LINE_BREAK lets raw line feeds inside the string through. A JSON null reaches
            // the decoder as a null String.
            target.setBytes(fieldDescriptor, Base64Utils.decodeBase64(readStringValue(reader, NUMBER_BUFFER, LARGE_TEXT_BUILDER, LINE_BREAK)));
            break;
          case 9:
            // Same reading as case 8, with the text decoded by Base64Utils.decodeUrlSafe.
            target.setBytes(fieldDescriptor, Base64Utils.decodeUrlSafe(readStringValue(reader, NUMBER_BUFFER, LARGE_TEXT_BUILDER, LINE_BREAK)));
            break;
          // Map from string keys to string values; a JSON null leaves stringMap null, and
          // setStringMap receives that null.
          case 10: {
            char nextChar = nextNonWhitespace(reader);
            Map<String, String> stringMap = null;
            String mapKey;
            String mapValue;
            switch (nextChar) {
              case 'n':
                expectLiteral(reader, NULL_REST);
                break;
              case '{':
                STATE_STACK.push(SCOPE_OBJECT);
                stringMap = new HashMap<String, String>();
                // Each pass reads one "key": "value" pair or the closing brace. Values must be
                // strings; anything else after the colon throws with the key appended. A later
                // duplicate key overwrites the earlier value in the HashMap.
                while (true) {
                  nextChar = nextNonWhitespace(reader);
                  if (nextChar == 0) {
                    throw new AppException2(TextCodec.decodeWithKey("", (short) (KeySource.getSeed() ^ 0x65fb)));
                  }
                  if (nextChar == '"') {
                    // The opening quote is already consumed, so readStringUntilQuote starts inside
                    // the key.
                    mapKey = readStringUntilQuote(reader, SHORT_BUFFER, TEXT_BUILDER, null);
                    nextChar = nextNonWhitespace(reader);
                    if (nextChar != ':') {
                      short mask = (short) (SecureRandomSource.getSeed() ^ 0x867);
                      int[] codes = new int["".length()];
                      CharCursor cursor = new CharCursor("");
                      int count = 0;
                      while (cursor.hasNext()) {
                        int current = cursor.next();
                        CodeMapper mapper = CodeMapper.of(current);
                        codes[count] = mapper.toCodePoint(mask + mask + count + mapper.toValue(current));
                        count++;
                      }
                      String errorMessage = new String(codes, 0, count);
                      errorMessage =  new StringBuilder(20).append(errorMessage).append(mapKey).toString();
                      throw new AppException2(errorMessage);
                    }
                    nextChar = nextNonWhitespace(reader);
                    if (nextChar != '"') {
                      String errorMessage = CharCodec.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0xffffc356), (short) (RandomState.getSeed() ^ 0xffffb609));
                      errorMessage = (new StringBuilder(20).append(errorMessage).append(mapKey)).toString();
                      throw new AppException2(errorMessage);
                    }
                    mapValue = readStringUntilQuote(reader, SHORT_BUFFER, TEXT_BUILDER, null);
                    stringMap.put(mapKey, mapValue);

                    nextChar = nextNonWhitespace(reader);
                    // After a comma the loop goes round again to expect the next quoted key or the
                    // closing brace.
                    if (nextChar == ',') {
                    } else if (nextChar == '}') {
                      endState(SCOPE_OBJECT);
                      break;
                    } else {
                      short mask = (short) (SeedProvider.getSeed() ^ 0xffffd58b);
                      int[] codes = new int["".length()];
                      CharCursor cursor = new CharCursor("");
                      int count = 0;
                      while (cursor.hasNext()) {
                        int current = cursor.next();
                        CodeMapper mapper = CodeMapper.of(current);
                        codes[count] = mapper.toCodePoint(mapper.toValue(current) - (mask + mask + mask + count));
                        count++;
                      }
                      throw new AppException2(new StringBuilder(48).append(new String(codes, 0, count)).append(nextChar).toString());
                    }
                  } else if (nextChar == '}') {
                    endState(SCOPE_OBJECT);
                    break;
                  }
                }
                break;
              default:
                throw new AppException2(StringCodec.decodeWithKeys("", (short) (RandomSource.getSeed() ^ 0xffffc65f), (short) (RandomSource.getSeed() ^ 0xffffff44)));
            }
            target.setStringMap(fieldDescriptor, stringMap);
            break;
          }
          case 11:
            // A repeated message field must be null or an array of objects; readArray builds one
            // new instance per element.
            if (fieldDescriptor.repeated) {
              char nextChar = nextNonWhitespace(reader);
              switch (nextChar) {
                case 'n':
                  expectLiteral(reader, NULL_REST);
                  target.rejectMessageList(fieldDescriptor, fieldDescriptor.fieldName, null);
                  break;
                case '[': {
                  STATE_STACK.push(SCOPE_ARRAY);
                  target.rejectMessageList(fieldDescriptor, fieldDescriptor.fieldName, readArray(reader, fieldDescriptor));
                  break;
                }
                default:
                  STATE_STACK.push(SCOPE_ARRAY);
                  short mask = (short) (SeedProvider.getSeed() ^ 0xffffdecb);
                  short step = (short) (SeedProvider.getSeed() ^ 0xffff90cf);
                  int[] codes = new int["".length()];
                  CharCursor cursor = new CharCursor("");
                  int count = 0;
                  while (cursor.hasNext()) {
                    int current = cursor.next();
                    CodeMapper mapper = CodeMapper.of(current);
                    int value = mapper.toValue(current);
                    short[] keys = KeyTable.keys;
                    codes[count] = mapper.toCodePoint((keys[count % keys.length] ^ mask + mask + count * step) + value);
                    count++;
                  }
                  throw new AppException2(new String(codes, 0, count));
              }
            } else {
              char nextChar = nextNonWhitespace(reader);
              switch (nextChar) {
                case 'n':
                  expectLiteral(reader, NULL_REST);
                  target.rejectMessage(fieldDescriptor, fieldDescriptor.fieldName, null);
                  break;
                // Nested message: a fresh instance is created through the descriptor and filled by
                // a recursive readObject before it is handed to the target.
                case '{':
                  STATE_STACK.push(SCOPE_OBJECT);
                  try {
                    MessageTarget targetResult = fieldDescriptor.createInstance();
                    readObject(reader, targetResult);
                    target.rejectMessage(fieldDescriptor, fieldDescriptor.fieldName, targetResult);
                  } catch (InstantiationException e) {
                    throw new AppException2(instanceError, e);
                  } catch (IllegalAccessException e) {
                    throw new AppException2(instanceError, e);
                  }
                  break;
                default:
                  STATE_STACK.push(SCOPE_OBJECT);
                  short mask = (short) (KeySource.getSeed() ^ 0x1c19);
                  short step = (short) (KeySource.getSeed() ^ 0x339);
                  int[] codes = new int["".length()];
                  CharCursor cursor = new CharCursor("");
                  int count = 0;
                  while (cursor.hasNext()) {
                    int current = cursor.next();
                    CodeMapper mapper = CodeMapper.of(current);
                    codes[count] = mapper.toCodePoint((count * step ^ mask) + mapper.toValue(current));
                    count++;
                  }
                  throw new AppException2(new String(codes, 0, count));
              }
            }
            break;
          // An unknown subtype stops the parse, and the subtype number is appended to the error
          // text.
          default:
            throw new AppException2(new StringBuilder(30).append(SymbolCodec.decodeWithKey("", (short) (SeedSource.getSeed() ^ 0x410)))
                .append(fieldDescriptor.subtype).toString());
        }
        // Closes the value scope and then the key scope, the reverse of the order in which they
        // were opened.
        endState(SCOPE_VALUE);
        endState(SCOPE_KEY);
        // After a value only a comma (another key follows) or a closing brace (the object ends)
        // may come.
        char nextChar = nextNonWhitespace(reader);
        if (nextChar == ',') {
          key = readKey(reader);
        } else if (nextChar == '}') {
          key = null;
        } else {
          short mask = (short) (KeySource.getSeed() ^ 0x3def);
          short step = (short) (KeySource.getSeed() ^ 0x24c1);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int current = cursor.next();
            CodeMapper mapper = CodeMapper.of(current);
            codes[count] = mapper.toCodePoint(mask + count + mapper.toValue(current) + step);
            count++;
          }
          throw new AppException2(new StringBuilder(55).append(new String(codes, 0, count))
              .append(nextChar).toString());
        }
      }
    }
    endState(SCOPE_OBJECT);
    return true;
  }

  /**
   * Reads the next key of an object and the colon after it, pushing a SCOPE_KEY that the caller
   * closes after the value. Returns null when the object ends instead: on '}' only the key scope
   * is closed here, and on ']' the key, object and array scopes are all closed. Any other
   * character throws with that character appended.
   */
  private final String readKey(BufferedReader reader) throws AppException2, IOException {
    STATE_STACK.push(SCOPE_KEY);
    char nextChar = nextNonWhitespace(reader);
    if (nextChar == '"') {
      // SCOPE_KEY_STRING spans only the quoted key itself.
      STATE_STACK.push(SCOPE_KEY_STRING);
      String key = readStringUntilQuote(reader, SHORT_BUFFER, TEXT_BUILDER, null);
      endState(SCOPE_KEY_STRING);
      nextChar = nextNonWhitespace(reader);
      if (nextChar != ':') {
        throw new AppException2(StringCodec.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0xffffbf7b),
            (short) (RandomState.getSeed() ^ 0xffff84f3)));
      }
      return key;
    }
    if (nextChar == '}') {
      endState(SCOPE_KEY);
      return null;
    }
    if (nextChar == ']') {
      endState(SCOPE_KEY);
      endState(SCOPE_OBJECT);
      endState(SCOPE_ARRAY);
      return null;
    }
    throw new AppException2(new StringBuilder(19).append(TextCodec.decodeWithKey(
        "", (short) (KeyProvider.getSeed() ^ 0xffff90f7))).append(nextChar).toString());
  }

  /**
   * Consumes the value of an unknown key together with the separator after it, and returns the
   * next key, or null when the enclosing object ends. This matches what readObject does at the end
   * of a pass for a known key. Strings, arrays, objects and bare tokens are stepped over without
   * building values.
   */
  private final String skipValue(BufferedReader reader) throws AppException2, IOException {
    // Mark so that a bare value can be read again from its first character.
    reader.mark(1024);
    char nextChar = nextNonWhitespace(reader);
    short messageKey = (short) (KeyProvider.getSeed() ^ 0xffffb1aa);
    int[] messageCodes = new int["".length()];
    CharCursor messageCursor = new CharCursor("");
    int messageCount = 0;
    while (messageCursor.hasNext()) {
      int current = messageCursor.next();
      CodeMapper mapper = CodeMapper.of(current);
      messageCodes[messageCount] = mapper.toCodePoint(messageKey + messageKey + messageKey + messageCount + mapper.toValue(current));
      messageCount++;
    }
    // Error text for unexpected characters, with the offending character appended before it is
    // thrown.
    String message = new String(messageCodes, 0, messageCount);
    // Scans to the closing quote. escaped flips on each backslash, so in a\\" the two backslashes
    // cancel and the quote ends the string, while in a\" it does not. End of input or a raw
    // control character throws.
    if (nextChar == '"') {
      // Skip the rest of the string.
      int readCount = reader.read(ONE_CHAR_BUFFER);
      short endMask = (short) (SeedState.getSeed() ^ 0x60cb);
      int[] endCodes = new int["".length()];
      CharCursor endCursor = new CharCursor("");
      int endCount = 0;
      while (endCursor.hasNext()) {
        int current = endCursor.next();
        CodeMapper mapper = CodeMapper.of(current);
        endCodes[endCount] = mapper.toCodePoint(mapper.toValue(current) - (endMask ^ endCount));
        endCount++;
      }
      String endMessage = new String(endCodes, 0, endCount);
      if (readCount == -1) {
        throw new AppException2(endMessage);
      }
      char nextItemChar = ONE_CHAR_BUFFER[0];
      boolean escaped = false;
      while (nextItemChar != '"' || escaped) {
        if (nextItemChar == '\\') {
          escaped = !escaped;
        } else {
          escaped = false;
        }
        readCount = reader.read(ONE_CHAR_BUFFER);
        if (readCount == -1) {
          throw new AppException2(endMessage);
        }
        nextItemChar = ONE_CHAR_BUFFER[0];
        if (Character.isISOControl(nextItemChar)) {
          short mask = (short) (RandomState.getSeed() ^ 0xffffffdd);
          short step = (short) (RandomState.getSeed() ^ 0xffffafda);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int current = cursor.next();
            CodeMapper mapper = CodeMapper.of(current);
            int value = mapper.toValue(current);
            short[] keys = KeyTable.keys;
            codes[count] = mapper.toCodePoint(value - (keys[count % keys.length] ^ count * step + mask));
            count++;
          }
          throw new AppException2(new String(codes, 0, count));
        }
      }
    } else if (nextChar == ',') {
      short mask = (short) (RandomState.getSeed() ^ 0xffff8649);
      short step = (short) (RandomState.getSeed() ^ 0xffffa786);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int current = cursor.next();
        CodeMapper mapper = CodeMapper.of(current);
        codes[count] = mapper.toCodePoint(mapper.toValue(current) - (count * step ^ mask));
        count++;
      }
      throw new AppException2(new String(codes, 0, count));
    } else if (nextChar == '[') {
      STATE_STACK.push(SCOPE_ARRAY);
      reader.mark(32);
      char nextItemChar = nextNonWhitespace(reader);
      if (nextItemChar == ']') {
        endState(SCOPE_ARRAY);
      } else {
        reader.reset();
        // depth counts open brackets and starts at 1 for the bracket already read; brackets inside
        // strings are ignored. For [1,[2,"]"],3] depth goes to 2 at the inner '[', stays there at
        // the quoted ']', drops to 1 at the next ']' and to 0 at the last.
        int depth = 1;
        boolean inString = false;
        boolean escaped = false;
        // nextNonWhitespace drops whitespace even inside strings; only quotes, brackets and
        // backslashes are tracked here, so that has no effect.
        while (depth > 0) {
          nextItemChar = nextNonWhitespace(reader);
          if (nextItemChar == 0) {
            throw new AppException2(CharCodec.decodeWithKey("", (short) (RandomState.getSeed() ^ 0xffffc957)));
          }
          if (Character.isISOControl(nextItemChar)) {
            throw new AppException2(TextCodec.decodeWithKeys("", (short) (SeedState.getSeed() ^ 0x76bf), (short) (SeedState.getSeed() ^ 0x58a4)));
          }
          if (nextItemChar == '"' && !escaped) {
            inString = !inString;
          }
          if (nextItemChar == '[' && !inString) {
            depth++;
          }
          if (nextItemChar == ']' && !inString) {
            depth--;
          }
          if (nextItemChar == '\\' && inString) {
            escaped = !escaped;
          } else {
            escaped = false;
          }
        }
        endState(SCOPE_ARRAY);
      }
    } else if (nextChar == '{') {
      STATE_STACK.push(SCOPE_OBJECT);
      reader.mark(32);
      char nextItemChar = nextNonWhitespace(reader);
      if (nextItemChar == '}') {
        endState(SCOPE_OBJECT);
      } else if (nextItemChar == '"') {
        reader.reset();
        readKey(reader);
        // Each call consumes one value and the separator after it, so the loop ends only after the
        // nested object's '}'.
        while (skipValue(reader) != null) {
        }
        endState(SCOPE_OBJECT);
      } else {
          message = new StringBuilder(18).append(message).append(nextItemChar).toString();
          throw new AppException2(message);
      }
    } else {
      reader.reset();
      readNumberToken(reader, NUMBER_BUFFER);
    }
    // The separator after the skipped value decides the result: a comma yields the next key and a
    // brace ends the enclosing object. Both paths close the SCOPE_KEY opened for the skipped key.
    char nextItemChar = nextNonWhitespace(reader);
    if (nextItemChar == ',') {
      endState(SCOPE_KEY);
      return readKey(reader);
    } else if (nextItemChar == '}') {
      endState(SCOPE_KEY);
      return null;
    } else {
        message = new StringBuilder(18).append(message).append(nextItemChar).toString();
        throw new AppException2(message);
    }
  }

  /**
   * Plain string field value: null for a JSON null, with escapes resolved.
   */
  private final String readString(BufferedReader reader) throws AppException2, IOException {
    return readStringValue(reader, SHORT_BUFFER, TEXT_BUILDER, null);
  }

  /**
   * Reads a JSON array of scalars, each parsed by subparser, or returns null for a JSON null.
   * Commas are consumed as they come, and any other character at the start throws.
   */
  private final <O> ArrayList<O> readList(BufferedReader reader, ParserFactory<O> subparser) throws AppException2, IOException {
    char nextChar = nextNonWhitespace(reader);
    if (nextChar == 'n') {
      expectLiteral(reader, NULL_REST);
      return null;
    } else if (nextChar == '[') {
      STATE_STACK.push(SCOPE_ARRAY);
      ArrayList<O> results = new ArrayList<O>();
      while (true) {
        // Marked before each peek so the element can be rewound and handed whole to subparser.
        reader.mark(1024);
        nextChar = nextNonWhitespace(reader);
        if (nextChar == 0) {
          short mask = (short) (KeyProvider.getSeed() ^ 0xffff895b);
          short step = (short) (KeyProvider.getSeed() ^ 0xffff9a8f);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int current = cursor.next();
            CodeMapper mapper = CodeMapper.of(current);
            codes[count] = mapper.toCodePoint(mask + count + mapper.toValue(current) - step);
            count++;
          }
          throw new AppException2(new String(codes, 0, count));
        } else if (nextChar == ',') {
        } else if (nextChar == ']') {
          endState(SCOPE_ARRAY);
          return results;
        } else {
          reader.reset();
          results.add(subparser.parse(this, reader));
        }
      }
    }

    short mask = (short) (KeySource.getSeed() ^ 0x79eb);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int current = cursor.next();
      CodeMapper mapper = CodeMapper.of(current);
      codes[count] = mapper.toCodePoint(mapper.toValue(current) - (mask + mask + count));
      count++;
    }
    throw new AppException2(new String(codes, 0, count));
  }

  /**
   * Reads a string value that may be null. terminators lists the control characters allowed raw
   * inside the string; null allows none.
   */
  private final String readStringValue(BufferedReader reader, char[] tempBuffer, StringBuilder builder, char[] terminators) throws AppException2, IOException {
    char nextChar = nextNonWhitespace(reader);
    if (nextChar == '"') {
      return readStringUntilQuote(reader, tempBuffer, builder, terminators);
    } else if (nextChar == 'n') {
      expectLiteral(reader, NULL_REST);
      return null;
    } else {
      short mask = (short) (RandomSource.getSeed() ^ 0xffffabe7);
      short step = (short) (RandomSource.getSeed() ^ 0xffffc05b);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int current = cursor.next();
        CodeMapper mapper = CodeMapper.of(current);
        codes[count] = mapper.toCodePoint(mask + count + mapper.toValue(current) + step);
        count++;
      }
      throw new AppException2(new String(codes, 0, count));
    }
  }

  /**
   * Reads the rest of a string whose opening quote is already consumed and leaves the reader just
   * after the closing quote. Text is read in chunks of tempBuffer.length characters, so a read can
   * run past the quote; mark and reset rewind to the chunk start and skip moves to the right
   * place. For the input abc",1 in one chunk, the quote is at i = 3, abc is kept, and after reset
   * a skip of 4 leaves the comma next. Escapes are resolved by UnicodeUnescaper only when a
   * backslash was seen.
   */
  public static String readStringUntilQuote(BufferedReader reader, char[] tempBuffer, StringBuilder builder, char[] terminators) throws AppException2, IOException {
    builder.setLength(0);
    // The mark limit equals the chunk size, so the reset below is valid for anything a single read
    // can return.
    reader.mark(tempBuffer.length);
    // escaped carries across chunks, so a backslash at the end of one chunk still protects a quote
    // at the start of the next.
    boolean escaped = false;
    boolean containsEscaped = false;
    boolean foundTerminator = false;
    while (true) {
      int readSize = reader.read(tempBuffer);
      if (readSize == -1) {
        throw new AppException2(SymbolCodec.decodeWithKey("", (short) (SeedSource.getSeed() ^ 0x46a1)));
      }
      for (int i = 0; i < readSize; i++) {
        char nextChar = tempBuffer[i];
        // Raw control characters are rejected unless they are listed in terminators.
        if (Character.isISOControl(nextChar)) {
          foundTerminator = false;
          if (null != terminators) {
            for (int k = 0; k < terminators.length; k++) {
              if (terminators[k] == nextChar) {
                foundTerminator = true;
                break;
              }
            }
          }
          if (!foundTerminator) {
            short mask = (short) (RandomState.getSeed() ^ 0xffffdacc);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
              int current = cursor.next();
              CodeMapper mapper = CodeMapper.of(current);
              codes[count] = mapper.toCodePoint(mapper.toValue(current) - (mask + count));
              count++;
            }
            throw new AppException2(new String(codes, 0, count));
          }
        }
        if (nextChar == '"' && !escaped) {
          builder.append(tempBuffer, 0, i);
          reader.reset();
          reader.skip(i + 1);
          if (containsEscaped) {
            return UnicodeUnescaper.unescape(builder.toString());
          } else {
            return builder.toString();
          }
        } else if (nextChar == '\\') {
          escaped = !escaped;
          containsEscaped = true;
        } else {
          escaped = false;
        }
      }
      // No closing quote in this chunk: keep all of it and mark the start of the next chunk.
      builder.append(tempBuffer, 0, readSize);
      reader.mark(tempBuffer.length);
    }
  }

  /**
   * Parses an int from the next token, quoted or bare; a JSON null or an empty quoted string gives
   * 0. Digits build up as a negative number so that Integer.MIN_VALUE fits, and the sign is
   * flipped at the end for positive input. Character.digit also accepts non-ASCII decimal digits,
   * and a leading plus sign is rejected as a non-digit.
   */
  private final int readInt(BufferedReader reader) throws AppException2, IOException {
    boolean negative;
    int cur;
    int limit;
    int len = readNumberToken(reader, NUMBER_BUFFER);
    if (len == 0) {
      return 0;
    }

    cur = 0;
    char[] buffer = NUMBER_BUFFER;

    if (len > 0) {
      char firstChar = buffer[cur];
      if (firstChar == '-') {
        negative = true;
        // Negative values may reach MIN_VALUE; positive values stop at -MAX_VALUE because they are
        // negated at the end.
        limit = Integer.MIN_VALUE;
        cur++;
      } else {
        negative = false;
        limit = -Integer.MAX_VALUE;
      }
    } else {
      throw new AppException2(TextCodec.decodeWithKey("", (short) (SeedState.getSeed() ^ 0x53e3)));
    }
    String errorMessage = TokenCodec.decodeWithKey("", (short) (KeyProvider.getSeed() ^ 0xffff9817));
    int result = 0;
    if (cur < len) {
      int digit = Character.digit(buffer[cur++], 10);
      if (digit < 0) {
        throw new AppException2(errorMessage);
      }
      result = -digit;
    }
    while (cur < len) {
      int digit = Character.digit(buffer[cur++], 10);
      if (digit < 0) {
        throw new AppException2(errorMessage);
      }
      short mask = (short) (RandomSource.getSeed() ^ 0xffff8f68);
      short step = (short) (RandomSource.getSeed() ^ 0xffffc303);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int current = cursor.next();
        CodeMapper mapper = CodeMapper.of(current);
        codes[count] = mapper.toCodePoint(mapper.toValue(current) - (mask + count) - step);
        count++;
      }
      String message = new String(codes, 0, count);
      // Integer.MIN_VALUE / 10: multiplying a smaller value by 10 would overflow.
      if (result < -214748364) {
        throw new AppException2(message);
      }
      result *= 10;
      // Second overflow check, after the multiply. For 2147483648, result is -2147483640 here
      // before the last digit, and limit + digit is -2147483647 + 8 = -2147483639, so the value is
      // rejected.
      if (result < limit + digit) {
        throw new AppException2(message);

      }
      result -= digit;
    }
    if (negative) {
      // cur > 1 means at least one digit followed the minus sign; "-5" returns -5, while a lone
      // "-" throws.
      if (cur > 1) {
        return result;
      } else {
          short mask = (short) (KeySource.getSeed() ^ 0x7246);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int current = cursor.next();
            CodeMapper mapper = CodeMapper.of(current);
            codes[count] = mapper.toCodePoint(mapper.toValue(current) - (mask + mask + mask + count));
            count++;
          }
        throw new AppException2(new String(codes, 0, count));
      }
    } else {
      return -result;
    }
  }

  /**
   * Same scheme as readInt with long bounds: accumulate negatively, check against Long.MIN_VALUE /
   * 10 before each multiply and against limit + digit after it, and negate at the end for positive
   * input.
   */
  private final long readLong(BufferedReader reader) throws AppException2, IOException {
    boolean negative;
    long cur;
    long limit;
    int len = readNumberToken(reader, NUMBER_BUFFER);
    if (len == 0) {
      return 0;
    }

    cur = 0;
    char[] buffer = NUMBER_BUFFER;

    if (len > 0) {
      char firstChar = buffer[(int) cur];
      if (firstChar == '-') {
        negative = true;
        limit = Long.MIN_VALUE;
        cur++;
      } else {
        negative = false;
        limit = -Long.MAX_VALUE;
      }
    } else {
      throw new AppException2(TextCodec.decodeWithSeed("", (short) (SeedSource.getSeed() ^ 0x4216)));
    }
    String errorMessage = StringCodec.decodeWithKeys("", (short) (SecureRandomSource.getSeed() ^ 0x289), (short) (SecureRandomSource.getSeed() ^ 0x5608));
    long result = 0;
    if (cur < len) {
      int digit = Character.digit(buffer[(int) cur++], 10);
      if (digit < 0) {
        throw new AppException2(errorMessage);
      }
      result = -digit;
    }
    while (cur < len) {
      int digit = Character.digit(buffer[(int) cur++], 10);
      if (digit < 0) {
        throw new AppException2(errorMessage);
      }
      String message = GlyphCodec.decodeWithKeys("", (short) (SeedProvider.getSeed() ^ 0xffffc2fc), (short) (SeedProvider.getSeed() ^ 0xffffba07));
      // Long.MIN_VALUE / 10: multiplying a smaller value by 10 would overflow.
      if (result < -922337203685477580L) {
          throw new AppException2(message);
      }
      result *= 10;
      if (result < limit + digit) {
          throw new AppException2(message);
      }
      result -= digit;
    }
    if (negative) {
      if (cur > 1) {
        return result;
      } else {
        short mask = (short) (SeedProvider.getSeed() ^ 0xffffc01c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
          int current = cursor.next();
          CodeMapper mapper = CodeMapper.of(current);
          int value = mapper.toValue(current);
          short[] keys = KeyTable.keys;
          codes[count] = mapper.toCodePoint((keys[count % keys.length] ^ mask + mask + count) + value);
          count++;
        }
        throw new AppException2(new String(codes, 0, count));
      }
    } else {
      return -result;
    }
  }

  /**
   * A null or empty quoted token gives null; otherwise the text goes to the BigInteger
   * constructor, whose NumberFormatException for bad text is not wrapped in AppException2.
   */
  private final BigInteger readBigInteger(BufferedReader reader) throws AppException2, IOException {
    int len = readNumberToken(reader, NUMBER_BUFFER);
    if (len == 0) {
      return null;
    } else {
      return new BigInteger(new String(NUMBER_BUFFER, 0, len));
    }
  }

  /**
   * Accepts true, false or null (read as false), bare or quoted. On an opening quote the loop runs
   * again with isQuoted set, so the quoted form of the literal is expected; a second opening quote
   * throws.
   */
  private final boolean readBoolean(BufferedReader reader, boolean isQuoted) throws AppException2, IOException {
    while (true) {
      char nextChar = nextNonWhitespace(reader);
      switch (nextChar) {
        case 'n':
          expectLiteral(reader, NULL_REST);
          return false;
        case 't':
          expectLiteral(reader, isQuoted ? TRUE_QUOTED_REST : TRUE_REST);
          return true;
        case 'f':
          expectLiteral(reader, isQuoted ? FALSE_QUOTED_REST : FALSE_REST);
          return false;
        case '"': {
          if (isQuoted) {
            short mask = (short) (SeedSource.getSeed() ^ 0x1d8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
              int current = cursor.next();
              CodeMapper mapper = CodeMapper.of(current);
              codes[count] = mapper.toCodePoint(mask + count + mapper.toValue(current));
              count++;
            }
            throw new AppException2(new String(codes, 0, count));
          }
          isQuoted = true;
          break;
        }
        default:
          throw new AppException2(new StringBuilder(19).append(GlyphCodec.decodeWithKey("", (short) (KeyProvider.getSeed() ^ 0xffffe207)))
                  .append(nextChar).toString());
      }
    }
  }

  /**
   * A null or empty quoted token gives 0; Float.parseFloat handles the rest and throws
   * NumberFormatException, not AppException2, on bad text.
   */
  private final float readFloat(BufferedReader reader) throws AppException2, IOException {
    int len = readNumberToken(reader, NUMBER_BUFFER);
    if (len == 0) {
      return 0;
    } else {
      return Float.parseFloat(new String(NUMBER_BUFFER, 0, len));
    }
  }

  /**
   * A null or empty quoted token gives 0; otherwise Double.parseDouble parses the text.
   */
  private final double readDouble(BufferedReader reader) throws AppException2, IOException {
    int len = readNumberToken(reader, NUMBER_BUFFER);
    if (len == 0) {
      return 0;
    } else {
      return Double.parseDouble(new String(NUMBER_BUFFER, 0, len));
    }
  }

  /**
   * Like readBigInteger: null for a null or empty quoted token, otherwise the BigDecimal
   * constructor parses the text.
   */
  private final BigDecimal readBigDecimal(BufferedReader reader) throws AppException2, IOException {
    int len = readNumberToken(reader, NUMBER_BUFFER);
    if (len == 0) {
      return null;
    } else {
      return new BigDecimal(new String(NUMBER_BUFFER, 0, len));
    }
  }

  /**
   * Reads an array of message objects for fieldDescriptor after its '[' has been consumed and
   * SCOPE_ARRAY pushed. Returns an empty list for [], null for null, and otherwise one new
   * instance per object, filled by readObject. Elements must be objects separated by commas.
   */
  @SuppressWarnings("unchecked")
  private final <T extends MessageTarget> ArrayList<T> readArray(BufferedReader reader, FieldDescriptor2<?, ?> fieldDescriptor) throws AppException2, IOException {

    short instanceMask = (short) (SeedState.getSeed() ^ 0xe13);
    int[] instanceCodes = new int["".length()];
    CharCursor instanceCursor = new CharCursor("");
    int instanceCount = 0;
    while (instanceCursor.hasNext()) {
      int current = instanceCursor.next();
      CodeMapper mapper = CodeMapper.of(current);
      int value = mapper.toValue(current);
      short[] keys = KeyTable.keys;
      instanceCodes[instanceCount] = mapper.toCodePoint((keys[instanceCount % keys.length] ^ instanceMask + instanceMask + instanceCount) + value);
      instanceCount++;
    }
    String someMessage = new String(instanceCodes, 0, instanceCount);
    ArrayList<T> result = new ArrayList<T>();
    char nextChar = nextNonWhitespace(reader);
    if (nextChar == ']') {
      endState(SCOPE_ARRAY);
      return result;
    } else if (nextChar == 'n') {
      expectLiteral(reader, NULL_REST);
      endState(SCOPE_ARRAY);
      return null;
    }
    String errorMessage = TextCodec.decodeWithSeed("", (short) (RandomState.getSeed() ^ 0xffff9c3b));
    if (nextChar != '{') {
        throw new AppException2(new StringBuilder(19).append(errorMessage)
                .append(nextChar).toString());
    }
    // Each pass reads one object whose '{' is already consumed, then expects ']' to finish or a
    // comma followed by the next '{'.
    while (true) {
      // readObject expects the object scope already on the stack and pops it itself.
      STATE_STACK.push(SCOPE_OBJECT);
      try {
        T message = (T) fieldDescriptor.createInstance();
        boolean hasContent = readObject(reader, message);
        if (hasContent) {
          result.add(message);
        } else {
          // The object had no fields.
          return result;
        }
      } catch (InstantiationException e) {
        throw new AppException2(someMessage, e);
      } catch (IllegalAccessException e) {
        throw new AppException2(someMessage, e);
      }
      nextChar = nextNonWhitespace(reader);
      if (nextChar == ']') {
        endState(SCOPE_ARRAY);
        return result;
      } else if (nextChar != ',') {
        throw new AppException2(new StringBuilder(19).append(errorMessage)
                .append(nextChar).toString());
      }
      nextChar = nextNonWhitespace(reader);
      if (nextChar == '{') {
      } else {
          short mask = (short) (KeyProvider.getSeed() ^ 0xffffd4b5);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int current = cursor.next();
            CodeMapper mapper = CodeMapper.of(current);
            codes[count] = mapper.toCodePoint(mask + mask + mask + count + mapper.toValue(current));
            count++;
          }
          throw new AppException2(new String(codes, 0, count));
      }
    }
  }

  /**
   * Returns the next character that is not whitespace, or 0 at end of input, so a NUL character in
   * the input looks the same as the end.
   */
  private final char nextNonWhitespace(BufferedReader reader) throws AppException2, IOException {
    int readSize = reader.read(ONE_CHAR_BUFFER);
    if (readSize == -1) {
      return 0;
    }
    while (Character.isWhitespace(ONE_CHAR_BUFFER[0])) {
      readSize = reader.read(ONE_CHAR_BUFFER);
      if (readSize == -1) {
        return 0;
      }
    }
    return ONE_CHAR_BUFFER[0];
  }

  /**
   * Reads a scalar token into tempBuffer and returns its length, which is 0 for null or an empty
   * quoted token. A quoted token's content is copied raw, without its quotes and with escapes left
   * in place, and the reader ends after the closing quote. A bare token runs up to the next '}',
   * ']', comma or whitespace, and that delimiter is left unread for the caller.
   */
  private final int readNumberToken(BufferedReader reader, char[] tempBuffer) throws AppException2, IOException {
    char firstChar = nextNonWhitespace(reader);
    short mask = (short) (SeedProvider.getSeed() ^ 0xffffb431);
    short step = (short) (SeedProvider.getSeed() ^ 0xffffb4c5);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int current = cursor.next();
      CodeMapper mapper = CodeMapper.of(current);
      codes[count] = mapper.toCodePoint((count * step ^ mask) + mapper.toValue(current));
      count++;
    }
    // Error text for running out of input, used at the start and when the token never ends.
    String errorMessage = new String(codes, 0, count);
    if (firstChar == 0) {
      throw new AppException2(errorMessage);
    } else if (firstChar == ',') {
      throw new AppException2(GlyphCodec.decodeWithSeed("", (short) (RandomState.getSeed() ^ 0xffffc193)));
    } else if (firstChar == 'n') {
      expectLiteral(reader, NULL_REST);
      return 0;
    }
    // Marked after the first character; the rewinds below count characters from this point.
    reader.mark(1024);
    int i;
    if (firstChar == '"') {
      boolean escaped = false;
      i = 0;
      while (i < tempBuffer.length && reader.read(tempBuffer, i, 1) != -1) {
        char nextChar = tempBuffer[i];
        if (Character.isISOControl(nextChar)) {
          throw new AppException2(TokenCodec.decodeWithKey("", (short) (SecureRandomSource.getSeed() ^ 0x3587)));
        } else if (nextChar == '"' && !escaped) {
          reader.reset();
          // i + 1 characters were read after the mark, the content plus the closing quote, so
          // skipping them leaves the reader just past the quote.
          reader.skip(i + 1);
          return i;
        } else if (nextChar == '\\') {
          escaped = !escaped;
        } else {
          escaped = false;
        }
        i++;
      }
    } else {
      // nextNonWhitespace already consumed the first character, so it is stored at index 0 and
      // reading continues at index 1.
      tempBuffer[0] = firstChar;

      i = 1;

      while (i < tempBuffer.length && reader.read(tempBuffer, i, 1) != -1) {
        char nextChar = tempBuffer[i];
        if (nextChar == '}' || nextChar == ',' || Character.isWhitespace(nextChar) || nextChar == ']') {
          reader.reset();
          // Characters 1 to i were read after the mark, the last being the delimiter, so skipping
          // i - 1 leaves the delimiter to be read next. For 42, the comma is at i = 2, so one
          // character is skipped and 2 is returned.
          reader.skip(i-1);
          // Ends the token text at its length, overwriting the copy of the delimiter.
          tempBuffer[i] = 0;
          return i;
        }
        i++;
      }
    }

    // A token that fills the whole buffer is rejected as too long; otherwise input ended before a
    // delimiter or closing quote.
    if (tempBuffer.length == i) {
      throw new AppException2(CharCodec.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0xffff9b29), (short) (RandomState.getSeed() ^ 0xfffff50a)));
    }
      throw new AppException2(errorMessage);


  }

  /**
   * Checks that the next characters equal expected exactly. It reads only as many as are still
   * expected, so nothing after the literal is consumed. A read may return fewer characters, so the
   * loop continues from offset i; end of input or any mismatch throws. expected must fit in
   * SHORT_BUFFER's 32 characters.
   */
  private final void expectLiteral(BufferedReader reader, char[] expected) throws AppException2, IOException {
    for (int i = 0; i < expected.length; ) {
      int read = reader.read(SHORT_BUFFER, 0, expected.length - i);
      if (read == -1) {
        throw new AppException2(CharCodec.decodePair("", (short) (SeedSource.getSeed() ^ 0x3168), (short) (SeedSource.getSeed() ^ 0x59d2)));
      } else {
        for (int j = 0; j < read; j++) {
          if (expected[j + i] != SHORT_BUFFER[j]) {
            throw new AppException2(StringCodec.decodePair("", (short) (KeyProvider.getSeed() ^ 0xffffe583), (short) (KeyProvider.getSeed() ^ 0xffffad1f)));
          }
        }
        i += read;
      }
    }
  }

  /**
   * Pops the top scope and requires it to be s, turning any nesting mismatch into an AppException2
   * whose text includes both the expected and the popped scope. An empty stack throws as well.
   */
  private final void endState(int s) throws AppException2 {
    short mask = (short) (SeedState.getSeed() ^ 0x6b83);
    short step = (short) (SeedState.getSeed() ^ 0x7969);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int current = cursor.next();
      CodeMapper mapper = CodeMapper.of(current);
      codes[count] = mapper.toCodePoint(mapper.toValue(current) - (count * step ^ mask));
      count++;
    }
    String message = new String(codes, 0, count);
    if (STATE_STACK.isEmpty()) {
      short emptyMask = (short) (RandomState.getSeed() ^ 0xffffe05c);
      short emptyStep = (short) (RandomState.getSeed() ^ 0xffffe2f1);
      int[] emptyCodes = new int["".length()];
      CharCursor emptyCursor = new CharCursor("");
      int emptyCount = 0;
      while (emptyCursor.hasNext()) {
        int current = emptyCursor.next();
        CodeMapper mapper = CodeMapper.of(current);
        int value = mapper.toValue(current);
        short[] keys = KeyTable.keys;
        emptyCodes[emptyCount] = mapper.toCodePoint(value - (keys[emptyCount % keys.length] ^ emptyCount * emptyStep + emptyMask));
        emptyCount++;
      }
      throw new AppException2(new StringBuilder(46)
              .append(message).append(s)
              .append(new String(emptyCodes, 0, emptyCount))
              .toString());
    }
    int check = STATE_STACK.pop();
    if (check != s) {
      throw new AppException2(new StringBuilder(46)
              .append(message).append(s).append(StringCodec.decodeWithKey("", (short) (RandomSource.getSeed() ^ 0xffffc141)))
              .append(check).toString());
    }
  }

  /**
   * Static entry points that forward to the private readers, so code holding this reader and its
   * BufferedReader, such as a ParserFactory given parse(this, reader) by readList, can read one
   * scalar at the current position.
   */
  public static int intOf(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return jsonReader.readInt(reader);
  }

  public static long longOf(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return jsonReader.readLong(reader);
  }

  public static float floatOf(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return jsonReader.readFloat(reader);
  }

  public static double doubleOf(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return jsonReader.readDouble(reader);
  }

  public static boolean booleanOf(StreamJsonReader jsonReader, BufferedReader reader, boolean isQuoted) throws AppException2, IOException {
    return jsonReader.readBoolean(reader, false);
  }

  public static String stringOf(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return jsonReader.readString(reader);
  }

  public static BigInteger bigIntegerOf(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return jsonReader.readBigInteger(reader);
  }

  public static BigDecimal bigDecimalOf(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return jsonReader.readBigDecimal(reader);
  }

  /**
   * A second set of names forwarding to the methods above; readFloat here is a static overload of
   * the private instance method with the same name.
   */
  public static long readLongFrom(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return longOf(jsonReader, reader);
  }

  public static float readFloat(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return floatOf(jsonReader, reader);
  }

  public static double readDoubleFrom(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return doubleOf(jsonReader, reader);
  }

  public static boolean readBooleanFrom(StreamJsonReader jsonReader, BufferedReader reader, boolean isQuoted) throws AppException2, IOException {
    return booleanOf(jsonReader, reader, isQuoted);
  }

  public static String readStringFrom(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return stringOf(jsonReader, reader);
  }

  public static BigInteger readBigIntegerFrom(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return bigIntegerOf(jsonReader, reader);
  }

  public static BigDecimal readBigDecimalFrom(StreamJsonReader jsonReader, BufferedReader reader) throws AppException2, IOException {
    return bigDecimalOf(jsonReader, reader);
  }

}
