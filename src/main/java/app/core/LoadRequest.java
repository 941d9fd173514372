package app.core;

import android.content.Context;

/**
 * Puts a firmware image on a beacon of the first generation ({@link LoadTask}): a beacon whose firmware can be told
 * to restart into its boot loader is told so first ({@link NotificationController}); then the image is written to
 * the boot loader chunk by chunk ({@link BleChunkWriter}). The listener hears the share written, the failure that
 * ended the update, or that every chunk is written.
 */
public class LoadRequest implements ExceptionListener, ChunkWriteCallback {
    public final Context context;
    public final boolean restartFirst;
    public final AddressNormalizer address;
    public final String image;
    public final ProgressListener3 listener;
    public boolean done;

    public LoadRequest(Context context, boolean restartFirst, AddressNormalizer address, String image, ProgressListener3 listener) {
        this.context = context;
        this.restartFirst = restartFirst;
        this.address = address;
        this.image = image;
        this.listener = listener;
    }

    public void execute() {
        if (this.restartFirst) {
            new NotificationController(this.context, this.address, this).disconnect();
        } else {
            upload();
        }
    }

    private void upload() {
        new BleChunkWriter(this.context, this.address, this.image, this).start();
    }

    /** The beacon went away to restart into its boot loader. */
    @Override
    public void handleDisconnect() {
        upload();
    }

    @Override
    public void onException(DownloadException error) {
        this.listener.onSourceChanged(error);
    }

    @Override
    public void onProgress(float progress) {
        this.listener.onProgress(progress);
        if (progress >= 1.0f && !this.done) {
            this.done = true;
            this.listener.onReady();
        }
    }

    @Override
    public void onFailure(DownloadException error) {
        this.listener.onSourceChanged(error);
    }
}
