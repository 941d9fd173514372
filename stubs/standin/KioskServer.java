// Stand-in for the cabinet's kiosk server, for runs and tests (see the class comment).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the cabinet's kiosk server (a server that commands other machines, not rebuilt here). A plain TCP
 * server on loopback for runs and tests, which start and stop it: for each connection it reads the app's one message
 * (the app writes it and shuts its output), and answers one JSON line in the form that {@code dtoResponse} parses,
 * built from what the message holds (serial, status, request count, PIN) and from its own state: the PINs it accepts
 * with their users, the device id that it gives, and the device's internal users that it sends along.
 */
public class KioskServer implements AutoCloseable {
    public static final String ACCEPTED = "PIN accepted";
    public static final String REJECTED = "Invalid PIN";
    public static final String RECEIVED = "Request received";

    private final ServerSocket serverSocket;
    private final Thread acceptThread;
    private final Map<String, String> users = new LinkedHashMap<>();
    private final List<JsonObject> internalUsers = new ArrayList<>();
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private int deviceId = 1;

    /** Starts the server on 127.0.0.1 and the given port (0: a free port). */
    public KioskServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "kiosk-stand-in");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** A PIN that the server accepts, with the name of its user. */
    public synchronized KioskServer acceptPin(String pin, String userName) {
        users.put(pin, userName);
        return this;
    }

    /** An internal user of the device that the server sends with its replies. */
    public synchronized KioskServer addInternalUser(String name, String pin, boolean activated) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("pin", pin);
        user.addProperty("activated", activated);
        internalUsers.add(user);
        return this;
    }

    public synchronized KioskServer setDeviceId(int id) {
        deviceId = id;
        return this;
    }

    /** The messages received so far, in order. */
    public List<String> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                socket.setSoTimeout(5000);
                String message = readAll(socket.getInputStream());
                messages.add(message);
                OutputStream out = socket.getOutputStream();
                out.write((reply(message) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                System.err.println("kiosk stand-in: " + e);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    /** The reply to one message: its serial, status and request count back, and the server's answer. */
    synchronized String reply(String message) {
        JsonObject request;
        try {
            JsonElement parsed = JsonParser.parseString(message);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        JsonObject response = new JsonObject();
        String serial = text(request, "serial");
        response.addProperty("serial", serial == null ? "" : serial);
        response.addProperty("status", number(request, "status", 1));
        response.addProperty("requestCount", number(request, "requestCount", 0));
        response.addProperty("did", deviceId);
        response.addProperty("kioskPort", getPort());
        response.addProperty("appSwitchBackInterval", "NEVER");
        String pin = text(request, "pin");
        if (pin != null) {
            response.addProperty("pinLength", pin.length());
            String user = users.get(pin);
            if (user != null) {
                response.addProperty("message", ACCEPTED);
                response.addProperty("username", user);
            } else {
                response.addProperty("message", REJECTED);
            }
        } else {
            response.addProperty("message", RECEIVED);
        }
        JsonArray list = new JsonArray();
        for (JsonObject user : internalUsers) {
            list.add(user.deepCopy());
        }
        response.add("deviceInternalUser", list);
        return response.toString();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject object, String name, int otherwise) {
        String value = text(object, name);
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
