package com.zenvovo.imda.sdk.client;

import com.zenvovo.imda.sdk.models.IMdaUserIdentity;

import java.util.Map;

/**
 * User identity parsed from the service answer.
 */
public class MdaUserIdentity implements IMdaUserIdentity {
    public final String mUsername;
    public final String mDisplayName;
    public final String mDomain;
    public final Map<String, String> mAdditionalIdentityParts;

    public MdaUserIdentity(String username, String displayName, String domain, Map<String, String> additionalIdentityParts) {
        mUsername = username;
        mDisplayName = displayName;
        mDomain = domain;
        mAdditionalIdentityParts = additionalIdentityParts;
    }

    @Override
    public String getUsername() {
        return mUsername;
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    @Override
    public String getDomain() {
        return mDomain;
    }
}
