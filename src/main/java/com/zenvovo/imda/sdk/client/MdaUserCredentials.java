package com.zenvovo.imda.sdk.client;

import com.zenvovo.imda.sdk.models.IMdaUserCredentials;
import com.zenvovo.imda.sdk.utils.secure.SecureString;

import java.util.Map;

/**
 * User credentials returned by the service, keyed by credential id.
 */
public class MdaUserCredentials implements IMdaUserCredentials {
    public final Map<String, SecureString> mCredentials;

    public MdaUserCredentials(Map<String, SecureString> credentials) {
        mCredentials = credentials;
    }

    @Override
    public SecureString getCredential(String credentialId) {
        return mCredentials.get(credentialId);
    }
}
