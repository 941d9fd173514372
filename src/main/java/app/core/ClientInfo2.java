/*
 * Gson model for one client's address, port, data string and unique identifier. Each field is
 * marked @Expose under a fixed JSON name, so a Gson built to require @Expose writes these four.
 * Static accessors read fields from a given instance. toString joins the field values between
 * label strings that are built when it runs, quotes the string fields and ends with a brace.
 */
package app.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientInfo2 {
    @Expose
    @SerializedName("clientAddress")
    public String clientAddress;
    @Expose
    @SerializedName("clientPort")
    public int clientPort;
    @Expose
    @SerializedName("clientData")
    public String clientData;
    @Expose
    @SerializedName("uniqueIdentifier")
    public String uniqueIdentifier;

    /**
     * Static form of getUniqueIdentifier; throws NullPointerException when info is null.
     */
    public static String uniqueIdentifierOf(ClientInfo2 info) {
        return info.uniqueIdentifier;
    }

    public static String clientAddressOf(ClientInfo2 info) {
        return info.clientAddress;
    }

    public ClientInfo2(String str, int i, String str2, String str3) {
        this.clientAddress = str;
        this.clientPort = i;
        this.clientData = str2;
        this.uniqueIdentifier = str3;
    }

    public String getUniqueIdentifier() {
        return this.uniqueIdentifier;
    }

    public void setUniqueIdentifier(String str) {
        this.uniqueIdentifier = str;
    }

    public String getClientAddress() {
        return this.clientAddress;
    }

    public void setClientAddress(String str) {
        this.clientAddress = str;
    }

    public int getClientPort() {
        return this.clientPort;
    }

    public void setClientPort(int i) {
        this.clientPort = i;
    }

    /**
     * Returns the String field typed as Object, so callers must cast it to use it as text.
     */
    public Object getClientData() {
        return this.clientData;
    }

    public void setClientData(String str) {
        this.clientData = str;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder();
        // Each label comes from walking the code points of a literal and re-encoding each one
        // through CharCodec with an offset from a seed XORed with a constant. The four loops
        // differ only in how the seed and the index are combined.
        short seed = (short) (SeedState.getSeed() ^ 0xffffd0d6);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int ch = it.next();
            CharCodec codec = CharCodec.of(ch);
            iArr[index] = codec.encode((seed ^ index) + codec.keyOf(ch));
            index++;
        }
        // The address is closed with a single quote, but the port added after the next label is
        // left unquoted.
        StringBuilder append2 = append.append(new String(iArr, 0, index)).append(this.clientAddress).append('\'');
        short value = (short) (KeyProviderB.getValue() ^ 0xffffad0e);
        short value2 = (short) (KeyProviderB.getValue() ^ 0xffffc2cf);
        int[] iArr2 = new int["".length()];
        CodePointIterator it2 = new CodePointIterator("");
        int index2 = 0;
        while (it2.hasNext()) {
            int ch2 = it2.next();
            CharCodec codec2 = CharCodec.of(ch2);
            int keyOf = codec2.keyOf(ch2);
            short[] sArr = DecodeTable.table;
            // The offset XORs a rotating DecodeTable entry, picked by index modulo table length,
            // with twice value plus index times value2.
            iArr2[index2] = codec2.encode((sArr[index2 % sArr.length] ^ ((value + value) + (index2 * value2))) + keyOf);
            index2++;
        }
        StringBuilder append3 = append2.append(new String(iArr2, 0, index2)).append(this.clientPort);
        short value3 = (short) (KeyProviderI.getValue() ^ 0xffffae4e);
        short value4 = (short) (KeyProviderI.getValue() ^ 0xffffb235);
        int[] iArr3 = new int["".length()];
        CodePointIterator it3 = new CodePointIterator("");
        int index3 = 0;
        while (it3.hasNext()) {
            int ch3 = it3.next();
            CharCodec codec3 = CharCodec.of(ch3);
            iArr3[index3] = codec3.encode(((index3 * value4) ^ value3) + codec3.keyOf(ch3));
            index3++;
        }
        StringBuilder append4 = append3.append(new String(iArr3, 0, index3)).append(this.clientData).append('\'');
        short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2a9d);
        int[] iArr4 = new int["".length()];
        CodePointIterator it4 = new CodePointIterator("");
        int index4 = 0;
        while (it4.hasNext()) {
            int ch4 = it4.next();
            CharCodec codec4 = CharCodec.of(ch4);
            iArr4[index4] = codec4.encode(codec4.keyOf(ch4) + fallbackInt + fallbackInt + index4);
            index4++;
        }
        // Closes the identifier's quote and then the whole representation with a brace.
        return append4.append(new String(iArr4, 0, index4)).append(this.uniqueIdentifier).append('\'').append('}').toString();
    }
}
