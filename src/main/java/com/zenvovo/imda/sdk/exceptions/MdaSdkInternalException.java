package com.zenvovo.imda.sdk.exceptions;

/**
 * Fault found on the SDK side in data received from the service.
 */
public class MdaSdkInternalException extends Exception {
    public MdaSdkInternalException(String message) {
        super(message);
    }
}
