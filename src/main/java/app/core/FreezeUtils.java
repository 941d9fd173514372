/*
 * Turns collections of Freezable objects into new ArrayLists of their frozen forms, keeping the
 * order. The list and array variants size the result in advance. A null input or a null element
 * throws NullPointerException.
 */
package app.core;

import java.util.ArrayList;

public final class FreezeUtils {
    public static <T, E extends Freezable<T>> ArrayList<T> freezeList(ArrayList<E> arrayList) {
        ArrayList<T> arrayList2 = new ArrayList<>(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList2.add(arrayList.get(i).freeze());
        }
        return arrayList2;
    }

    public static <T, E extends Freezable<T>> ArrayList<T> freezeArray(E[] eArr) {
        ArrayList<T> arrayList = new ArrayList<>(eArr.length);
        for (E e : eArr) {
            arrayList.add(e.freeze());
        }
        return arrayList;
    }

    public static <T, E extends Freezable<T>> ArrayList<T> freezeIterable(Iterable<E> iterable) {
        // An Iterable gives no size, so the list grows as needed.
        ArrayList<T> arrayList = new ArrayList<>();
        for (E freezable : iterable) {
            arrayList.add(freezable.freeze());
        }
        return arrayList;
    }
}
