package app.core;

/** The fields of the AES parameters message: the IV size. */
public interface ValueSource2 {
    int getIvSize();

    int getValue();
}
