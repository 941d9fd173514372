package app.core;

public class CountryCodeReader {
}
