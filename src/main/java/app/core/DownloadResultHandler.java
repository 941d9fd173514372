/*
 * Turns the outcome of an HTTP call into calls on the downloader's callback. A transport failure
 * becomes onError with a DownloadException that wraps the cause. A response is logged, written to
 * a cache file named after the source URL, and resolved in two ways. Both resolved files are then
 * handed to onDownloaded, and errors on the way become onError.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public class DownloadResultHandler implements CallListener
{
    public final ResourceCache downloader;

    public DownloadResultHandler(ResourceCache downloader)
    {
        this.downloader = downloader;
    }
    
    @Override
    public void onFailure(HttpRequest request, IOException e)
    {
        // The original IOException is kept as the cause of the DownloadException.
        ResourceCache.getCallback(downloader).onError(new DownloadException(AppUtils.decodeStringOffset("", (short) (SeedState.getSeed() ^ 0xffffe88a)), e));
    }

    @Override
    public void onResponse(HttpResponse2 response)
    {
        Logger3.debug(response.toString());

        try
        {
            final String fileName = ResourceCache.getFileNameFromUrl(ResourceCache.getSourceUrl(downloader));
            // The file name comes from the downloader's source URL, so the response is cached
            // under that name before it is resolved.
            File responseFile = ResourceCache.cacheResponse(downloader, response, fileName);
            // The same cached file is resolved twice, with true and then false. The two results
            // reach onDownloaded in that order.
            File cacheFile = ResourceCache.resolveCacheFile(downloader, responseFile, true);
            File resolvedDoc = ResourceCache.resolveCacheFile(downloader, responseFile, false);
            ResourceCache.getCallback(downloader).onDownloaded(cacheFile, resolvedDoc);
        }
        catch (IOException e)
        {
            // Only the message of the IOException is carried into the new DownloadException.
            ResourceCache.getCallback(downloader).onError(new DownloadException(e.getMessage()));
        }
        catch (DownloadException e)
        {
            // A DownloadException raised while caching or resolving reaches the callback
            // unchanged.
            ResourceCache.getCallback(downloader).onError(e);
        }
    }
}
