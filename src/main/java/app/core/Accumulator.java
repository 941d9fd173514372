/*
 * Holds one process-wide mutable double in a static field, starting at zero.
 */
package app.core;

public class Accumulator {
    
    public static double value = 0.0;
}
