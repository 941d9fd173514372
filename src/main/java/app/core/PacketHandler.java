/*
 * Callback interface for connection, payload and per-channel frame events.
 */
package app.core;

public interface PacketHandler {
    void onConnect(PacketError session);

    void onPayload(int channel, byte[] buffer);

    void onFrame(int channel, byte control, ErrorCodes errors);
}
