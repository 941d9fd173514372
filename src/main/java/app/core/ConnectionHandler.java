package app.core;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class ConnectionHandler implements Runnable {
    public final ConnectionState2 listener;
    public final String logTag;
    public Context context;
    public Socket socket;

    public ConnectionHandler(ConnectionState2 listener, Context context, Socket socket) {
        this.listener = listener;
        short s = (short) (KeyProviderI.value() ^ 0xfffffaf9);
        short s1 = (short) (KeyProviderI.value() ^ 0xffff8266);
        int[] iArr = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.toChar(codec.offsetOf(codePoint) - (s + i) + s1);
            i++;
        }
        this.logTag = new String(iArr, 0, i);
        this.socket = socket;
        this.context = context;
    }

    @Override
    public void run() {
        short tagKey = (short) (KeyProviderR.value() ^ 0x6bd7);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int t = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[t] = codec.toChar(codec.offsetOf(codePoint) - (tagKey + tagKey + t));
            t++;
        }
        String str = new String(tagChars, 0, t);
        if (this.socket != null) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
                PrintWriter printWriter = new PrintWriter(this.socket.getOutputStream(), true);
                String line = bufferedReader.readLine();
                short j = (short) (KeyProviderQ.value() ^ 0x1fa9);
                short j2 = (short) (KeyProviderQ.value() ^ 0x4d34);
                int[] iArr = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int next = iterator.next();
                    CharCodec forCodePoint = CharCodec.forCodePoint(next);
                    iArr[i] = forCodePoint.toChar(forCodePoint.offsetOf(next) - (i * j2 ^ j));
                    i++;
                }
                Log.e(str, new StringBuilder().append(new String(iArr, 0, i)).append(line).toString());
                handleMessage(line, printWriter);
                short r0 = (short) (KeyProviderY.value() ^ 0x3630);
                int[] iArr2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int i2 = 0;
                while (iterator2.hasNext()) {
                    int next2 = iterator2.next();
                    CharCodec forCodePoint2 = CharCodec.forCodePoint(next2);
                    iArr2[i2] = forCodePoint2.toChar(forCodePoint2.offsetOf(next2) - (r0 ^ i2));
                    i2++;
                }
                printWriter.write(new String(iArr2, 0, i2));
                printWriter.flush();
                printWriter.close();
                bufferedReader.close();
                this.socket.close();
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                short j3 = (short) (KeyProviderZ.value() ^ 0xd0b);
                short j4 = (short) (KeyProviderZ.value() ^ 0x1dc2);
                int[] iArr3 = new int["".length()];
                CodePointIterator iterator3 = new CodePointIterator("");
                int i3 = 0;
                while (iterator3.hasNext()) {
                    int next3 = iterator3.next();
                    CharCodec forCodePoint3 = CharCodec.forCodePoint(next3);
                    int offset = forCodePoint3.offsetOf(next3);
                    short[] keys = KeyTable.VALUES;
                    iArr3[i3] = forCodePoint3.toChar(offset - (keys[i3 % keys.length] ^ i3 * j4 + j3));
                    i3++;
                }
                Log.e(str, sb.append(new String(iArr3, 0, i3)).append(e.getLocalizedMessage()).toString());
                e.printStackTrace();
            }
        }
    }

    private void handleMessage(String message, PrintWriter printWriter) {
        String str = StringDecoderE.decodeTwoKeys("", (short) (KeyProviderX.value() ^ 0xffff8c57), (short) (KeyProviderX.value() ^ 0xffff9d06));
        try {
            Gson gson = new Gson();
            if (message != null) {
                StringBuilder sb = new StringBuilder();
                String prefix = StringDecoderE.decodeStringWithOffset("", (short) (KeyProviderH.value() ^ 0xffff888b));
                Log.e(str, sb.append(prefix).append(message).toString());
                ClientInfo2 clientInfo2 = gson.fromJson(message, ClientInfo2.class);
                if (ConnectionState2.getListener(this.listener) != null && clientInfo2 != null && clientInfo2.getClientData() != null) {
                    ConnectionState2.getListener(this.listener).onDataReceived(clientInfo2.getClientData().toString(), printWriter);
                } else if (ConnectionState2.getListener(this.listener) != null) {
                    ConnectionState2.getListener(this.listener).onDataReceived(message, printWriter);
                }
                if (clientInfo2 != null && clientInfo2.getUniqueIdentifier() != null && clientInfo2.getClientAddress() != null) {
                    short j7 = (short) (KeyProviderP.value() ^ 0xffff9c27);
                    int[] iArr4 = new int["".length()];
                    CodePointIterator iterator4 = new CodePointIterator("");
                    int i4 = 0;
                    while (iterator4.hasNext()) {
                        int next4 = iterator4.next();
                        CharCodec forCodePoint4 = CharCodec.forCodePoint(next4);
                        iArr4[i4] = forCodePoint4.toChar(j7 + i4 + forCodePoint4.offsetOf(next4));
                        i4++;
                    }
                    PrefStore named = StoreHub.getNamed(new String(iArr4, 0, i4));
                    String uniqueIdentifierOf = ClientInfo2.uniqueIdentifierOf(clientInfo2);
                    StringBuilder sb2 = new StringBuilder().append(ClientInfo2.clientAddressOf(clientInfo2));
                    String separator = StringDecoderW.decodeWithKey("", (short) (KeyProviderQ.value() ^ 0x6e14));
                    named.put(uniqueIdentifierOf, sb2.append(separator).append(clientInfo2.getClientPort()).toString());
                }
            }
        } catch (Exception e) {
            Log.e(str, StringDecoderU.decodeTwoKeys("", (short) (KeyProviderY.value() ^ 0x5f5f), (short) (KeyProviderY.value() ^ 0x1be7)) + e.getLocalizedMessage());
            if (ConnectionState2.getListener(this.listener) != null) {
                ConnectionState2.getListener(this.listener).onDataReceived(message, printWriter);
            }
        }
    }
}
