/*
 * An ObjectConstructor that returns a new, empty ArrayList on each construct call; construct does
 * not read the stored parent.
 */
package app.core;

import java.util.ArrayList;

public class ListFactory implements ObjectConstructor {
    public final ConstructorConstructor parent;

    public ListFactory(ConstructorConstructor constructorConstructor) {
        this.parent = constructorConstructor;
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }
}
