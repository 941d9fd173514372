package app.core;

/** Builder of {@link ValueEntry}: the description of one key of a keyset. */
public final class ValueEntryBuilder extends MessageBuilder5<ValueEntry, ValueEntryBuilder> {
    public ValueEntryBuilder() {
        super(ValueEntry.getDefaultInstance());
    }

    public String getTypeUrl() {
        return instance.getTypeUrl();
    }

    public ValueEntryBuilder setTypeUrl(String value) {
        ensureMutable();
        ValueEntry.setTypeUrl(instance, value);
        return this;
    }

    public KeyStatus getStatus() {
        return instance.getStatus();
    }

    public ValueEntryBuilder setStatus(KeyStatus value) {
        ensureMutable();
        ValueEntry.setStatus(instance, value);
        return this;
    }

    public int getKeyId() {
        return instance.getKeyId();
    }

    public ValueEntryBuilder setKeyId(int value) {
        ensureMutable();
        ValueEntry.setKeyId(instance, value);
        return this;
    }

    public OutputPrefixType getOutputPrefixType() {
        return instance.getOutputPrefixType();
    }

    public ValueEntryBuilder setOutputPrefixType(OutputPrefixType value) {
        ensureMutable();
        ValueEntry.setOutputPrefixType(instance, value);
        return this;
    }
}
