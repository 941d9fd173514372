/*
 * Helpers for rx Observable return types. isObservable matches the exact Observable class only,
 * not subclasses, and observableOf asks TypeUtils.getSupertype for the Observable form of
 * returnType.
 */
package app.core;

import java.lang.reflect.Type;

import rx.Observable;

public final class RxTypes {

    public static boolean isObservable(Class<?> rawType) {
        return rawType == Observable.class;
    }

    public static Type observableOf(Type returnType, Class<?> rawType) {
        return TypeUtils.getSupertype(returnType, rawType, Observable.class);
    }

}
