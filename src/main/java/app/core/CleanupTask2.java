/*
 * When run, this Runnable logs a message built at run time and then stops scanning for a service
 * on the owner of the ActionReceiver it was given.
 */
package app.core;

public class CleanupTask2 implements Runnable {
    public final ActionReceiver target;

    public CleanupTask2(ActionReceiver receiver) {
        target = receiver;
    }

    @Override
    public void run() {
        // Each output code point is the input's CharCodec index shifted by the key plus its
        // position, then mapped back through the same codec.
        short key = (short) (OffsetSource.value() ^ 0xffff8ec3);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.fromIndex(key + length + codec.toIndex(codePoint));
            length++;
        }
        Logger3.info(new String(chars, 0, length));
        BeaconService.stopScanningForService(target.owner);
    }
}
