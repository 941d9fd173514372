/*
 * Finds every symbol in the image with MultiFinderDetector, then decodes each candidate and keeps
 * only the successes. NotFoundException is thrown only when detection finds nothing. If every
 * candidate fails to decode, the shared empty array is returned.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;

public final class MultiBarcodeReader extends QrDecoder {
    /**
     * A zero-length array holds nothing to change, so one instance serves every empty result.
     */
    public static final Section[] EMPTY_RESULT_ARRAY = new Section[0];

    public MultiBarcodeReader(BinaryBitmapSource binaryBitmapSource) {
        super(binaryBitmapSource);
    }

    public Section[] decodeMultiple(Map<DecodeHintType, ?> map) throws NotFoundException {
        ResultPointCallback resultPointCallback;
        BinaryBitmapSource image = getImage();
        // Null hints simply mean no result-point callback is passed to the detector.
        if (map == null) {
            resultPointCallback = null;
        } else {
            resultPointCallback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        }
        ThreeSlots[] detected = new MultiFinderDetector(image, resultPointCallback).detectMulti(map);
        if (detected.length == 0) {
            throw NotFoundException.getInstance();
        }
        ArrayList arrayList = new ArrayList();
        for (ThreeSlots slots : detected) {
            try {
                // A DecodeException2 on one candidate is dropped so the others still get decoded.
                // For example, three candidates with one failure give two results.
                arrayList.add(decodeMatrix(slots));
            } catch (DecodeException2 e) {
            }
        }
        if (arrayList.isEmpty()) {
            return EMPTY_RESULT_ARRAY;
        }
        return (Section[]) arrayList.toArray(new Section[arrayList.size()]);
    }
}
