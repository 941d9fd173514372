/*
 * Produces instances of a Serializable class by reading them from an ObjectInputStream opened over
 * a ConcatHeaderStream for that type. The annotation marks it for Objenesis as a
 * serialization-based instantiator. The stream is opened once in the constructor, and each
 * getValue call reads the next object from that same stream.
 */
package app.core;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import org.objenesis.instantiator.annotations.Instantiator;
import org.objenesis.instantiator.annotations.Typology;

@Instantiator(Typology.SERIALIZATION)
public class SerializationInstantiator<T> implements ValueSource<T> {

    /**
     * Created once by the constructor and read by every getValue call, so successive calls consume
     * the stream in order.
     */
    public ObjectInputStream objectInput;

    public SerializationInstantiator(Class<T> type) {
        // Only Serializable types get a stream. Any other type fails at once with a
        // NotSerializableException, wrapped in WrappedRuntimeException, whose message is the type
        // followed by a computed suffix.
        if (Serializable.class.isAssignableFrom(type)) {
            try {
                ConcatHeaderStream stream = new ConcatHeaderStream(type);
                objectInput = new ObjectInputStream(stream);
            } catch (IOException e) {
                short s = (short) (KeySource.key() ^ 0xffffbbfc);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[i] = codec.encode(codec.decode(codePoint) - (s + s + i));
                    i++;
                }
                // An IOException while opening the stream becomes an Error whose text ends with
                // the original exception message.
                throw new Error(new String(codes, 0, i) + e.getMessage());
            }
        } else {
            short s = (short) (KeyProviderB.value() ^ 0xffff882b);
            short s1 = (short) (KeyProviderB.value() ^ 0xffffb801);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is lowered by (index times s1) XOR s.
                codes[i] = codec.encode(codec.decode(codePoint) - (i * s1 ^ s));
                i++;
            }
            throw new WrappedRuntimeException(new NotSerializableException(type + new String(codes, 0, i)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        // A missing class becomes an Error carrying the original message. Any other failure,
        // including I/O errors, is wrapped in WrappedRuntimeException.
        try {
            // Unchecked cast: the object is returned as T without a type check, so a mismatch only
            // surfaces where the caller uses it.
            return (T) objectInput.readObject();
        } catch (ClassNotFoundException e) {
            short s = (short) (MaskSource.value() ^ 0x4a03);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[i] = codec.encode(codec.decode(codePoint) - (s ^ i));
                i++;
            }
            throw new Error(new String(codes, 0, i) + e.getMessage());
        } catch (Exception e2) {
            throw new WrappedRuntimeException(e2);
        }
    }
}
