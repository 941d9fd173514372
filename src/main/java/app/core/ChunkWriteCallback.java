package app.core;

/**
 * Hears how a chunked write to a device goes: the share of chunks acknowledged so far, or the failure that
 * ended it.
 */
public interface ChunkWriteCallback {
    void onProgress(float progress);

    void onFailure(DownloadException error);
}
