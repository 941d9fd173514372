/*
 * Maps an integer index to a Fragment2 by delegating to ServiceKind.fromCode.
 */
package app.core;

public final class DefaultServiceProvider implements IndexedProvider {
    @Override
    public final Fragment2 getItem(int i) {
        return ServiceKind.fromCode(i);
    }
}
