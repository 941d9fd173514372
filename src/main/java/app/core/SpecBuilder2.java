/*
 * A builder seeded with ScanConfig3's default instance; the ValueSwitchMap constructor ignores its
 * argument and does the same.
 */
package app.core;

public final class SpecBuilder2 extends MessageBuilder7<ScanConfig3, SpecBuilder2> implements Checkable2 {
    public SpecBuilder2() {
        super(ScanConfig3.getDefaultInstance());
    }

    public SpecBuilder2(ValueSwitchMap valueSwitchMap) {
        this();
    }
}
