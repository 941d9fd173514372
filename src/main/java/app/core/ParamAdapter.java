/*
 * Adds a query entry made from a value converted to a string, passing the encoded flag through; a
 * null value adds nothing.
 */
package app.core;

import java.io.IOException;

import javax.annotation.Nullable;

public final class ParamAdapter<T> extends ParameterHandler<T> {
    public final boolean encoded;

    public final ValueConverter<T, String> converter;

    public ParamAdapter(ValueConverter<T, String> converter, boolean encoded) {
      this.converter = converter;
      this.encoded = encoded;
    }

    @Override public void apply(RequestBuilder6 requestBuilder, @Nullable T value)
        throws IOException {
      if (value == null) return; // Skip null values.

      // The converted string is the first argument and null the second.
      requestBuilder.addQueryParam(converter.convert(value), null, encoded);
    }
  }
