package app.core;

/** SKELETON (gms helper, being written) */
public enum BleEvent {
DISCONNECTED;
}
