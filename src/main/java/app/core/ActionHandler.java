/*
 * Forwards connection events to a Completion sink. On dispatch, if the request carries a new
 * beacon challenge response, that string is written through the owner with a CallbackAdapter
 * wrapping this handler. Otherwise two messages are built by shifting each code point of a literal
 * by key-derived amounts: the first is logged as a warning and the second is sent to the sink
 * inside a new DownloadException. onRefresh reports a DownloadException built the same way, and
 * onCancel passes straight through to the sink.
 */
package app.core;

public class ActionHandler implements ConnectionManager {
   public final CharacteristicOperator owner;
   public final Completion sink;
   public final ChallengeResponse request;

   public ActionHandler(CharacteristicOperator owner, Completion sink, ChallengeResponse request) {
      this.owner = owner;
      this.sink = sink;
      this.request = request;
   }

   @Override
   public void onCancel() {
      sink.onCancel();
   }

   @Override
   public void dispatch(DownloadException exception) {
      // The incoming exception is never forwarded; when no response is present, the sink receives
      // a newly built exception instead.
      if (request.newBeaconChallengeResponse != null) {
         CharacteristicOperator.runStringWrite(owner, request.newBeaconChallengeResponse, new CallbackAdapter(this));
      } else {
         // Both keys come from the same KeySource value under different masks, and each character
         // becomes keyA + index + value - keyD, so the shift grows by one per position.
         short keyA = (short) (KeySource.key() ^ 0xffffb7b4);
         short keyD = (short) (KeySource.key() ^ 0xffff9fd2);
         int[] arr = new int["".length()];
         CodePointIterator it = new CodePointIterator("");
         int idx = 0;
         while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr[idx] = codec.fromValue(keyA + idx + v - keyD);
            idx++;
         }
         String msg = new String(arr, 0, idx);
         Logger3.warn(msg);
         Completion completion = sink;
         // The key is doubled and added to the index, then subtracted from each value; at index 2
         // the shift is key + key + 2.
         short key = (short) (KeySource.key() ^ 0xffffb583);
         int[] arr2 = new int["".length()];
         CodePointIterator it2 = new CodePointIterator("");
         int idx2 = 0;
         while (it2.hasNext()) {
            int cp = it2.next();
            CharCodec codec = CharCodec.of(cp);
            int v = codec.toValue(cp);
            arr2[idx2] = codec.fromValue(v - (key + key + idx2));
            idx2++;
         }
         completion.dispatch(new DownloadException(new String(arr2, 0, idx2)));
      }

   }

   @Override
   public void onRefresh() {
      Completion completion = sink;
      // Because of Java precedence, idx * keyB ^ key means (idx * keyB) XOR key, and that amount
      // is subtracted from each value; at index 0 the shift is just key.
      short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7d4);
      short keyB = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3f9e);
      int[] arr = new int["".length()];
      CodePointIterator it = new CodePointIterator("");
      int idx = 0;
      while (it.hasNext()) {
         int cp = it.next();
         CharCodec codec = CharCodec.of(cp);
         int v = codec.toValue(cp);
         arr[idx] = codec.fromValue(v - (idx * keyB ^ key));
         idx++;
      }
      completion.dispatch(new DownloadException(new String(arr, 0, idx)));
   }
}
