/*
 * Declares conversion of a source object into a JsonElement, optionally guided by a Type.
 */
package app.core;

import java.lang.reflect.Type;

public interface AdapterFactory2 {
    JsonElement createAdapter(Object source, Type type);

    JsonElement createAdapter(Object source);
}
