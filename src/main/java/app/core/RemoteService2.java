package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/** The service that a {@link ServiceHub} binds: its binder opens one session per device. */
public class RemoteService2 extends Service {
    public final Map<ParcelableKey, BeaconSession> sessions = new HashMap<>();
    public final IBinder binder = new LocalBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        synchronized (sessions) {
            for (BeaconSession session : sessions.values().toArray(new BeaconSession[0])) {
                session.close();
            }
        }
        super.onDestroy();
    }

    public static class LocalBinder extends Binder implements SessionProvider {
        public final RemoteService2 service;

        public LocalBinder(RemoteService2 service) {
            this.service = service;
        }

        @Override
        public BeaconSession open(ParcelableKey key) {
            synchronized (service.sessions) {
                BeaconSession session = service.sessions.get(key);
                if (session == null) {
                    session = new BeaconSession(key, service.sessions);
                    service.sessions.put(key, session);
                }
                return session;
            }
        }
    }
}
