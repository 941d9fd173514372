package app.core;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Reads and writes a keyset in the clear (not encrypted by a master key) through a keyset store. */
public final class KeysetParser {
    private KeysetParser() {
    }

    /** Reads the cleartext keyset from {@code reader}. */
    public static PrimitiveSet parse(StreamPair reader) throws GeneralSecurityException, IOException {
        return PrimitiveSet.fromKeyset(reader.openReader());
    }

    /** Writes the keyset of {@code handle} in the clear to {@code writer}. */
    public static void write(PrimitiveSet handle, MessageSink writer) throws IOException {
        writer.handleResponse(handle.getKeyset());
    }
}
