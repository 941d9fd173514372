/*
 * Finds several barcodes in one image by decoding once, then decoding cropped strips to the left,
 * above, right and below each found code. Results from strips are shifted back into whole-image
 * coordinates with the accumulated offsets, and codes whose label was already found are not added
 * again. A branch stops past depth MAX_DEPTH, on a decode failure, or when a result has no points.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiBarcodeReader2 implements BarcodeReader2 {

    /**
     * Depth 0 is the full image and crops reach depth 4; a call at depth 5 returns at once.
     */
    public static final int MAX_DEPTH = 4;
    /**
     * A strip beside the found code is searched only if it is wider or taller than this many
     * pixels.
     */
    public static final int MIN_DIMENSION = 100;

    public final PrimitiveFactory4 delegate;

    public MultiBarcodeReader2(PrimitiveFactory4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public DataPacket[] decode(BinaryBitmap image) throws NotFoundException {
        return decodeWithHints(image, null);
    }

    @Override
    public DataPacket[] decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<DataPacket> results = new ArrayList<>();
        decodeRecursive(image, hints, results, 0, 0, 0);
        // An image with no decodable code is reported by this exception, never as an empty array.
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new DataPacket[results.size()]);
    }

    private void decodeRecursive(BinaryBitmap image,
                                 Map<DecodeHintType, ?> hints,
                                 List<DataPacket> results,
                                 int xOffset,
                                 int yOffset,
                                 int depth) {
        if (depth > MAX_DEPTH) {
            return;
        }

        DataPacket result;
        try {
            result = delegate.getPrimitiveWithConfig(image, hints);
        } catch (DecodeException2 nfe) {
            return;
        }

        // Duplicates are matched by label only; a duplicate is not added, but the search still
        // continues around it.
        boolean alreadyFound = false;
        for (DataPacket existingResult : results) {
            if (existingResult.getLabel().equals(result.getLabel())) {
                alreadyFound = true;
                break;
            }
        }
        if (!alreadyFound) {
            results.add(translateResult(result, xOffset, yOffset));
        }

        Point2[] resultPoints = result.getSegments();
        if (resultPoints == null || resultPoints.length == 0) {
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        // Bounds start inverted, min at the full size and max at zero, so the first non-null point
        // sets them.
        float minX = width;
        float minY = height;
        float maxX = 0.0f;
        float maxY = 0.0f;
        for (Point2 point : resultPoints) {
            if (point == null) {
                continue;
            }
            float x = point.getX();
            float y = point.getY();
            if (x < minX) {
                minX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y > maxY) {
                maxY = y;
            }
        }

        // Search the regions left, above, right and below the found code for further codes.
        if (minX > MIN_DIMENSION) {
            // Left and top strips start at the origin, so the offsets pass through unchanged.
            decodeRecursive(image.crop(0, 0, (int) minX, height),
                    hints, results, xOffset, yOffset, depth + 1);
        }
        if (minY > MIN_DIMENSION) {
            decodeRecursive(image.crop(0, 0, width, (int) minY),
                    hints, results, xOffset, yOffset, depth + 1);
        }
        // Example: a 640-wide image with points from x=200 to x=400 gives a left strip 200 wide at
        // offset 0 and this right strip from x=400, 240 wide, at xOffset+400.
        if (maxX < width - MIN_DIMENSION) {
            decodeRecursive(image.crop((int) maxX, 0, width - (int) maxX, height),
                    hints, results, xOffset + (int) maxX, yOffset, depth + 1);
        }
        if (maxY < height - MIN_DIMENSION) {
            decodeRecursive(image.crop(0, (int) maxY, width, height - (int) maxY),
                    hints, results, xOffset, yOffset + (int) maxY, depth + 1);
        }
    }

    /**
     * Returns the same object when there are no points; otherwise builds a new DataPacket with
     * shifted points, keeping null entries null and copying the extras.
     */
    public static DataPacket translateResult(DataPacket result, int xOffset, int yOffset) {
        Point2[] oldResultPoints = result.getSegments();
        if (oldResultPoints == null) {
            return result;
        }
        Point2[] newResultPoints = new Point2[oldResultPoints.length];
        for (int i = 0; i < oldResultPoints.length; i++) {
            Point2 oldPoint = oldResultPoints[i];
            if (oldPoint != null) {
                newResultPoints[i] = new Point2(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
            }
        }

        DataPacket newResult = new DataPacket(result.getLabel(),
                result.getData(),
                result.getLengthBits(),
                newResultPoints,
                result.getFormat(),
                result.getTimestamp());
        newResult.putAllExtras(result.getExtras());
        return newResult;
    }

}
