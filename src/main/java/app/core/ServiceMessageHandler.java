/*
 * Receives messages from a client Messenger and calls a callback method according to message.what:
 * 1 delivers a reply with a session id, token and info bundle, 2 a disconnect, and 3 a request
 * with a parcelable list and two bundles. The callbacks and the messenger are both held through
 * weak references. A messenger must be set before any message is handled, because nothing is
 * dispatched while either reference is missing or cleared. Unrecognised codes are logged as
 * warnings.
 */
package app.core;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.lang.ref.WeakReference;

public class ServiceMessageHandler extends Handler {

   /**
    * Holding the callbacks weakly means the handler does not keep them alive; once they are
    * collected, incoming messages are silently dropped.
    */
   public final WeakReference<MessengerCallbacks> callbackRef;
   public WeakReference<Messenger> messengerRef;

   /**
    * Instantiates the message handler with the given service callbacks.
    *
    * @param callback Service callbacks to invoke upon message receipt.
    */
   public ServiceMessageHandler(MessengerCallbacks callback) {
      this.callbackRef = new WeakReference<MessengerCallbacks>(callback);
   }

   @Override
   public void handleMessage(Message message) {
      String tag = CryptoUtil2.decodeXorString("", (short) (KeyProviderB.nextKey() ^ 0xffffc9f1));

      // Messages are dropped without any logging until a messenger is set, and again after either
      // referent has been collected.
      if (messengerRef != null && messengerRef.get() != null && callbackRef.get() != null) {
         Bundle payload = message.getData();
         // The top-level payload is sanitized before anything is read from it; nested bundles are
         // sanitized separately after they are extracted.
         BundleSanitizer.sanitize(payload);

         MessengerCallbacks callback = callbackRef.get();
         Messenger messenger = messengerRef.get();

         // Key under which the session id is stored
         short keyShift = (short) (ShiftSource.nextShift() ^ 0x2f24);
         short keyOffset = (short) (ShiftSource.nextShift() ^ 0x2f68);
         // Computed before the switch because cases 1 and 3 both read the session id under this
         // key. Each code point is shifted down by keyShift plus its index, and keyOffset is added
         // back.
         int[] keyCodes = new int["".length()];
         CharCursor keyCursor = new CharCursor("");
         int keyLength = 0;
         while (keyCursor.hasMore()) {
            int codePoint = keyCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            keyCodes[keyLength] = mapper.fromCode(mapper.toCode(codePoint) - (keyShift + keyLength) + keyOffset);
            keyLength++;
         }
         String sessionKey = new String(keyCodes, 0, keyLength);

         try {
            switch (message.what) {
               case 1:
                  String infoTokenKey = CryptoUtil.decode("",
                        (short) (SecureRandomSource.getSeedInt() ^ 0x6eb6),
                        (short) (SecureRandomSource.getSeedInt() ^ 0x7a02));

                  Bundle sessionInfo = payload.getBundle(infoTokenKey);
                  BundleSanitizer.sanitize(sessionInfo);
                  String sessionId = payload.getString(sessionKey);

                  // The token key subtracts replyKey XOR the index from each code point.
                  short replyKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7333);
                  int[] replyCodes = new int["".length()];
                  CharCursor replyCursor = new CharCursor("");
                  int replyLength = 0;
                  while (replyCursor.hasMore()) {
                     int codePoint = replyCursor.next();
                     CharMapper mapper = CharMapper.of(codePoint);
                     replyCodes[replyLength] = mapper.fromCode(mapper.toCode(codePoint) - (replyKey ^ replyLength));
                     replyLength++;
                  }
                  // The parcelable is cast to SessionToken. An unparcelling failure here raises
                  // BadParcelableException, which the catch below handles.
                  callback.onReply(messenger, sessionId,
                        (SessionToken) payload.getParcelable(new String(replyCodes, 0, replyLength)), sessionInfo);
                  break;
               case 2:
                  callback.onDisconnect(messenger);
                  break;
               case 3:
                  // sessionInfo is the same local declared in case 1 and reused here.
                  sessionInfo = payload.getBundle(AppUtils.decodeStringOffset("",
                        (short) (SecureRandomSource2.getFallbackInt() ^ 0x78f3)));

                  BundleSanitizer.sanitize(sessionInfo);
                  Bundle requestExtras = payload.getBundle(CryptoUtil2.decodeOffsetString("",
                        (short) (SecureRandomSource2.getFallbackInt() ^ 0x5e82), (short) (SecureRandomSource2.getFallbackInt() ^ 0x31c3)));
                  BundleSanitizer.sanitize(requestExtras);
                  callback.onRequest(messenger,
                        payload.getString(sessionKey),
                        payload.getParcelableArrayList(TextTools.decodeValue("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4159))),
                        sessionInfo,
                        requestExtras);
                  break;
               default:
                  // The warning joins a mapped prefix, the whole Message text, a mapped middle
                  // part, the literal 1, another mapped string and arg1.
                  StringBuilder warning = new StringBuilder().append(StringCodec.decodeDual("",
                        (short) (OffsetSource.nextOffset() ^ 0xffff81fd),
                        (short) (OffsetSource.nextOffset() ^ 0xffff9c12))).append(message);

                  short warningKey = (short) (KeyProviderI.nextKey() ^ 0xffffe62b);
                  int[] warningCodes = new int["".length()];
                  CharCursor warningCursor = new CharCursor("");
                  int warningLength = 0;
                  while (warningCursor.hasMore()) {
                     int codePoint = warningCursor.next();
                     CharMapper mapper = CharMapper.of(codePoint);
                     int code = mapper.toCode(codePoint);
                     short[] table = KeyTable.values;
                     warningCodes[warningLength] = mapper.fromCode((table[warningLength % table.length] ^ warningKey + warningKey + warningLength) + code);
                     warningLength++;
                  }
                  warning.append(new String(warningCodes, 0, warningLength)).append(1);
                  Log.w(tag, warning.append(CryptoUtil2.decodeMaskedString("",
                        (short) (SecureRandomSource.getSeedInt() ^ 0x850))).append(message.arg1).toString());
            }
         } catch (BadParcelableException exception) {
            short errorShift = (short) (KeyProviderI.nextKey() ^ 0xffffcfc4);
            short errorScale = (short) (KeyProviderI.nextKey() ^ 0xffff962c);
            int[] errorCodes = new int["".length()];
            CharCursor errorCursor = new CharCursor("");
            int errorLength = 0;
            while (errorCursor.hasMore()) {
               int codePoint = errorCursor.next();
               CharMapper mapper = CharMapper.of(codePoint);
               int code = mapper.toCode(codePoint);
               short[] table = KeyTable.values;
               errorCodes[errorLength] = mapper.fromCode(code - (table[errorLength % table.length] ^ errorLength * errorScale + errorShift));
               errorLength++;
            }
            Log.e(tag, new String(errorCodes, 0, errorLength));
            // Only a failed reply is reported as a disconnect; a failed request is just logged.
            if (message.what == 1) {
               callback.onDisconnect(messenger);
            }
         }
      }

   }

   /**
    * Sets a WeakReference to the client's Messenger.
    *
    * @param messengerRef the client's Messenger.
    */
   public void setMessengerRef(Messenger messengerRef) {
      // Each call replaces the previous messenger with a new weak reference. Passing null makes
      // handleMessage drop every message.
      this.messengerRef = new WeakReference<Messenger>(messengerRef);
   }


   /** The same, under the names that the browser connections call it by. */
   public void setCallbacksMessenger(Messenger messenger) {
      // Delegates to setMessengerRef, as setMessenger does, so all three setters behave the same.
      setMessengerRef(messenger);
   }

   public void setMessenger(Messenger messenger) {
      setMessengerRef(messenger);
   }
}
