package app.core;

/** The cloud client that {@link RequestHandler3} looks beacons up with, by their uuid, major and minor. */
public class SessionClient {
    public final ProximityClient sessions;

    public SessionClient(ProximityClient sessions) {
        this.sessions = sessions;
    }

    public ProximityClient getSessions() {
        return this.sessions;
    }
}
