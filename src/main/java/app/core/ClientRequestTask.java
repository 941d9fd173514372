/*
 * Carries one client request (a message code, its Bundle and a reply Messenger) and, when run,
 * turns the code into static BeaconService calls on the client's callback. Before the switch it
 * derives the bundle keys by transforming characters with offsets taken from seed sources. These
 * keys then read a parcelable region, a string identifier or a period pair from the bundle. Codes
 * 6, 9, 12 and 15 store replyTo as the matching messenger before adding a filter or region, codes
 * 1 and 4 wrap the region with replyTo, and codes with no case are only logged.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * All four fields are final and set only in the constructor, so a task replays exactly one
 * request.
 */
public class ClientRequestTask  implements Runnable {
    public final ReplyHandler client;
    public final int what;
    public final Bundle data;
    public final Messenger replyTo;

    public ClientRequestTask(ReplyHandler client, int what, Bundle data, Messenger replyTo) {
        this.client = client;
        this.what = what;
        this.data = data;
        this.replyTo = replyTo;
    }

    @Override
    public void run() {
        // Bundle keys are decoded before dispatching on the message type.
        short pairKeyFirst = (short) (RandomSource.nextInt2() ^ 0x1efa);
        short pairKeySecond = (short) (RandomSource.nextInt2() ^ 0x7dd2);
        int[] pairKeyCodes = new int["".length()];
        CharStream pairKeyStream = new CharStream("");
        int pairKeyLength = 0;
        while (pairKeyStream.hasNext()) {
            int c = pairKeyStream.next();
            CharCodec codec = CharCodec.of(c);
            // Each output code is the input value shifted down by the first seed plus the position
            // and up by the second, so the shift differs from character to character.
            pairKeyCodes[pairKeyLength] = codec.fromValue(codec.toValue(c) - (pairKeyFirst + pairKeyLength) + pairKeySecond);
            pairKeyLength++;
        }
        // Only the first pairKeyLength entries make up the key.
        String pairKey = new String(pairKeyCodes, 0, pairKeyLength);
        short regionKeyFirst = (short) (CipherSeed.value() ^ 0x3b31);
        short regionKeySecond = (short) (CipherSeed.value() ^ 0x5a10);
        int[] regionKeyCodes = new int["".length()];
        CharStream regionKeyStream = new CharStream("");
        int regionKeyLength = 0;
        while (regionKeyStream.hasNext()) {
            int c = regionKeyStream.next();
            CharCodec codec = CharCodec.of(c);
            // This key uses the opposite direction: both seeds and the position are added to each
            // value.
            regionKeyCodes[regionKeyLength] = codec.fromValue(regionKeyFirst + regionKeyLength + codec.toValue(c) + regionKeySecond);
            regionKeyLength++;
        }
        String regionKey = new String(regionKeyCodes, 0, regionKeyLength);
        // This key reads the string identifier in every case that takes one.
        String stringKey = Utils2.decodeOffset("", (short) (MaskSeed.value() ^ 0xa79));
            // Codes with no case here, such as 3, 7 or 10, fall to default and only produce a
            // debug line.
            switch (what) {
                case 1: {
                    // The class loader must be set before getParcelable so the Bundle can rebuild
                    // the app's Region2 class.
                    data.setClassLoader(Region2.class.getClassLoader());
                    ScanResultList scanResultList = new ScanResultList(data.getParcelable(regionKey), replyTo);
                    // The region and replyTo travel together in a ScanResultList, so results for
                    // this client go back to the requesting messenger.
                    BeaconService.addRangingClientForService(client.callback, scanResultList);
                    break;
                }
                case 2: {
                    BeaconService.stopRangingForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 4: {
                    data.setClassLoader(Region2.class.getClassLoader());
                    ThrottleTracker monitor = new ThrottleTracker(data.getParcelable(regionKey), replyTo);
                    // The monitoring case mirrors code 1 but wraps the region in a
                    // ThrottleTracker.
                    BeaconService.addMonitoringClientForService(client.callback, monitor);
                    break;
                }
                case 5: {
                    String value = data.getString(stringKey);
                    // Stopping uses only the string identifier, not replyTo.
                    BeaconService.stopMonitoringForService(client.callback, value);
                    break;
                }
                case 6: {
                    // The messenger is stored first, so it is in place when the filter is added.
                    BeaconService.setMonitorMessengerForService(client.callback, replyTo);
                    BeaconService.addRegionFilterForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 8: {
                    BeaconService.removeRegionForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 9: {
                    BeaconService.setRangeMessengerForService(client.callback, replyTo);
                    BeaconService.addUuidFilterForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 11: {
                    BeaconService.removeUuidFilterForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 12: {
                    BeaconService.setOutboundMessengerForService(client.callback, replyTo);
                    BeaconService.addIdentifierFilterForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 14: {
                    BeaconService.removeIdentifierFilterForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 15: {
                    BeaconService.setBeaconMessengerForService(client.callback, replyTo);
                    BeaconService.addBeaconRegionForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 17: {
                    BeaconService.removeBeaconRegionForService(client.callback, data.getString(stringKey));
                    break;
                }
                case 19: {
                    // Code 19 reads nothing from the bundle and only stores the messenger.
                    BeaconService.setThrottleMessengerForService(client.callback, replyTo);
                    break;
                }
                case 25: {
                    BeaconService.setCallbackMessengerForService(client.callback, replyTo);
                    // Notify the registered messenger at once while scanning is active.
                    if (BeaconService.getCallbackMessenger(client.callback) != null && BeaconService.isScanning(client.callback)) {
                        try {
                            // Sends message code 23 with no payload to the messenger just stored;
                            // if it throws RemoteException, the error is logged and the task still
                            // finishes.
                            BeaconService.getCallbackMessenger(client.callback).send(Message.obtain(null, 23));
                        } catch (RemoteException e) {
                            short firstKey = (short) (KeySource.key() ^ 0xffff8727);
                            short secondKey = (short) (KeySource.key() ^ 0xffffe63a);
                            int[] codes = new int["".length()];
                            CharStream stream = new CharStream("");
                            int n = 0;
                            while (stream.hasNext()) {
                                int c = stream.next();
                                CharCodec codec = CharCodec.of(c);
                                // Here the shift is the position times the second key, XORed with
                                // the first key.
                                codes[n] = codec.fromValue(codec.toValue(c) - (n * secondKey ^ firstKey));
                                n++;
                            }
                            Logger3.errorWithThrowable(new String(codes, 0, n), e);
                        }
                    }
                    break;
                }
                case 21: {
                    data.setClassLoader(LongPair.class.getClassLoader());
                    // The pair is read with pairKey after setting LongPair's class loader, then
                    // passed straight to the service.
                    LongPair periods = data.getParcelable(pairKey);
                    BeaconService.setForegroundPeriodForService(client.callback, periods);
                    StringBuilder builder = new StringBuilder();
                    short firstKey = (short) (SeedState.getSeed() ^ 0xfffff85e);
                    short secondKey = (short) (SeedState.getSeed() ^ 0xfffff3b3);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int n = 0;
                    while (stream.hasNext()) {
                        int c = stream.next();
                        CharCodec codec = CharCodec.of(c);
                        int value = codec.toValue(c);
                        short[] table = KeyTable.entries;
                        // This variant also mixes in an entry of KeyTable.entries chosen by
                        // position modulo the table length, so the table repeats over longer
                        // input.
                        codes[n] = codec.fromValue(value - (table[n % table.length] ^ n * secondKey + firstKey));
                        n++;
                    }
                    // The period is read back from the service after the set, so the debug line
                    // shows the stored value.
                    Logger3.debug(builder.append(new String(codes, 0, n)).append(BeaconService.getForegroundPeriod(client.callback)).toString());
                    break;
                }
                case 22: {
                    data.setClassLoader(LongPair.class.getClassLoader());
                    LongPair periods = data.getParcelable(pairKey);
                    BeaconService.setBackgroundPeriodForService(client.callback, periods);
                    StringBuilder builder = new StringBuilder();
                    short key = (short) (RandomSource.nextInt2() ^ 0x4e81);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int n = 0;
                    while (stream.hasNext()) {
                        int c = stream.next();
                        CharCodec codec = CharCodec.of(c);
                        // A single key XORed with the position gives the shift.
                        codes[n] = codec.fromValue(codec.toValue(c) - (key ^ n));
                        n++;
                    }
                    Logger3.debug(builder.append(new String(codes, 0, n)).append(BeaconService.getBackgroundPeriod(client.callback)).toString());
                    break;
                }
                case 26: {
                    Bundle bundle = data;
                    short firstKey = (short) (CipherSeed.value() ^ 0x1050);
                    short secondKey = (short) (CipherSeed.value() ^ 0x4a6d);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int n = 0;
                    while (stream.hasNext()) {
                        int c = stream.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromValue(firstKey + n + codec.toValue(c) - secondKey);
                        n++;
                    }
                    // Bundle.getLong returns 0 when the key is missing, so a missing entry sets a
                    // zero timeout.
                    long uuid = bundle.getLong(new String(codes, 0, n));
                    BeaconService.getRangeCache(client.callback).setTimeout(uuid);
                    // The same value is applied to both the range cache and the client manager.
                    BeaconService.getClientManager(client.callback).setTimeout(uuid);
                    Logger3.debug(TextDecoder.decode("", (short) (CipherSeed.value() ^ 0x5f90)) + uuid);
                    break;
                }
                default: {
                    StringBuilder builder = new StringBuilder();
                    short key = (short) (ShiftSeed.value() ^ 0x3e8f);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int n = 0;
                    while (stream.hasNext()) {
                        int c = stream.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromValue(key + n + codec.toValue(c));
                        n++;
                    }
                    // The line holds the unknown code and the whole bundle as printed by
                    // Bundle.toString.
                    Logger3.debug(builder.append(new String(codes, 0, n)).append(what)
                            .append(TextTools.decode("", (short) (KeyProviderB.getKey() ^ 0xffff88dc)))
                            .append(data).toString());
                    break;
                }
        }
    }
}
