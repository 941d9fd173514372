package app.core;

/** A black and white image that a binarizer makes from a luminance source; the readers read from it. */
public final class BinaryBitmap {
    public final AbstractKeyWrapper binarizer;
    public BinaryBitmapSource matrix;

    public BinaryBitmap(AbstractKeyWrapper binarizer) {
        if (binarizer == null) throw new IllegalArgumentException("Binarizer must be non-null.");
        this.binarizer = binarizer;
    }

    public int getWidth() {
        return binarizer.getWidth();
    }

    public int getHeight() {
        return binarizer.getHeight();
    }

    /** One row of black (set) and white pixels. */
    public BitRow getBlackRow(int y, BitRow row) throws NotFoundException {
        return binarizer.update(y, row);
    }

    /** The whole image as black (set) and white bits, made once. */
    public BinaryBitmapSource getBlackMatrix() throws NotFoundException {
        if (matrix == null) matrix = binarizer.build();
        return matrix;
    }

    public BinaryBitmapSource getMatrix() throws NotFoundException {
        return getBlackMatrix();
    }

    public BinaryBitmap crop(int left, int top, int width, int height) {
        ByteGrid newSource = binarizer.getDelegate().cropUnsupported(left, top, width, height);
        return new BinaryBitmap(binarizer.withDelegate(newSource));
    }

    @Override
    public String toString() {
        try {
            return getBlackMatrix().toString();
        } catch (NotFoundException e) {
            return "";
        }
    }
}
