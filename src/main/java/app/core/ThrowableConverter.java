/*
 * Translator that hands back the given RequestException itself as the Throwable.
 */
package app.core;

public final class ThrowableConverter implements ExceptionTranslator {
    @Override
    public Throwable translate(final RequestException t) {
        return t;
    }
}
