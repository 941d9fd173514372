/*
 * Converts InetAddress to and from JSON, with JSON null mapping to null both ways. Reading passes
 * the string to InetAddress.getByName, which may perform a DNS lookup for host names. Writing
 * emits the numeric address text, so a host name does not survive a round trip.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;

public final class InetAddressAdapter extends JsonTypeAdapter<InetAddress> {

    @Override
    public InetAddress readValue(JsonReader3 in) throws IOException {
        if (in.peek() == JsonToken2.NULL) {
            in.nextNull();
            return null;
        }
        String hostName = in.nextString();
        return InetAddress.getByName(hostName);
    }

    @Override
    public void writeValue(JsonWriter out, InetAddress address) throws IOException {
        out.value(address == null ? null : address.getHostAddress());
    }
}
