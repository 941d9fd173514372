/*
 * Call adapter factory that handles only HttpCall return types. For a parameterised HttpCall it
 * builds an ExecutorCallAdapter for the type argument and decides whether callbacks go through the
 * stored executor. A raw HttpCall is rejected with an exception, and any other type gets null.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import retrofit2.SkipCallbackExecutor;

public final class ExecutorAdapterFactory extends TypeTokens {

    @Nullable
    public final Executor callbackExecutor;

    public ExecutorAdapterFactory(@Nullable Executor executor) {
        this.callbackExecutor = executor;
    }

    @Override
    @Nullable
    public CallAdapter<?, ?> get(Type type, Annotation[] annotationArr, Retrofit apiClient) {
        Class rawType = TypeTokens.getRawType(type);
        Executor noExecutor = null;
        if (rawType != HttpCall.class) {
            // Returning null means this factory does not handle the type.
            return null;
        }
        if (type instanceof ParameterizedType) {
            Type typeArgument = TypeUtils.getTypeArgument(0, (ParameterizedType) type);
            // @SkipCallbackExecutor among the annotations gives a null executor; otherwise the
            // constructor's executor is used, which may itself be null.
            Executor executor = !TypeUtils.isAnnotationPresent(annotationArr, SkipCallbackExecutor.class) ? this.callbackExecutor : noExecutor;
            return new ExecutorCallAdapter(this, typeArgument, executor);
        }
        short key = (short) (KeyProvider4.key() ^ 0xffff8251);
        int[] decoded = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            // + binds tighter than ^, so each code point is lowered by table[i % table.length] ^
            // (key + i), with the table index wrapping around its length.
            decoded[i] = codec.fromValue(value - (table[i % table.length] ^ key + i));
            i++;
        }
        throw new IllegalArgumentException(new String(decoded, 0, i));
    }
}
