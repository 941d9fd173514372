/*
 * Applies a Headers argument to a request builder. Non-null headers are added to the builder. Null
 * raises the error that TypeUtils.buildParameterError builds for the stored method and parameter
 * index, with a decoded message and an empty argument array.
 */
package app.core;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

public final class NullArgumentHandler extends ParameterHandler<Headers> {
    public final Method method;
    public final int paramIndex;

    public NullArgumentHandler(Method method, int paramIndex) {
        this.method = method;
        this.paramIndex = paramIndex;
    }

    @Override
    public void handleNull(RequestBuilder6 builder, @Nullable Headers headers) {
        if (headers != null) {
            builder.addHeaders(headers);
            // Returning here keeps the error path below for null only.
            return;
        }
        Object[] args = new Object[0];
        short key = (short) (RandomState.getSeed() ^ 0x598e);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        // Decodes the error message for a missing value
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.fromOffset((key ^ count) + mapper.toOffset(codePoint));
            count++;
        }
        throw TypeUtils.buildParameterError(this.method, this.paramIndex,
                new String(codePoints, 0, count), args);
    }
}
