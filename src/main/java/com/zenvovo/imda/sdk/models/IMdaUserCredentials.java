package com.zenvovo.imda.sdk.models;

import com.zenvovo.imda.sdk.utils.secure.SecureString;

/**
 * Credentials of the user signed in to the MDA.
 */
public interface IMdaUserCredentials {
    /**
     * @param credentialId id of a credential field (see {@link com.zenvovo.imda.sdk.common.CredentialField#getId()})
     *                     or the name of a custom credential
     * @return the credential value, or null when the service did not return it
     */
    SecureString getCredential(String credentialId);
}
