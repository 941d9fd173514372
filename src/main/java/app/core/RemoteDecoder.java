/*
 * Decoder that sends image data to a remote service and returns the decoded codes. The constructor
 * passes two runtime-built names to DetectorBase, stores the SyncStatus and calls getRemote() at
 * once. Each decode method checks isOperational, wraps its input with BufferWrapper and calls the
 * remote ConfigService. createRemote obtains a binder from the ProviderClient, turns it into a
 * RequestService and asks that service for the remote object, using the wrapped context and the
 * stored SyncStatus.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.nio.ByteBuffer;

public final class RemoteDecoder extends DetectorBase {
    public final SyncStatus service;

    public RemoteDecoder(Context ctx, SyncStatus service) {
        super(ctx, BarcodeReflectionUtil.decode("", (short) (ServiceSeed.get() ^ 0xffffc40c)), KeyedDecoder.decode("", (short) (KeySource.key() ^ 0x21d1)));
        this.service = service;
        getRemote();
    }

    /**
     * Returns an empty array when the decoder is not operational or when the remote call fails, so
     * an empty result does not by itself mean that nothing was found.
     */
    public final DecodedCode[] decodeBuffer(ByteBuffer buffer, PlaybackInfo config) {
        if (!isOperational()) {
            return new DecodedCode[0];
        }
        try {
            RemoteInterface value = BufferWrapper.wrap(buffer);
            ConfigService delegate = (ConfigService) getRemote();
            return Preconditions3.checkNotNull(delegate)
                    .queryBatch(value, config);
        } catch (RemoteException remoteException) {
            short tagSeed = (short) (KeyProviderI.get() ^ 0xffffb11f);
            int[] tagChars = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                tagChars[tagLength] = codec.charOf(codec.codeOf(codePoint) - (tagSeed + tagSeed + tagSeed + tagLength));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            short messageSeed = (short) (KeyProviderI.get() ^ 0xfffffb4a);
            int[] messageChars = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.codeOf(codePoint);
                short[] table = DecodeTable.KEYS;
                messageChars[messageLength] = codec.charOf(code - (table[messageLength % table.length] ^ messageSeed + messageLength));
                messageLength++;
            }
            Log.e(tag, new String(messageChars, 0, messageLength), remoteException);
            return new DecodedCode[0];
        }
    }

    /**
     * Works like decodeBuffer, but with a Bitmap input and the queryRecords call.
     */
    public final DecodedCode[] decodeBitmap(Bitmap image, PlaybackInfo config) {
        if (!isOperational()) {
            return new DecodedCode[0];
        }
        try {
            RemoteInterface value = BufferWrapper.wrap(image);
            ConfigService delegate = (ConfigService) getRemote();
            return Preconditions3.checkNotNull(delegate)
                    .queryRecords(value, config);
        } catch (RemoteException remoteException) {
            Log.e(ReflectionUtil.decode("", (short) (KeySource.key() ^ 0x3f9)),
                    TextCipher.decodeWithKeys("", (short) (ActivitySeed.get() ^ 0x31ce), (short) (ActivitySeed.get() ^ 0x3075)),
                    remoteException);
            return new DecodedCode[0];
        }
    }

    /** The same as {@link #decodeBuffer}. */
    public final DecodedCode[] detectBuffer(ByteBuffer buffer, PlaybackInfo config) {
        return decodeBuffer(buffer, config);
    }

    /** The same as {@link #decodeBitmap}. */
    public final DecodedCode[] detectBitmap(Bitmap image, PlaybackInfo config) {
        return decodeBitmap(image, config);
    }

    @Override
    public final void release() throws RemoteException {
        // When the decoder is not operational nothing is sent; otherwise the remote is told to
        // disconnect, and a RemoteException from that call propagates.
        if (isOperational()) {
            ConfigService delegate = (ConfigService) getRemote();
            Preconditions3.checkNotNull(delegate)
                    .disconnect();
        }
    }

    @Override
    public final Object createRemote(ProviderClient availableMatchingClient, Context ctx)
            throws RemoteException, ConfigException {
        IBinder binder = availableMatchingClient.instantiateBinder(CipherReflectionUtil.decodeStringWithKey("", (short) (SeedState.getSeed() ^ 0xfffffc69), (short) (SeedState.getSeed() ^ 0xffffc17b)));
        RequestService manager;
        // A missing binder makes this method return null without a request being sent.
        if (binder == null) {
            manager = null;
        } else {
            short descriptorSeed = (short) (KeySource.key() ^ 0x20f0);
            short descriptorStep = (short) (KeySource.key() ^ 0x768b);
            int[] descriptorChars = new int["".length()];
            CodePointIterator descriptorIterator = new CodePointIterator("");
            int descriptorLength = 0;
            while (descriptorIterator.hasNext()) {
                int codePoint = descriptorIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                descriptorChars[descriptorLength] = codec.charOf((descriptorLength * descriptorStep ^ descriptorSeed) + codec.codeOf(codePoint));
                descriptorLength++;
            }
            // queryLocalInterface returns the in-process implementation when the binder lives in
            // this process, and null otherwise. In that case the binder is wrapped in
            // RemoteServiceProxy3 so that calls go across processes.
            IInterface iface = binder.queryLocalInterface(new String(descriptorChars, 0, descriptorLength));
            if (iface instanceof RequestService) {
                manager = (RequestService) iface;
            } else {
                manager = new RemoteServiceProxy3(binder);
            }
        }
        if (manager == null) {
            return null;
        }
        RemoteInterface ctxObj = BufferWrapper.wrap(ctx);
        SyncStatus svc = Preconditions3.checkNotNull(service);
        // The context and the stored service are sent to the manager, and its reply becomes the
        // remote object.
        return manager.request(ctxObj, svc);
    }

}
