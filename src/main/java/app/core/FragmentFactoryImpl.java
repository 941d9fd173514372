/*
 * Returns the fragment for an index by delegating to FragmentProvider.createFragment.
 */
package app.core;

public final class FragmentFactoryImpl implements IndexedProvider {
    @Override
    public Fragment2 getItem(int i) {
        return FragmentProvider.createFragment(i);
    }
}
