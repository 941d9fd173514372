package app.core;

/**
 * A group of error correction blocks of one size, several of which make up the blocks of a symbol version.
 */
public final class EcBlockGroup {
    public final int count;
    public final int dataCodewords;

    public EcBlockGroup(int count, int dataCodewords) {
        this.count = count;
        this.dataCodewords = dataCodewords;
    }

    public int getCount() {
        return count;
    }

    public int getDataCodewords() {
        return dataCodewords;
    }
}
