package app.core;

import java.io.IOException;

/** Receives the outcome of a {@link Call} that runs in the background. */
public interface CallbackApi {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response4 response) throws IOException;
}
