/*
 * Handles the outcome of a connection step for a SessionController. On success it logs a decoded
 * message, then asks the controller to issue all requests for the given BleConnection. On error it
 * only logs the exception message behind a decoded prefix.
 */
package app.core;

/**
 * Callback for connection lifecycle events.
 */
public class ConnectionCallback implements ResultCallback9<Void> {

    public final SessionController connection;

    public final BleConnection request;

    public ConnectionCallback(SessionController connection, BleConnection request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void onSuccess(Void ignored) {
        short key = (short) (KeySource.key() ^ 0xffffbd7c);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTranslator translator = CharTranslator.of(codePoint);
            // Each code point's index is shifted down by key plus its position before being mapped
            // back to a character.
            codes[i] = translator.fromIndex(translator.toIndex(codePoint) - (key + i));
            i++;
        }
        Logger3.debug(new String(codes, 0, i));
        SessionController.requestAll(connection, request);
    }

    @Override
    public void onError(HttpErrorException e) {
        Logger3.error(ReflectionUtil.decryptString("", (short) (RandomSource2.getFallbackInt() ^ 0x2184), (short) (RandomSource2.getFallbackInt() ^ 0x30c3)) + e.getMessage());
    }
}
