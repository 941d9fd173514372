package app.core;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyManager2 {
    public static final CopyOnWriteArrayList<KeyServiceClient> registeredClients = new CopyOnWriteArrayList<>();
    public static List<KeyServiceClient> loadedClients;

    public static void register(KeyServiceClient client) {
        registeredClients.add(client);
    }

    public static KeyServiceClient findClient(String str) throws GeneralSecurityException {
        Iterator<KeyServiceClient> it = registeredClients.iterator();
        while (it.hasNext()) {
            KeyServiceClient next = it.next();
            if (next.supports(str)) {
                return next;
            }
        }
        StringBuilder builder = new StringBuilder();
        short key = (short) (RandomState.getSeed() ^ 0x3c2b);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index));
            index++;
        }
        String sb = builder.append(new String(codes, 0, index)).append(str).toString();
        throw new GeneralSecurityException(sb);
    }

    public static synchronized KeyServiceClient getClient(String str) throws GeneralSecurityException {
        if (loadedClients == null) {
            loadedClients = loadClients();
        }
        Iterator<KeyServiceClient> it = loadedClients.iterator();
        while (it.hasNext()) {
            KeyServiceClient next = it.next();
            if (next.supports(str)) {
                return next;
            }
        }
        StringBuilder builder = new StringBuilder();
        short key = (short) (RandomSource.getSeed() ^ 0x77e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode((key ^ index) + codec.decode(codePoint));
            index++;
        }
        String sb = builder.append(new String(codes, 0, index)).append(str).toString();
        throw new GeneralSecurityException(sb);
    }

    public static List<KeyServiceClient> loadClients() {
        ArrayList arrayList = new ArrayList();
        Iterator<KeyServiceClient> iterator = ServiceLoader.load(KeyServiceClient.class).iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }
}
