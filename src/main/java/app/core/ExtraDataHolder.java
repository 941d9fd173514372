/*
 * Wraps an ExtraPayload as ComponentActivity.ExtraData, so it can be attached to an activity and
 * read back with getData.
 */
package app.core;

import androidx.core.app.ComponentActivity;

public class ExtraDataHolder extends ComponentActivity.ExtraData {
    public final ExtraPayload data;

    public ExtraDataHolder(ExtraPayload data) {
        this.data = data;
    }

    public ExtraPayload getData() {
        return this.data;
    }
}
