/*
 * Fans one Callback6 result or error out to every registered observer, in list order, so one
 * source can feed many listeners. Each observer call is wrapped on its own, so an exception from
 * one observer is logged through Logger3 and the loop goes on to the next. The observers live in a
 * plain ArrayList, so adding or removing an observer from inside a callback changes the list being
 * iterated, which the ArrayList iterator rejects.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CompositeObserver<T> implements Callback6<T> {
    /**
     * Duplicates are kept: an observer added twice is called twice per event, and removeObserver
     * drops only the first match.
     */
    public List<Callback6<T>> observers = new ArrayList<>();

    public void addObserver(Callback6<T> observer) {
        observers.add(observer);
    }

    public void removeObserver(Callback6<T> observer) {
        observers.remove(observer);
    }

    public boolean hasNoObservers() {
        return observers.isEmpty();
    }

    @Override
    public void onSuccess(T b) {
        for (Callback6<T> observer : observers) {
            try {
                observer.onSuccess(b);
            } catch (Exception e) {
                // The log message is built code point by code point, each offset moved by both
                // keys and its index, so equal characters at different positions shift
                // differently.
                short key1 = (short) (SaltSource.value() ^ 0xffffa5c9);
                short key2 = (short) (SaltSource.value() ^ 0xffffd8e6);
                int[] message = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    message[length] = shifter.fromOffset(shifter.toOffset(codePoint) - (key1 + length) + key2);
                    length++;
                }
                Logger3.errorWithThrowable(new String(message, 0, length), e);
            }
        }
    }

    @Override
    public void onError(GeneralException e) {
        for (Callback6<T> observer : observers) {
            try {
                observer.onError(e);
            } catch (Exception e1) {
                short key = (short) (MaskSource.value() ^ 0xffffd94a);
                int[] message = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    int offset = shifter.toOffset(codePoint);
                    short[] table = KeyTable.VALUES;
                    // Java binds + tighter than ^, so this is the table entry XOR (key + index),
                    // not (entry XOR key) + index; the entry is picked by index modulo the table
                    // length.
                    message[length] = shifter.fromOffset(offset - (table[length % table.length] ^ key + length));
                    length++;
                }
                Logger3.errorWithThrowable(new String(message, 0, length), e1);
            }
        }
    }
}
