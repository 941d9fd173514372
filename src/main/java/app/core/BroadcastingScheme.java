package app.core;

import java.util.Locale;

/** How a beacon frame is broadcast; {@link #text} is the form that the cloud's JSON uses. */
public enum BroadcastingScheme {
    NEARABLE,
    IBEACON,
    EDDYSTONE_URL;

    public final String text = name().toLowerCase(Locale.ROOT);
}
