/*
 * Holds a count and one or two EcBlockGroup entries. The constructors that also take an
 * EcBlockExtra hand off to the one- or two-group form, so the extra value is not stored.
 */
package app.core;

public final class ItemGroup2 {
    public final int count;
    public final EcBlockGroup[] items;

    public int getCount() {
        return this.count;
    }

    public EcBlockGroup[] getItems() {
        return this.items;
    }

    public ItemGroup2(int count, EcBlockGroup items) {
        super();
        this.count = count;
        // The single group is wrapped in a one-element array so getItems has the same shape for
        // either constructor.
        EcBlockGroup[] blocks = new EcBlockGroup[]{items};
        this.items = blocks;
    }

    public ItemGroup2(int count, EcBlockGroup blocks1, EcBlockGroup blocks2) {
        super();
        this.count = count;
        EcBlockGroup[] blocks = new EcBlockGroup[]{blocks1, blocks2};
        this.items = blocks;
    }

    public ItemGroup2(int count, EcBlockGroup blocks1, EcBlockGroup blocks2, EcBlockExtra blocks3) {
        this(count, blocks1, blocks2);
    }

    public ItemGroup2(int count, EcBlockGroup blocks1, EcBlockExtra blocks2) {
        this(count, blocks1);
    }


}
