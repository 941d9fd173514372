/*
 * Merges several KeyMapper sources into one. reset, prepare and isReady pass to each source in
 * list order, and collect joins each source's SparseArray into one result, rejecting duplicate
 * keys. Single elements can't be put directly.
 */
package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines several data sources into one.
 */
public class CompositeSource extends KeyMapper<Object> {
    /**
     * Public and mutable: callers add sources here, and reset empties it after resetting each one.
     */
    public List<KeyMapper<? extends Object>> sources = new ArrayList<>();

    @Override
    public void reset() {
        for(KeyMapper<? extends Object> source : sources) {
            source.reset();
        }

        sources.clear();
    }

    public CompositeSource() {

    }

    /**
     * The tag is ignored; this just runs the no-argument constructor.
     */
    public CompositeSource(ConstructorTag tag) {
        this();
    }

    /**
     * Returns the field's own list as a raw List, so changes to it change the composite.
     */
    public static List getItems(CompositeSource source) {
        return source.sources;
    }

    @Override
    public SparseArray<Object> collect(FrameHolder holder) {
        SparseArray<Object> result =
                new SparseArray<Object>();

        for(KeyMapper<? extends Object> source : sources) {
            SparseArray<? extends Object> collect =
                    source.collect(holder);

            for(int i = 0; i < collect.size(); i++) {
                int currKey = collect.keyAt(i);

                // A key taken by an earlier source throws; for example, sources yielding keys
                // {1,2} and {2,5} fail on key 2.
                if(result.get(currKey) != null) {
                    throw new IllegalStateException(
                            new StringBuilder(104)
                            .append(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderB.getKey() ^ 0xffffcb38), (short) (KeyProviderB.getKey() ^ 0xffffba3d)))
                            .append(currKey)
                            .append(TextTools.decode("", (short) (KeyProviderI.getKey() ^ 0xffffca26)))
                            .toString());
                }

                // append keeps keys sorted even when the sources' key ranges interleave.
                result.append(currKey, collect.valueAt(i));
            }
        }

        return result;
    }

    @Override
    public void prepare(FrameHolder holder) {
        for(KeyMapper<? extends Object> source : sources) {
            source.prepare(holder);
        }
    }

    @Override
    public void put(Emitter2<Object> element) {
        throw new UnsupportedOperationException(
                CryptoUtil.decode("", (short) (SecureRandomSource.getSeedInt() ^ 23764), (short) (SecureRandomSource.getSeedInt() ^ 8362)));
    }

    @Override
    public boolean isReady() {
        // True only when every source is ready; an empty list yields true.
        for(KeyMapper<? extends Object> source : sources) {
            if(!source.isReady()) {
                return false;
            }
        }

        return true;
    }
}
