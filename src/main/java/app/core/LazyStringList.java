/*
 * A list of strings whose backing ArrayList stores each entry as a String, a ByteString or a
 * byte[], converting between forms only when an element is read. get caches the decoded String
 * back into the slot when the bytes are valid UTF-8, while getBlock and removeItem cache the byte
 * form they produce. Every mutator calls ensureIsMutable first and most bump modCount; the shared
 * EMPTY instance is frozen by makeImmutable in the static block. The static helpers expose the
 * private insert and replace operations and the conversion functions to other classes.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class LazyStringList extends AbstractMutableList<String> implements ChunkList, RandomAccess {
    /**
     * Shared empty instance, frozen by makeImmutable in the static block.
     */
    public static final LazyStringList EMPTY = new LazyStringList();
    public static final ChunkList UNMODIFIABLE_EMPTY = EMPTY;
    /**
     * Each element is a String, ByteString or byte[]; the casts in get and the converters assume
     * nothing else, so any other type throws ClassCastException.
     */
    public final List<Object> list;

    public static ByteString asByteString(Object obj) {
        return toByteString(obj);
    }

    public static void addByteArrayAt(LazyStringList lazyStringList, int n, byte[] byArray) {
        lazyStringList.insertByteArray(n, byArray);
    }

    public static Object setByteStringAt(LazyStringList lazyStringList, int n, ByteString byteString) {
        return lazyStringList.replaceByteString(n, byteString);
    }

    public static void addByteStringAt(LazyStringList lazyStringList, int n, ByteString byteString) {
        lazyStringList.insertByteString(n, byteString);
    }

    public static Object setByteArrayAt(LazyStringList lazyStringList, int n, byte[] byArray) {
        return lazyStringList.replaceByteArray(n, byArray);
    }

    public static byte[] toByteArray(Object obj) {
        return LazyStringList.toByteArrayValue(obj);
    }

    public static LazyStringList getEmpty() {
        return EMPTY;
    }

    /**
     * Starts with room for 10 elements.
     */
    public LazyStringList() {
        this(10);
    }

    public LazyStringList(int n) {
        this(new ArrayList<Object>(n));
    }

    /**
     * Fills through addAll, which takes the raw elements from toList, so byte forms are kept
     * instead of being decoded.
     */
    public LazyStringList(ChunkList chunkList) {
        this.list = new ArrayList<Object>(chunkList.size());
        this.addAll(chunkList);
    }

    public LazyStringList(List<String> list) {
        this(new ArrayList<Object>(list));
    }

    /**
     * Uses the given list directly without copying, so later changes to it show through this one.
     */
    public LazyStringList(ArrayList<Object> arrayList) {
        this.list = arrayList;
    }

    /**
     * The capacity must be at least the current size; the copy shares element objects, including
     * byte arrays, with this list.
     */
    public LazyStringList mutableCopyWithCapacity(int n) {
        if (n < this.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<Object> arrayList = new ArrayList<Object>(n);
        arrayList.addAll(this.list);
        return new LazyStringList(arrayList);
    }

    @Override
    public String get(int n) {
        String string;
        Object obj = this.list.get(n);
        if (obj instanceof String) {
            return (String)obj;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString)obj;
            String string2 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.list.set(n, string2);
            }
            return string2;
        }
        byte[] byArray = (byte[])obj;
        String string3 = string = ByteUtil.fromBytes(byArray);
        if (ByteUtil.isValidUtf8(byArray)) {
            this.list.set(n, string);
        }
        return string3;
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public String set(int n, String string) {
        // Returns the previous element as a String whatever form it had; modCount is left alone
        // because the size does not change.
        this.ensureIsMutable();
        return LazyStringList.asString(this.list.set(n, string));
    }

    @Override
    public void add(int n, String string) {
        this.ensureIsMutable();
        this.list.add(n, string);
        ++this.modCount;
    }

    private void insertByteString(int n, ByteString byteString) {
        this.ensureIsMutable();
        this.list.add(n, byteString);
        ++this.modCount;
    }

    private void insertByteArray(int n, byte[] byArray) {
        this.ensureIsMutable();
        this.list.add(n, byArray);
        ++this.modCount;
    }

    @Override
    public boolean addAll(Collection<? extends String> collection) {
        return this.addAll(this.size(), collection);
    }

    @Override
    public boolean addAll(int n, Collection<? extends String> collection) {
        this.ensureIsMutable();
        // A ChunkList source gives its raw elements, so byte forms are inserted as they are.
        Collection<?> items = collection instanceof ChunkList ? ((ChunkList)collection).toList() : collection;
        boolean bl = this.list.addAll(n, items);
        ++this.modCount;
        return bl;
    }

    @Override
    public boolean addAllItems(Collection<? extends ByteString> collection) {
        this.ensureIsMutable();
        boolean bl = this.list.addAll(collection);
        ++this.modCount;
        return bl;
    }

    @Override
    public boolean addAllBlocks(Collection<byte[]> collection) {
        this.ensureIsMutable();
        boolean bl = this.list.addAll(collection);
        ++this.modCount;
        return bl;
    }

    @Override
    public String remove(int n) {
        this.ensureIsMutable();
        Object obj = this.list.remove(n);
        ++this.modCount;
        return LazyStringList.asString(obj);
    }

    @Override
    public void clear() {
        this.ensureIsMutable();
        this.list.clear();
        ++this.modCount;
    }

    @Override
    public void addItem(ByteString byteString) {
        this.ensureIsMutable();
        this.list.add(byteString);
        ++this.modCount;
    }

    @Override
    public void addBlock(byte[] byArray) {
        this.ensureIsMutable();
        this.list.add(byArray);
        ++this.modCount;
    }

    @Override
    public Object getItem(int n) {
        return this.list.get(n);
    }

    @Override
    public ByteString removeItem(int n) {
        Object obj = this.list.get(n);
        ByteString byteString = LazyStringList.toByteString(obj);
        if (byteString != obj) {
            this.list.set(n, byteString);
        }
        return byteString;
    }

    @Override
    public byte[] getBlock(int n) {
        Object obj = this.list.get(n);
        byte[] byArray = LazyStringList.toByteArrayValue(obj);
        if (byArray != obj) {
            this.list.set(n, byArray);
        }
        return byArray;
    }

    @Override
    public void setItem(int n, ByteString byteString) {
        this.replaceByteString(n, byteString);
    }

    private Object replaceByteString(int n, ByteString byteString) {
        this.ensureIsMutable();
        return this.list.set(n, byteString);
    }

    @Override
    public void setBlock(int n, byte[] byArray) {
        this.replaceByteArray(n, byArray);
    }

    private Object replaceByteArray(int n, byte[] byArray) {
        this.ensureIsMutable();
        return this.list.set(n, byArray);
    }

    /**
     * Anything that is neither a String nor a ByteString is cast to byte[].
     */
    public static String asString(Object object) {
        if (object instanceof String) {
            return (String)object;
        }
        if (object instanceof ByteString) {
            return ((ByteString)object).toStringUtf8();
        }
        return ByteUtil.fromBytes((byte[])object);
    }

    public static ByteString toByteString(Object object) {
        if (object instanceof ByteString) {
            return (ByteString)object;
        }
        if (object instanceof String) {
            return ByteString.copyFromUtf8((String)object);
        }
        return ByteString.copyFrom((byte[])object);
    }

    public static byte[] toByteArrayValue(Object object) {
        if (object instanceof byte[]) {
            return (byte[])object;
        }
        if (object instanceof String) {
            return ByteUtil.toUtf8Bytes((String)object);
        }
        return ((ByteString)object).toByteArray();
    }

    @Override
    public List<?> toList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public void addAll2(ChunkList chunkList) {
        this.ensureIsMutable();
        for (Object object : chunkList.toList()) {
            if (object instanceof byte[]) {
                byte[] byArray = (byte[])object;
                this.list.add(Arrays.copyOf(byArray, byArray.length));
                continue;
            }
            this.list.add(object);
        }
    }

    @Override
    public List<byte[]> getBlocks() {
        return new ByteArrayListView(this);
    }

    @Override
    public List<ByteString> asByteStringList() {
        return new ByteStringList(this);
    }

    @Override
    public ChunkList copy() {
        if (this.isModifiable()) {
            return new ReadOnlyList(this);
        }
        return this;
    }

    static {
        // Runs after EMPTY is assigned, so the shared instance is frozen before any other code can
        // use it.
        EMPTY.makeImmutable();
    }
}
