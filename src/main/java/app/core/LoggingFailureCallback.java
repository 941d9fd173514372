package app.core;

/** Logs the failure of a cloud call whose result nobody waits for ({@link BeaconClient#updateTelemetry}). */
public class LoggingFailureCallback implements ResultCallback9<Void> {
    public final BeaconClient client;

    public LoggingFailureCallback(BeaconClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public void onError(HttpErrorException error) {
        Logger3.error(String.valueOf(error.getMessage()));
    }
}
