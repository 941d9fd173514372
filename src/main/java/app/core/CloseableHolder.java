/*
 * On task completion, tears down the Gatt held by a GattConnection2. It passes the Gatt to
 * callHiddenGattMethod, closes it if present, clears the stored reference and then calls
 * dispatchConnect.
 */
package app.core;

public class CloseableHolder implements TaskCallback {
    public final GattConnection2 resource;

    public CloseableHolder(GattConnection2 gattConnection2) {
        this.resource = gattConnection2;
    }

    @Override // app.core.TaskCallback
    public void onFinished() {
        GattConnection2.callHiddenGattMethod(this.resource, GattConnection2.getGatt(this.resource));
        // The null check guards only close(); the call above receives the Gatt even when it is
        // null.
        if (GattConnection2.getGatt(this.resource) != null) {
            try {
                GattConnection2.getGatt(this.resource).close();
            } catch (Exception e) {
                short key = (short) (RandomSource.nextInt2() ^ 0xf47);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int next = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(next);
                    codePoints[index] = codec.toChar((key ^ index) + codec.offset(next));
                    index++;
                }
                Logger3.wtfWithException(new String(codePoints, 0, index), e);
            }
        }
        // Because close failures are caught, the reference is always cleared before
        // dispatchConnect runs.
        GattConnection2.setGatt(this.resource, null);
        GattConnection2.dispatchConnect(this.resource);
    }
}
