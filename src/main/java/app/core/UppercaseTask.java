/*
 * Stores State.raw converted to upper case, using the default locale, into State.upper. A null raw
 * throws NullPointerException.
 */
package app.core;

public class UppercaseTask implements Runnable {

    @Override
    public void run() {
        State.upper = State.raw.toUpperCase();
    }
}
