/*
 * Turns an error result into a resolution flow tied to one activity. resolve launches the error's
 * own resolution with the stored activity and request code, and passes the error to the subclass's
 * fail when that cannot happen. Subclasses supply onResult for results and fail for errors that
 * cannot be resolved.
 */
package app.core;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

public abstract class ActivityResolver<R extends SessionProvider2> extends ResolverBase<R> {
    public final Activity activity;
    public final int requestCode;

    @Override
    public abstract void onResult(R r);

    public ActivityResolver(Activity activity, int requestCode) {
        this.activity = Preconditions3.checkNotNullWithMessage(activity,
                OffsetKeyDecoder.decode("", (short) (NonceProvider.value() ^ 0xffffb523)));
        this.requestCode = requestCode;
    }

    @Override
    public final void resolve(ErrorResult3 errorResult) {
        if (errorResult.hasResolution()) {
            try {
                errorResult.startResolution(this.activity, this.requestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e(DualKeyDecoder.decode("", (short) (ShiftProvider.value() ^ 0x2361),
                        (short) (ShiftProvider.value() ^ 0x6e26)),
                        PairKeyDecoder.decode("", (short) (PadProvider.value() ^ 0xffffe8d4),
                        (short) (PadProvider.value() ^ 0xffffec5a)), e);
                // If the resolution intent cannot be sent, the exception is logged and fail gets a
                // new ErrorResult3 with code 8 in place of the original error.
                fail(new ErrorResult3(8));
            }
        } else {
            // An error with no resolution has nothing to launch, so it goes straight to fail
            // unchanged.
            fail(errorResult);
        }
    }

    public abstract void fail(ErrorResult3 errorResult);
}
