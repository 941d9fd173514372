package app.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request body of form fields, each name and value already percent-encoded by {@link EncodedFormBuilder},
 * written as name=value pairs joined by '&amp;'.
 */
public final class EncodedForm extends ByteSource3 {
  public static final MediaType2 CONTENT_TYPE = MediaType2.tryParse("application/x-www-form-urlencoded");

  public final List<String> encodedNames;
  public final List<String> encodedValues;

  public EncodedForm(List<String> encodedNames, List<String> encodedValues) {
    this.encodedNames = Collections.unmodifiableList(new ArrayList<>(encodedNames));
    this.encodedValues = Collections.unmodifiableList(new ArrayList<>(encodedValues));
  }


  @Override
  public MediaType2 contentType() {
    return CONTENT_TYPE;
  }

  @Override
  public long contentLength() {
    return encoded().length;
  }

  @Override
  public void writeTo(BufferedByteSink sink) throws IOException {
    sink.write(encoded());
  }

  private byte[] encoded() {
    StringBuilder form = new StringBuilder();
    for (int i = 0; i < encodedNames.size(); i++) {
      if (i > 0) {
        form.append('&');
      }
      form.append(encodedNames.get(i)).append('=').append(encodedValues.get(i));
    }
    return form.toString().getBytes(StandardCharsets.UTF_8);
  }
}
