package app.core;

/** Told when the clock's AM/PM period is chosen (0 = AM, 1 = PM). */
public interface ClockDisplay {
    void setValue(int period);
}
