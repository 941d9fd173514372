package app.core;

public class AddressBookRecord {
}
