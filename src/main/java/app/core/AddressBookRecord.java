package app.core;

/** A contact read from a scanned code: names, phones, addresses and the other fields of an address book entry. */
public final class AddressBookRecord extends BaseRecord {
    public final String[] names;
    public final String[] nicknames;
    public final String pronunciation;
    public final String[] phoneNumbers;
    public final String[] phoneTypes;
    public final String[] emails;
    public final String[] emailTypes;
    public final String instantMessenger;
    public final String note;
    public final String[] addresses;
    public final String[] addressTypes;
    public final String org;
    public final String birthday;
    public final String title;
    public final String[] urls;
    public final String[] geo;

    public AddressBookRecord(String[] names, String[] nicknames, String pronunciation, String[] phoneNumbers,
                             String[] phoneTypes, String[] emails, String[] emailTypes, String instantMessenger,
                             String note, String[] addresses, String[] addressTypes, String org, String birthday,
                             String title, String[] urls, String[] geo) {
        super(Delimiters.ADDRESSBOOK);
        this.names = names;
        this.nicknames = nicknames;
        this.pronunciation = pronunciation;
        this.phoneNumbers = phoneNumbers;
        this.phoneTypes = phoneTypes;
        this.emails = emails;
        this.emailTypes = emailTypes;
        this.instantMessenger = instantMessenger;
        this.note = note;
        this.addresses = addresses;
        this.addressTypes = addressTypes;
        this.org = org;
        this.birthday = birthday;
        this.title = title;
        this.urls = urls;
        this.geo = geo;
    }

    @Override
    public String getDisplayText() {
        StringBuilder result = new StringBuilder(100);
        appendTo(names, result);
        appendTo(nicknames, result);
        appendTo(pronunciation, result);
        appendTo(title, result);
        appendTo(org, result);
        appendTo(addresses, result);
        appendTo(phoneNumbers, result);
        appendTo(emails, result);
        appendTo(instantMessenger, result);
        appendTo(urls, result);
        appendTo(birthday, result);
        appendTo(geo, result);
        appendTo(note, result);
        return result.toString();
    }
}
