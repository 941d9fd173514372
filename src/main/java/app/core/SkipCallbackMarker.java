/*
 * Runtime instance of Retrofit's SkipCallbackExecutor annotation, used by withMarker to add that
 * annotation to an array that lacks it. equals treats every SkipCallbackExecutor as equal.
 * hashCode returns 0, which matches the Annotation contract for an annotation with no members.
 */
package app.core;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

public final class SkipCallbackMarker implements SkipCallbackExecutor {
    /**
     * Shared instance of the {@link SkipCallbackExecutor} marker.
     */
    public static final SkipCallbackExecutor INSTANCE = new SkipCallbackMarker();

    /**
     * An array that already has the annotation comes back as the same array. Otherwise, for
     * example, [A, B] becomes a new [INSTANCE, A, B].
     */
    public static Annotation[] withMarker(Annotation[] annotations) {
        if (TypeUtils.isAnnotationPresent(annotations, SkipCallbackExecutor.class)) {
            return annotations;
        }

        Annotation[] newAnnotations = new Annotation[annotations.length + 1];
        // Place the marker first, before all other annotations.
        newAnnotations[0] = INSTANCE;
        System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
        return newAnnotations;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkipCallbackExecutor;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // The text is a prefix built at run time, then the annotation's class name, then a suffix
        // built character by character.
        StringBuilder builder = new StringBuilder().append(ScannerUtils.xorConstruct("", (short) (RandomState.getSeed() ^ 0x7fa7)))
                .append(SkipCallbackExecutor.class.getName());
        short seed = (short) (SecureRandomSource.getSeedInt() ^ 0x2890);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] shifts = KeyTable.SHIFTS;
            chars[length] = codec.encode(decoded - (shifts[length % shifts.length] ^ seed + length));
            length++;
        }
        return builder.append(new String(chars, 0, length)).toString();
    }
}
