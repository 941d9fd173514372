package app.core;

/** Posted when the sign-in service answers: handles the answer on the client's handler. */
public final class SignInResponseTask implements Runnable {
    public final ConnectionClient2 client;
    public final ParcelableResult2 response;

    public SignInResponseTask(ConnectionClient2 client, ParcelableResult2 response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public void run() {
        ConnectionClient2.handleSignInResponse(client, response);
    }
}
