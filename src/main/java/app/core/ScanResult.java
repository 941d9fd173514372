package app.core;

/** A product code read from a UPC or EAN barcode, with the code in its UPC-A form. */
public final class ScanResult extends BaseRecord {
    public final String productId;
    public final String normalizedProductId;

    public ScanResult(String productId, String normalizedProductId) {
        super(Delimiters.PRODUCT);
        this.productId = productId;
        this.normalizedProductId = normalizedProductId;
    }

    public String getProductId() {
        return productId;
    }

    public String getNormalizedProductId() {
        return normalizedProductId;
    }

    @Override
    public String getDisplayText() {
        return productId;
    }
}
