package app.core;

public class ProviderHolder {
}
