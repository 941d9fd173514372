package app.core;

/** Read access to the fields of a {@link ValueItem} or its builder. */
public interface ValueItemOrBuilder extends Base {
    int getVersion();

    HashAlgorithm2 getHashType();

    int getSaltLength();

    CurveType getCurve();

    int getPointFormat();

    EncodingType getEncoding();
}
