package com.zenvovo.imda.sdk.common;

/**
 * Basic parts of a user identity; the service sends them under these names.
 */
public enum MdaUserInfo {
    username,
    displayName,
    domain
}
