/*
 * Retrofit call-adapter factory that handles only CompletableFuture return types and picks an
 * adapter from the future's type argument. A plain element type gets a CompletableFutureAdapter
 * for that type. A Response2 argument gets a CompletableFutureCallAdapter for the type nested
 * inside Response2. Other return types yield null, and a raw CompletableFuture or raw Response2
 * raises IllegalStateException.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

public final class FutureTypeAdapterFactory extends TypeTokens {

    /**
     * Shared instance; the factory keeps no state.
     */
    public static final TypeTokens INSTANCE = new FutureTypeAdapterFactory();

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotationArr, Retrofit restClient) {
        // Returning null tells Retrofit that this factory does not handle the type, so the next
        // factory is tried.
        if (TypeTokens.getRawType(type) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture gives no element type to adapt to.
        if (!(type instanceof ParameterizedType)) {
            short nextInt2 = (short) (RandomSource.nextInt2() ^ 1245);
            short nextInt22 = (short) (RandomSource.nextInt2() ^ 28618);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                iArr[i] = codec.fromValue(codec.toValue(codePoint) - (nextInt2 + i) - nextInt22);
                i++;
            }
            throw new IllegalStateException(new String(iArr, 0, i));
        }
        // For CompletableFuture<User> this is User. Taking the upper bound also resolves a
        // wildcard such as ? extends User to User.
        Type parameterUpperBound = TypeTokens.getParameterUpperBound(0, (ParameterizedType) type);
        if (TypeTokens.getRawType(parameterUpperBound) != Response2.class) {
            return new CompletableFutureAdapter<>(parameterUpperBound);
        }
        // A raw Response2 inside the future carries no body type either.
        if (!(parameterUpperBound instanceof ParameterizedType)) {
            short key = (short) (KeyProviderI.value() ^ -12241);
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i2 = 0;
            while (codePointIterator2.hasNext()) {
                int codePoint2 = codePointIterator2.next();
                CharCodec codec2 = CharCodec.of(codePoint2);
                iArr2[i2] = codec2.fromValue((key + key + i2) + codec2.toValue(codePoint2));
                i2++;
            }
            throw new IllegalStateException(new String(iArr2, 0, i2));
        }
        // For CompletableFuture<Response2<User>>, the adapter is built over User.
        return new CompletableFutureCallAdapter<>(TypeTokens.getParameterUpperBound(0, (ParameterizedType) parameterUpperBound));
    }
}
