package com.zenvovo.imda.sdk.models;

/**
 * Identity of the user signed in to the MDA.
 */
public interface IMdaUserIdentity {
    String getUsername();

    String getDisplayName();

    String getDomain();
}
