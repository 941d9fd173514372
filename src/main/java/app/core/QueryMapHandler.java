/*
 * Applies a map-valued method parameter to a request builder by adding one header per entry, with
 * each value converted to a String by valueConverter. A null map, a null key or a null value
 * raises an error built by TypeUtils.buildParameterError from the method and the parameter index.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nullable;

public final class QueryMapHandler<T> extends ParameterHandler<Map<String, T>> {
  public final Method method;
  public final int parameterIndex;
  public final ValueConverter<T, String> valueConverter;

  public QueryMapHandler(
      Method method, int parameterIndex, ValueConverter<T, String> valueConverter) {
    this.method = method;
    this.parameterIndex = parameterIndex;
    this.valueConverter = valueConverter;
  }

  @Override
  public void apply(RequestBuilder6 builder, @Nullable Map<String, T> value) throws IOException {
    // A null map is rejected before any entry is examined.
    if (value == null) {
      short nullMapKey = (short) (KeyProviderI.getKey() ^ 0xffff95fd);
      int[] nullMapChars = new int["".length()];
      CodePointIterator nullMapIterator = new CodePointIterator("");
      int nullMapLength = 0;
      while (nullMapIterator.hasNext()) {
        int codePoint = nullMapIterator.next();
        CharMapper mapper = CharMapper.of(codePoint);
        nullMapChars[nullMapLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (nullMapKey + nullMapLength));
        nullMapLength++;
      }
      throw TypeUtils.buildParameterError(method, parameterIndex,
              new String(nullMapChars, 0, nullMapLength), new Object[0]);
    }

    // Entries are checked in the map's iteration order. Headers from earlier entries are already
    // on the builder when a later entry fails.
    for (Map.Entry<String, T> entry : value.entrySet()) {
      String entryKey = entry.getKey();
      if (entryKey == null) {
        throw TypeUtils.buildParameterError(method, parameterIndex,
                ReflectionUtil.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0xc0d), (short) (SecureRandomSource.getSeedInt() ^ 0x366b)), new Object[0]);
      }
      T entryValue = entry.getValue();
      if (entryValue == null) {
        StringBuilder message = new StringBuilder()
                .append(CryptoUtil.decode("", (short) (KeyProviderB.getKey() ^ 0xffff8c00), (short) (KeyProviderB.getKey() ^ 0xffff9ba6)))
                .append(entryKey);
        short suffixKey = (short) (RandomState.getSeed() ^ 0x13fc);
        int[] suffixChars = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
          int codePoint = suffixIterator.next();
          CharMapper mapper = CharMapper.of(codePoint);
          suffixChars[suffixLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (suffixKey ^ suffixLength));
          suffixLength++;
        }
        throw TypeUtils.buildParameterError(method, parameterIndex,
                message.append(new String(suffixChars, 0, suffixLength)).toString());
      }

      // The key and the converted value go straight to addHeader, so duplicate keys are passed on
      // as separate calls.
      builder.addHeader(entryKey, valueConverter.convert(entryValue));
    }
  }
}
