package app.core;

/** The error codes of {@link RegisterErrorException}. */
public enum RegisterError {
    /** The request named a register that the device does not have. */
    WRONG_REGISTER
}
