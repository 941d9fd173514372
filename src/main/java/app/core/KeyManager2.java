/*
 * Finds a KMS client that supports a given key identifier, from one of two pools. One pool holds
 * clients registered at run time; the other holds clients discovered through ServiceLoader.
 * findClient searches only the registered pool and getClient only the discovered one. Each returns
 * the first client whose supports returns true, and otherwise throws GeneralSecurityException with
 * a prefix followed by the identifier. Discovery runs lazily on the first getClient call, and its
 * result is cached for the life of the process.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyManager2 {
    /**
     * Copy-on-write, so register can run while findClient iterates; each iteration works over a
     * snapshot.
     */
    public static final CopyOnWriteArrayList<KmsClient> registeredClients = new CopyOnWriteArrayList<>();
    /**
     * Null until the first successful getClient, then an unmodifiable list that is never reloaded.
     */
    public static List<KmsClient> loadedClients;

    public static void register(KmsClient client) {
        // Duplicates are allowed. Registration order decides which client wins when several
        // support the same identifier.
        registeredClients.add(client);
    }

    public static KmsClient findClient(String str) throws GeneralSecurityException {
        Iterator<KmsClient> it = registeredClients.iterator();
        while (it.hasNext()) {
            KmsClient next = it.next();
            if (next.supports(str)) {
                return next;
            }
        }
        // The message prefix is decoded from a literal with a seed-derived key, then the requested
        // identifier is appended.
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

    /**
     * Synchronized, so concurrent first calls run provider discovery once and see the same cached
     * list.
     */
    public static synchronized KmsClient getClient(String str) throws GeneralSecurityException {
        if (loadedClients == null) {
            loadedClients = loadClients();
        }
        Iterator<KmsClient> it = loadedClients.iterator();
        while (it.hasNext()) {
            KmsClient next = it.next();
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

    public static List<KmsClient> loadClients() {
        ArrayList arrayList = new ArrayList();
        // ServiceLoader instantiates each provider it finds. If one fails,
        // ServiceConfigurationError escapes, loadedClients stays null, and the next getClient call
        // tries again.
        Iterator<KmsClient> iterator = ServiceLoader.load(KmsClient.class).iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }
}
