/*
 * LinkedList of setting keys whose add accepts a key only when validator.hasCharacteristic
 * approves it. A rejected key is not stored, and add returns false instead of throwing.
 */
package app.core;

import java.util.LinkedList;

public class GuardedList2 extends LinkedList<SettingKey> {
    public final RequestProcessor listener;
    public final BleConnection validator;

    public GuardedList2(RequestProcessor listener, BleConnection validator) {
        this.listener = listener;
        this.validator = validator;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List, java.util.Deque, java.util.Queue
    public boolean add(SettingKey setting) {
        if (this.validator.hasCharacteristic(setting)) {
            return super.add(setting);
        }
        return false;
    }
}
