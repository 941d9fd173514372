/*
 * Receives the outcome of a request for a list of firmware releases on behalf of one
 * LoadController. A successful list goes to the controller's result display through
 * LoadController.accessShowResults. An error is logged and then reported to the controller's
 * progress view as a DownloadException.
 */
package app.core;

import java.util.List;

public class FirmwareReleaseListCallback implements ResultCallback9<List<FirmwareRelease>> {
    
    public final LoadController owner;
    
    public FirmwareReleaseListCallback(LoadController controller) { owner = controller; }
    
    @Override
    public void onSuccess(List<FirmwareRelease> result) {
        LoadController.accessShowResults(owner, result);
    }
    
    @Override
    public void onError(HttpErrorException e) {
        // The failure is logged with the original exception before the view is notified.
        Logger3.errorWithThrowable(
            ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x9f8), (short) (SecureRandomSource2.getFallbackInt() ^ 0x35aa)), e);
        StatusListener progressView = LoadController.getProgressView(owner);
        short mask = (short) (IndexSeed.get() ^ 0xffffc758);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int n = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            GlyphTable table = GlyphTable.of(ch);
            codes[n] = table.fromIndex(table.toIndex(ch) - (mask + n));
            n++;
        }
        String message = new String(codes, 0, n);
        // The HTTP error becomes the cause of the DownloadException, so the view still has the
        // original failure details.
        progressView.onResult(new DownloadException(message, e));
    }
}
