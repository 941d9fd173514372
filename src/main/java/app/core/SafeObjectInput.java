/*
 * ObjectInputStream subclass created through the stream's no-argument subclass constructor, with
 * nothing overridden.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;

public class SafeObjectInput extends ObjectInputStream {
    public SafeObjectInput() throws IOException {
    }
}
