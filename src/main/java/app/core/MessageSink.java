/*
 * Declares two handlers, one taking an EncryptedKeyset and one taking a KeysetHandle2, and either
 * may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface MessageSink {
    void handleRequest(EncryptedKeyset keyset) throws IOException;

    void handleResponse(KeysetHandle2 handle) throws IOException;
}
