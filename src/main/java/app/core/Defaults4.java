/*
 * Holds one static int counter that starts at zero; instances carry no state.
 */
package app.core;

public class Defaults4 {

    public static int counter = 0;

    public Defaults4() {}
}
