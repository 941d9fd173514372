/*
 * Messenger2 implementation that writes each event to the verbose log and relays it to the
 * VideoController's views. Messages and labels become DownloadException results on the progress
 * view. Codes become progress updates. A close can reconnect through the source loader when
 * autoSave is set.
 */
package app.core;

import java.io.File;

public class FileLogger implements Messenger2 {
   public final VideoController store;
   public final boolean autoSave;
   public final File file;

   public FileLogger(VideoController store, boolean autoSave, File file) {
      this.store = store;
      this.autoSave = autoSave;
      this.file = file;
   }

   @Override
   public void sendMessage(String msg) {
      // Builds the log prefix on each call. Each output value is 2*key + position + the codec
      // value of the source code point.
      short key = (short) (KeyPivot.value() ^ 0x7759);
      int[] chars = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         CharCodec codec = CharCodec.of(codePoint);
         chars[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
         length++;
      }
      Logger3.verbose(new StringBuilder().append(new String(chars, 0, length)).append(msg).toString());
      // The message is reported as a failed result wrapped in a DownloadException.
      VideoController.getProgressView(this.store).onResult(new DownloadException(msg));
   }

   @Override
   public void sendCode(int code) {
      Logger3.verbose(new StringBuilder().append(StringShift.decode("", (short) (KeyAnchor.value() ^ 0xffffb9b9))).append(code).append(StringRotor.decode("", (short) (KeyTweak.value() ^ 0x41e0))).toString());
      // The progress value comes from VideoController.updateProgress for this code, called with
      // true.
      VideoController.getProgressView(this.store).onProgress(VideoController.updateProgress(this.store, code, true),
            StringVeil.decode("", (short) (KeyBias.value() ^ 0xfffff7b0), (short) (KeyBias.value() ^ 0xffffb042)));
   }

   @Override
   public void sendClose() {
      short key = (short) (KeyDrift.value() ^ 0xffff98ef);
      short step = (short) (KeyDrift.value() ^ 0xffffe97b);
      int[] chars = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         CharCodec codec = CharCodec.of(codePoint);
         // Each value is shifted down by key + position and then by step.
         chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - step);
         length++;
      }
      Logger3.verbose(new String(chars, 0, length));
      // Reconnection happens only when autoSave is true. The callback is given this logger.
      if (this.autoSave) {
         VideoController.getSourceLoader(this.store).connectWithCallback(new ConnectionCallback2(this));
      }

   }

   @Override
   public void sendLabel() {
      Logger3.verbose(StringVeil.reveal("", (short) (KeyTweak.value() ^ 0x4b94), (short) (KeyTweak.value() ^ 0x149f)));
      // A label is reported as a DownloadException result with a fixed message, not as progress.
      VideoController.getProgressView(this.store).onResult(new DownloadException(StringMask.decode("", (short) (KeyBasis.value() ^ 0x35da), (short) (KeyBasis.value() ^ 0xa01))));
   }
}
