/*
 * Holds seven int counters that start at zero. The second constructor does not use its
 * ColorSwitchMap argument and acts like the first.
 */
package app.core;

public final class ParamCounters {
    public int counter0 = 0;
    public int counter1 = 0;
    public int counter2 = 0;
    public int counter3 = 0;
    public int counter4 = 0;
    public int counter5 = 0;
    public int counter6 = 0;

    public ParamCounters() {
    }

    public ParamCounters(ColorSwitchMap amView) {
        this();
    }
}
