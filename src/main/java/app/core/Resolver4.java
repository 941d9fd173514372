/*
 * Contract for turning one string into another string, together with two constants: a timeout of
 * 5000 ms (five seconds) and a version number of 1.
 */
package app.core;

public interface Resolver4 {
   long TIMEOUT_MS = 5000L;
   int VER = 1;

   String resolve(String input);
}
