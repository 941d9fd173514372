/*
 * Carries a Bitmap across a Parcel by writing its pixels to a temporary file and parcelling only a
 * file descriptor, a version code and flags. A holder built from a Bitmap starts loaded. Before
 * writeToParcel, setCacheDir must have been called, because createTempOutput writes the pixel file
 * into that directory and stores the descriptor. A holder built from a descriptor loads lazily in
 * getBitmap, which reads back the same layout: byte count, width, height, config name, then the
 * raw pixels. releaseFile closes the descriptor only when the bitmap was never loaded.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public class BitmapHolder extends AbstractSafeParcelable implements ParcelableValue {
    public static final Parcelable.Creator<BitmapHolder> CREATOR = new BitmapHolderCreator();

    public Bitmap bitmap;
    /**
     * True once bitmap holds the pixels; while it is false, fileDescriptor is the source of the
     * data.
     */
    public boolean bitmapLoaded;
    public File cacheDir;
    /**
     * Null for a Bitmap-built holder until writeToParcel creates the temporary file, and set back
     * to null after each write.
     */
    public ParcelFileDescriptor fileDescriptor;
    public final int versionCode;
    public final int flags;

    public BitmapHolder(int versionCode, ParcelFileDescriptor parcelFileDescriptor, int flags) {
        this.versionCode = versionCode;
        this.fileDescriptor = parcelFileDescriptor;
        this.flags = flags;
        this.bitmap = null;
        this.bitmapLoaded = false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // Adds flag 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE, to the flags used for the
        // descriptor write below.
        int writeFlags = parcelableFlags | 1;
        // Only the Bitmap-backed case needs a file; createTempOutput also assigns fileDescriptor,
        // so it is set before the header is written.
        if (this.fileDescriptor == null) {
            Bitmap bitmap = (Bitmap) Preconditions3.checkNotNull(this.bitmap);
            // The buffer size is row stride times height. For example, 400 bytes per row and 300
            // rows give 120000 bytes, which copyPixelsToBuffer fills.
            ByteBuffer allocate = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
            bitmap.copyPixelsToBuffer(allocate);
            byte[] array = allocate.array();
            DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(createTempOutput()));
            try {
                // This field order must match the reads in getBitmap: length, width, height,
                // config name, then pixels.
                dataOutputStream.writeInt(array.length);
                dataOutputStream.writeInt(bitmap.getWidth());
                dataOutputStream.writeInt(bitmap.getHeight());
                dataOutputStream.writeUTF(bitmap.getConfig().toString());
                dataOutputStream.write(array);
            } catch (IOException e) {
                throw new IllegalStateException(StringDecoderW.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x6c76)), e);
            } finally {
                closeQuietly(dataOutputStream);
            }
        }
        // Writes the three fields under ids 1 to 3, enclosed by a header that beginHeader opens
        // and finishHeader completes.
        int header = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.versionCode);
        ParcelWriter2.writeParcelable(parcel, 2, this.fileDescriptor, writeFlags, false);
        ParcelWriter2.writeInt(parcel, 3, this.flags);
        ParcelWriter2.finishHeader(parcel, header);
        // Dropping the reference means a later write of a Bitmap-backed holder creates a new
        // temporary file.
        this.fileDescriptor = null;
    }

    public void releaseFile() {
        // When bitmapLoaded is true, the descriptor is either absent or was already closed along
        // with the stream in getBitmap.
        if (!this.bitmapLoaded) {
            try {
                ((ParcelFileDescriptor) Preconditions3.checkNotNull(this.fileDescriptor)).close();
            } catch (IOException e) {
                // A failure to close is logged as a warning and is not rethrown.
                Log.w(StringDecoderD.decodeString("", (short) (KeyProviderB.nextKey() ^ 0xffffaba9)), StringDecoderE.decodeStringWithKey("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x2038), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7554)), e);
            }
        }
    }

    public void setCacheDir(File file) {
        short key = (short) (KeyProviderI.nextKey() ^ 0xfffffcfb);
        short step = (short) (KeyProviderI.nextKey() ^ 0xfffffbfc);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int next = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(next);
            codePoints[index] = codec.toChar((index * step ^ key) + codec.offset(next));
            index++;
        }
        // A null directory is rejected with a NullPointerException carrying the message built
        // above.
        this.cacheDir = Objects.requireNonNull(file, new String(codePoints, 0, index));
    }

    /**
     * Returns the output stream for a new pixel file and, as a side effect, stores a read-only
     * descriptor for that file in fileDescriptor.
     */
    private final FileOutputStream createTempOutput() {
        File file = this.cacheDir;
        if (file != null) {
            short key = (short) (KeyProviderB.nextKey() ^ 0xffffe00a);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int next = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(next);
                codePoints[index] = codec.toChar(key + index + codec.offset(next));
                index++;
            }
            String prefix = new String(codePoints, 0, index);
            String suffix = StringDecoderD.decodeStringOffset("", (short) (KeyProviderB.nextKey() ^ 0xffffbdd6));
            try {
                File createTempFile = File.createTempFile(prefix, suffix, file);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                    // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY (0x10000000).
                    this.fileDescriptor = ParcelFileDescriptor.open(createTempFile, 268435456);
                    // Deleting the path right away leaves the data reachable only through the open
                    // stream and descriptor, so no named file stays in the directory.
                    createTempFile.delete();
                    return fileOutputStream;
                } catch (FileNotFoundException e) {
                    // FileNotFoundException from opening the stream or descriptor gets its own
                    // message; an IOException from createTempFile reaches the outer handler.
                    throw new IllegalStateException(StringDecoderA.decodeOffsetString("", (short) (SeedState.getSeed() ^ 0xffff9638), (short) (SeedState.getSeed() ^ 0xffffb764)));
                }
            } catch (IOException e2) {
                throw new IllegalStateException(StringDecoderB.decodeXorString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4517)), e2);
            }
        } else {
            // Without a cache directory there is nowhere to write, so a Bitmap-backed holder needs
            // setCacheDir before writeToParcel.
            throw new IllegalStateException(StringDecoderV.decode("", (short) (KeyProviderI.nextKey() ^ 0xffff919e), (short) (KeyProviderI.nextKey() ^ 0xffffbd16)));
        }
    }

    /**
     * Any IOException from close is logged and swallowed; a null argument throws
     * NullPointerException.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w(StringDecoderE.decodeStringWithXor("", (short) (KeyProviderI.nextKey() ^ 0xffffdb1d)), StringDecoderW.decryptString("", (short) (KeySource.key() ^ 0xffffbb97), (short) (KeySource.key() ^ 0xffffffc7)), e);
        }
    }

    /**
     * Starts loaded, with version 1 and flags 0; no descriptor exists until writeToParcel runs.
     */
    public BitmapHolder(Bitmap bitmap) {
        this.versionCode = 1;
        this.fileDescriptor = null;
        this.flags = 0;
        this.bitmap = bitmap;
        this.bitmapLoaded = true;
    }

    public Bitmap getBitmap() {
        // Reads and rebuilds the bitmap only on the first call; later calls return the stored
        // bitmap.
        if (!this.bitmapLoaded) {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) Preconditions3.checkNotNull(this.fileDescriptor);
            DataInputStream dataInputStream = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor));
            byte[] pixels;
            int width;
            int height;
            Bitmap.Config config;
            try {
                // The length prefix sizes the pixel array; in the write example it would be
                // 120000.
                pixels = new byte[dataInputStream.readInt()];
                width = dataInputStream.readInt();
                height = dataInputStream.readInt();
                config = Bitmap.Config.valueOf(dataInputStream.readUTF());
                dataInputStream.read(pixels);
            } catch (IOException e) {
                short key = (short) (MaskSource.nextMask() ^ 0x1b53);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int next = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(next);
                    codePoints[index] = codec.toChar(codec.offset(next) - (key + index));
                    index++;
                }
                throw new IllegalStateException(new String(codePoints, 0, index), e);
            } finally {
                // Closing the wrapping stream also closes the descriptor, through
                // AutoCloseInputStream.
                closeQuietly(dataInputStream);
            }
            ByteBuffer wrap = ByteBuffer.wrap(pixels);
            Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
            createBitmap.copyPixelsFromBuffer(wrap);
            // Setting bitmapLoaded makes releaseFile skip the descriptor that is now closed.
            this.bitmap = createBitmap;
            this.bitmapLoaded = true;
        }
        return this.bitmap;
    }
}
