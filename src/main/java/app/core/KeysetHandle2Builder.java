package app.core;

import java.util.List;

/** Builder of {@link KeysetHandle2}. */
public final class KeysetHandle2Builder extends MessageBuilder5<KeysetHandle2, KeysetHandle2Builder> {
    public KeysetHandle2Builder() {
        super(KeysetHandle2.getDefaultInstance());
    }

    public KeysetHandle2Builder(Object unused) {
        this();
    }

    public int getPrimaryKeyId() {
        return instance.getPrimaryKeyId();
    }

    public int getPrimaryId() {
        return instance.getPrimaryKeyId();
    }

    public KeysetHandle2Builder setPrimaryKeyId(int value) {
        ensureMutable();
        KeysetHandle2.setPrimaryKeyId(instance, value);
        return this;
    }

    public KeysetHandle2Builder setPrimaryId(int value) {
        ensureMutable();
        KeysetHandle2.setPrimaryKeyId(instance, value);
        return this;
    }

    public KeysetHandle2Builder clearPrimaryKeyId() {
        ensureMutable();
        KeysetHandle2.clearPrimaryKeyId(instance);
        return this;
    }

    public List<Key> getKeyList() {
        return java.util.Collections.unmodifiableList(instance.getKeyList());
    }

    public List<Key> getKeys() {
        return java.util.Collections.unmodifiableList(instance.getKeyList());
    }

    public int getKeyCount() {
        return instance.getKeyCount();
    }

    public int size() {
        return instance.getKeyCount();
    }

    public Key getKey(int index) {
        return instance.getKey(index);
    }

    public Key getKeyAt(int index) {
        return instance.getKey(index);
    }

    public KeysetHandle2Builder addKey(Key value) {
        ensureMutable();
        KeysetHandle2.addKey(instance, value);
        return this;
    }

    public KeysetHandle2Builder setKey(int index, Key value) {
        ensureMutable();
        KeysetHandle2.setKey(instance, index, value);
        return this;
    }

    public KeysetHandle2Builder replaceKeyAt(int index, Key value) {
        ensureMutable();
        KeysetHandle2.setKey(instance, index, value);
        return this;
    }

    public KeysetHandle2Builder removeKey(int index) {
        ensureMutable();
        KeysetHandle2.removeKey(instance, index);
        return this;
    }

    public KeysetHandle2Builder addAllKey(Iterable<? extends Key> values) {
        ensureMutable();
        KeysetHandle2.addAllKey(instance, values);
        return this;
    }

    public KeysetHandle2Builder clearKey() {
        ensureMutable();
        KeysetHandle2.clearKey(instance);
        return this;
    }

    public KeysetHandle2 build() {
        return getDefaultInstanceForType();
    }

    public KeysetHandle2 buildPartial() {
        return getDefaultInstance();
    }

    public KeysetHandle2Builder removeKeyAt(int index) {
        return removeKey(index);
    }

}
