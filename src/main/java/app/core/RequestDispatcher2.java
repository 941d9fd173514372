package app.core;

import android.content.Context;

/**
 * Firmware updates of the packet profile: checks the cloud for the device's latest firmware and runs the update
 * through {@link VideoController}.
 */
public class RequestDispatcher2 implements CallbackSink {
    public final Context context;

    public RequestDispatcher2(Context context) {
        this.context = context;
    }

    @Override
    public void dispatchRequest(BleConnection connection, FirmwareInfo firmwareInfo, ProgressListener2 listener) {
        new VideoController(this.context, firmwareInfo, connection, new StatusListener2() {
            @Override
            public void onProgress(float progress, String message) {
                listener.onProgress(progress, message);
            }

            @Override
            public void onResult(DownloadException e) {
                listener.onError(new GeneralException(e));
            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }
        }).init();
    }

    @Override
    public void dispatchResponse(BinaryId binaryId, FirmwareInfo firmwareInfo, Emitter emitter) {
        BeaconClient.getInstance().getFirmwareV2(binaryId, new AuthResultHandler(this, emitter, firmwareInfo));
    }
}
