package com.zenvovo.imda.sdk.common;

/**
 * Standard user credential fields; the service keys them by their names.
 */
public enum CredentialField {
    password,
    pin;

    public String getId() {
        return name();
    }
}
