package app.core;

/** How an ECDSA signature is written: as a DER sequence or as the two fixed-length halves of IEEE P1363. */
public enum SignatureEncoding {
    IEEE_P1363,
    DER
}
