package app.core;

import java.util.List;

/** Builder of {@link Detail}. */
public final class AddressBookRecordBuilder extends MessageBuilder5<Detail, AddressBookRecordBuilder> {
    public AddressBookRecordBuilder() {
        super(Detail.getDefaultInstance());
    }

    public AddressBookRecordBuilder(Object unused) {
        this();
    }

    public String getTypeUrl() {
        return instance.getTypeUrl();
    }

    public AddressBookRecordBuilder setTypeUrl(String value) {
        ensureMutable();
        Detail.setTypeUrl(instance, value);
        return this;
    }

    public AddressBookRecordBuilder clearTypeUrl() {
        ensureMutable();
        Detail.clearTypeUrl(instance);
        return this;
    }

    public KeyTemplate getTemplate() {
        return instance.getTemplate();
    }

    public AddressBookRecordBuilder setTemplate(KeyTemplate value) {
        ensureMutable();
        Detail.setTemplate(instance, value);
        return this;
    }

    public boolean hasTemplate() {
        return instance.hasTemplate();
    }

    public AddressBookRecordBuilder mergeTemplate(KeyTemplate value) {
        ensureMutable();
        Detail.mergeTemplate(instance, value);
        return this;
    }

    public AddressBookRecordBuilder clearTemplate() {
        ensureMutable();
        Detail.clearTemplate(instance);
        return this;
    }



    // The names under which the key templates build envelope parameters.
    public AddressBookRecordBuilder setKekUri(String value) {
        return setTypeUrl(value);
    }

    public AddressBookRecordBuilder setDekTemplate(KeyTemplate value) {
        return setTemplate(value);
    }
}
