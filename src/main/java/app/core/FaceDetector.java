/*
 * Forwards face detection requests to a remote service and turns its replies into DetectedFace
 * objects. The constructor passes two computed names to DetectorBase and keeps the settings.
 * createDelegate overrides a base class hook: it picks one of two binder names by a permission
 * check, then asks the resulting creator for a detector configured with those settings. detect and
 * detectFromBuffer send either three image planes or one buffer, plus a PlaybackInfo, through
 * getDelegate. Each returned entry is mapped by convertFace. When the service is unavailable or a
 * RemoteException occurs, both methods return an empty array instead of throwing.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.media.Image;
import android.os.RemoteException;
import android.util.Log;

import java.nio.ByteBuffer;

public final class FaceDetector extends DetectorBase {

    /**
     * Passed unchanged to fetchConfig in createDelegate, where it goes through checkNotNull before
     * use.
     */
    public final AdvSettings settings;

    public FaceDetector(Context context, AdvSettings advSettings) {
        super(context, decodePrimaryName(), decodeSecondaryName());
        this.settings = advSettings;
        // The returned delegate is discarded here; every later call fetches it again through
        // getDelegate.
        getDelegate();
    }

    // First name passed to the base detector.
    private static String decodePrimaryName() {
        short seed = (short) (SeedState.getSeed() ^ 0xffffb6aa);
        short seed2 = (short) (SeedState.getSeed() ^ 0xffffa783);
        // Sized to the source length in chars; the loop writes at most that many code points, and
        // new String reads only the first i entries.
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec charCodecForCodePoint = CharCodec.forCodePoint(codePoint);
            int value = charCodecForCodePoint.toValue(codePoint);
            short[] shifts = ShiftTable.VALUES;
            iArr[i] = charCodecForCodePoint.toCodePoint(value - (shifts[i % shifts.length] ^ i * seed2 + seed));
            i++;
        }
        return new String(iArr, 0, i);
    }

    // Second name passed to the base detector.
    private static String decodeSecondaryName() {
        // Same scheme with no table: the offset subtracted from the value is seed + i, so it grows
        // by one at each position.
        short seed = (short) (HashSeed.get() ^ 0xffff8033);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec charCodecForCodePoint = CharCodec.forCodePoint(codePoint);
            iArr[i] = charCodecForCodePoint.toCodePoint(charCodecForCodePoint.toValue(codePoint) - (seed + i));
            i++;
        }
        return new String(iArr, 0, i);
    }

    public final DetectedFace[] detect(Image.Plane[] planes, PlaybackInfo playbackInfo) {
        boolean available = isAvailable();
        // The tag is computed before the availability check, so both the unavailable branch and
        // the RemoteException branch can log with it.
        String tag = PairKeyDecoder.decode("", (short) (TagSeed.get() ^ 0x70fe), (short) (TagSeed.get() ^ 0x2fa2));
        // An unavailable service is logged as an error and reported as no faces, rather than as an
        // exception.
        if (!available) {
            short seed = (short) (SecureRandomSource.getSeedInt() ^ 0xfffff389);
            short seed2 = (short) (SecureRandomSource.getSeedInt() ^ 0xffffe555);
            int[] iArr = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i2 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec charCodecForCodePoint = CharCodec.forCodePoint(codePoint);
                // Unlike the name methods, this loop adds its offset: value + seed + i2 + seed2.
                iArr[i2] = charCodecForCodePoint.toCodePoint(seed + i2 + charCodecForCodePoint.toValue(codePoint) + seed2);
                i2++;
            }
            Log.e(tag, new String(iArr, 0, i2));
            return new DetectedFace[0];
        }
        // Only arrays of exactly three planes get past this check; any other length throws
        // IllegalArgumentException.
        if (planes != null && planes.length != 3) {
            throw new IllegalArgumentException(KeyedDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x6e64)));
        }
        try {
            // The arguments come in three groups: buffers, then pixel strides, then row strides,
            // each in plane order 0, 1, 2. Reordering any group would pair a buffer with the
            // strides of another plane.
            ParcelableSettings[] parcelableSettingsArrQueryItemsWithFilter = Preconditions3.checkNotNull((IRemoteLockService) getDelegate()).queryItemsWithFilter(BufferWrapper.wrap(planes[0].getBuffer()), BufferWrapper.wrap(planes[1].getBuffer()), BufferWrapper.wrap(planes[2].getBuffer()), planes[0].getPixelStride(), planes[1].getPixelStride(), planes[2].getPixelStride(), planes[0].getRowStride(), planes[1].getRowStride(), planes[2].getRowStride(), playbackInfo);
            // One DetectedFace is built for each entry the service returns, in the same order, so
            // the result length matches the reply.
            DetectedFace[] detectedFaceArr = new DetectedFace[parcelableSettingsArrQueryItemsWithFilter.length];
            for (int i = 0; i < parcelableSettingsArrQueryItemsWithFilter.length; i++) {
                detectedFaceArr[i] = convertFace(parcelableSettingsArrQueryItemsWithFilter[i]);
            }
            return detectedFaceArr;
        } catch (RemoteException e) {
            short seed = (short) (SecureRandomSource.getSeedInt() ^ 0xffffdfa7);
            int[] iArr = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i2 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec charCodecForCodePoint = CharCodec.forCodePoint(codePoint);
                iArr[i2] = charCodecForCodePoint.toCodePoint(seed + i2 + charCodecForCodePoint.toValue(codePoint));
                i2++;
            }
            Log.e(tag, new String(iArr, 0, i2), e);
            return new DetectedFace[0];
        }
    }

    /**
     * Single-buffer variant: it does no plane-count check, and when the service is unavailable it
     * returns an empty array without logging.
     */
    public final DetectedFace[] detectFromBuffer(ByteBuffer byteBuffer, PlaybackInfo playbackInfo) {
        if (!isAvailable()) {
            return new DetectedFace[0];
        }
        try {
            RemoteInterface wrapped = BufferWrapper.wrap(byteBuffer);
            ParcelableSettings[] parcelableSettingsArrQueryItems = Preconditions3.checkNotNull((IRemoteLockService) getDelegate()).queryItems(wrapped, playbackInfo);
            DetectedFace[] detectedFaceArr = new DetectedFace[parcelableSettingsArrQueryItems.length];
            for (int i = 0; i < parcelableSettingsArrQueryItems.length; i++) {
                detectedFaceArr[i] = convertFace(parcelableSettingsArrQueryItems[i]);
            }
            return detectedFaceArr;
        } catch (RemoteException e) {
            short seed = (short) (SeedState.getSeed() ^ 0xfffff180);
            int[] iArr = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i2 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec charCodecForCodePoint = CharCodec.forCodePoint(codePoint);
                // The offset subtracted here is three times the seed plus the position.
                iArr[i2] = charCodecForCodePoint.toCodePoint(charCodecForCodePoint.toValue(codePoint) - (seed + seed + seed + i2));
                i2++;
            }
            String tag = new String(iArr, 0, i2);
            // The log message is built by a second loop with its own seed. Both the tag and the
            // message are computed only on this failure path.
            short seed2 = (short) (MixSeed.get() ^ 0x2b50);
            int[] iArr2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i3 = 0;
            while (iterator2.hasNext()) {
                int codePoint2 = iterator2.next();
                CharCodec charCodecForCodePoint2 = CharCodec.forCodePoint(codePoint2);
                int value2 = charCodecForCodePoint2.toValue(codePoint2);
                short[] shifts = ShiftTable.VALUES;
                // By precedence this is shifts[i3 % length] ^ (seed2 + i3), and the result is
                // subtracted from the value.
                iArr2[i3] = charCodecForCodePoint2.toCodePoint(value2 - (shifts[i3 % shifts.length] ^ seed2 + i3));
                i3++;
            }
            Log.e(tag, new String(iArr2, 0, i3), e);
            return new DetectedFace[0];
        }
    }

    /**
     * Forwards the feature id to the service. It returns false both when the service is
     * unavailable and when the remote call fails, so false alone does not say which case happened.
     */
    public final boolean isFeatureSupported(int i) {
        if (!isAvailable()) {
            return false;
        }
        try {
            return Preconditions3.checkNotNull((IRemoteLockService) getDelegate()).isFeatureEnabled(i);
        } catch (RemoteException e) {
            short seed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x11b4);
            int[] iArr = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i2 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec charCodecForCodePoint = CharCodec.forCodePoint(codePoint);
                iArr[i2] = charCodecForCodePoint.toCodePoint(seed + seed + i2 + charCodecForCodePoint.toValue(codePoint));
                i2++;
            }
            String tag = new String(iArr, 0, i2);
            short seed2 = (short) (OffsetSeed.get() ^ 0xffff9342);
            short seed3 = (short) (OffsetSeed.get() ^ 0xffffd5a3);
            int[] iArr2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i3 = 0;
            while (iterator2.hasNext()) {
                int codePoint2 = iterator2.next();
                CharCodec charCodecForCodePoint2 = CharCodec.forCodePoint(codePoint2);
                // Two offsets are subtracted in sequence: seed2 + i3 first, then seed3.
                iArr2[i3] = charCodecForCodePoint2.toCodePoint(charCodecForCodePoint2.toValue(codePoint2) - (seed2 + i3) - seed3);
                i3++;
            }
            Log.e(tag, new String(iArr2, 0, i3), e);
            return false;
        }
    }

    @Override
    public final void release() throws RemoteException {
        // Unlike the query methods, this skips the isAvailable check and lets a RemoteException
        // reach the caller.
        Preconditions3.checkNotNull((IRemoteLockService) getDelegate()).releaseLock();
    }

    /**
     * Copies the reply's fields into a DetectedFace. A null points or regions array becomes an
     * empty array, so the resulting face never holds null for either.
     */
    public static DetectedFace convertFace(ParcelableSettings parcelableSettings) {
        int i = parcelableSettings.flags;
        // Only the minimum corner becomes a PointF; maxX and maxY are passed on as separate
        // floats.
        PointF pointF = new PointF(parcelableSettings.minX, parcelableSettings.minY);
        float f = parcelableSettings.maxX;
        float f2 = parcelableSettings.maxY;
        float f3 = parcelableSettings.angle;
        float f4 = parcelableSettings.weight;
        float f5 = parcelableSettings.ratio;
        float f6 = parcelableSettings.scale;
        float f7 = parcelableSettings.offsetX;
        float f8 = parcelableSettings.offsetY;
        float f9 = parcelableSettings.radius;
        ResultState[] resultStateArr = parcelableSettings.points;
        AnchorPoint[] anchorPointArr;
        if (resultStateArr == null) {
            anchorPointArr = new AnchorPoint[0];
        } else {
            anchorPointArr = new AnchorPoint[resultStateArr.length];
            for (int i2 = 0; i2 < resultStateArr.length; i2++) {
                ResultState resultState = resultStateArr[i2];
                // Each ResultState becomes an AnchorPoint whose position is (scaleX, scaleY) and
                // whose flags are copied as given.
                anchorPointArr[i2] = new AnchorPoint(new PointF(resultState.scaleX, resultState.scaleY), resultState.flags);
            }
        }
        ContourData[] contourDataArr = parcelableSettings.regions;
        PathSegment[] pathSegmentArr;
        if (contourDataArr == null) {
            pathSegmentArr = new PathSegment[0];
        } else {
            pathSegmentArr = new PathSegment[contourDataArr.length];
            for (int i3 = 0; i3 < contourDataArr.length; i3++) {
                ContourData contourData = contourDataArr[i3];
                pathSegmentArr[i3] = new PathSegment(contourData.points, contourData.type);
            }
        }
        // The constructor order differs from the field order: the two arrays come right after
        // ratio, and scale, offsetX, offsetY and radius follow them.
        return new DetectedFace(i, pointF, f, f2, f3, f4, f5, anchorPointArr, pathSegmentArr, f6, f7, f8, f9);
    }

    @Override
    public final Object createDelegate(ProviderClient serviceBridge, Context context) throws RemoteException, ConfigException {
        IConfigService detectorCreator;
        // The permission check only decides which binder name is instantiated. Each branch
        // computes its name with a different formula, and both then take the same creation path.
        if (PermissionChecker.hasPermission(context, ShiftDecoder.decode("", (short) (TagSeed.get() ^ 0x7d69)))) {
            short seed = (short) (SeedState.getSeed() ^ 0xffffac06);
            short seed2 = (short) (SeedState.getSeed() ^ 0xffff9929);
            int[] iArr = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec charCodecForCodePoint = CharCodec.forCodePoint(codePoint);
                int value = charCodecForCodePoint.toValue(codePoint);
                short[] shifts = ShiftTable.VALUES;
                // By precedence the offset is shifts[i % length] ^ (seed + seed + i * seed2), and
                // it is added to the value.
                iArr[i] = charCodecForCodePoint.toCodePoint((shifts[i % shifts.length] ^ seed + seed + i * seed2) + value);
                i++;
            }
            detectorCreator = DetectorCreatorStub.asInterface(serviceBridge.instantiateBinder(new String(iArr, 0, i)));
        } else {
            short seed3 = (short) (SeedState.getSeed() ^ 0xffff96f1);
            short seed4 = (short) (SeedState.getSeed() ^ 0xffffdd81);
            int[] iArr2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i4 = 0;
            while (iterator2.hasNext()) {
                int codePoint2 = iterator2.next();
                CharCodec charCodecForCodePoint2 = CharCodec.forCodePoint(codePoint2);
                // The parentheses make the XOR happen before the addition: (i4 * seed4 ^ seed3) is
                // added to each value.
                iArr2[i4] = charCodecForCodePoint2.toCodePoint((i4 * seed4 ^ seed3) + charCodecForCodePoint2.toValue(codePoint2));
                i4++;
            }
            detectorCreator = DetectorCreatorStub.asInterface(serviceBridge.instantiateBinder(new String(iArr2, 0, i4)));
        }
        // If the binder does not yield a creator, null is returned in place of a delegate.
        if (detectorCreator == null) {
            return null;
        }
        // The context is wrapped for transport, and the settings go through checkNotNull before
        // they are sent.
        return detectorCreator.fetchConfig(BufferWrapper.wrap(context), Preconditions3.checkNotNull(this.settings));
    }
}
