/*
 * Looks up items by index, passing each get call straight to IconRegistry.getIcon.
 */
package app.core;

public final class IconProvider implements ItemLookup {

    @Override
    public final Sized2 get(int index) {

        return IconRegistry.getIcon(index);

    }

}
