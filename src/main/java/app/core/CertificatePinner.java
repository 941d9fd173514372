/*
 * Checks a server's certificate chain against the pins configured for a host name.
 * findMatchingPins picks the pins whose matches(host) accepts the host, and check passes as soon
 * as any certificate's public-key hash equals one of their hashes. The chain first goes through
 * the optional chain cleaner. Each pin's hashAlgorithm chooses between a SHA-256 and a SHA-1 hash
 * of the certificate's encoded public key, and any other algorithm raises AssertionError. When
 * nothing matches, an SSLPeerUnverifiedException lists each certificate's pin and subject name,
 * the host and the expected pins.
 */
package app.core;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificatePinner {
    public static final CertificatePinner DEFAULT = new FilterBuilder().build();
    public final Set<Pin> pins;
    @javax.annotation.Nullable
    public final CertificateChainCleaner chainCleaner;

    @Override
    public boolean equals(@javax.annotation.Nullable Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CertificatePinner)) {
            return false;
        }
        CertificatePinner certificatePinner = (CertificatePinner) obj;
        // Equality compares both the cleaner and the pin set, and hashCode below combines the same
        // two fields, so equal pinners hash alike.
        if (!ByteCounts.equal(this.chainCleaner, certificatePinner.chainCleaner) || !this.pins.equals(certificatePinner.pins)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        CertificateChainCleaner certificateChainCleaner = this.chainCleaner;
        // A null cleaner contributes 0; for example, a null cleaner and a pin set whose hash is 5
        // give 0 * 31 + 5 = 5.
        return ((certificateChainCleaner != null ? certificateChainCleaner.hashCode() : 0) * 31) + this.pins.hashCode();
    }

    public void check(String str, List<Certificate> list) throws SSLPeerUnverifiedException {
        List list2;
        List<Pin> findMatchingPins = findMatchingPins(str);
        // A host with no matching pin is not checked at all, and the method returns without
        // looking at the chain.
        if (!findMatchingPins.isEmpty()) {
            CertificateChainCleaner certificateChainCleaner = this.chainCleaner;
            if (certificateChainCleaner != null) {
                // The cleaned chain replaces the given one for both the matching loop and the
                // error message.
                list = certificateChainCleaner.cleanCertificateChain(list, str);
            }
            list2 = list;
            int size = list2.size();
            // i is only used later, to list the pins in the exception message.
            int i = 0;
            // The outer loop goes over certificates in chain order and the inner loop over pins,
            // and the first match of any certificate against any pin returns.
            for (int i2 = 0; i2 < size; i2++) {
                X509Certificate x509Certificate = (X509Certificate) list2.get(i2);
                int size2 = findMatchingPins.size();
                // Each hash is computed at most once per certificate and then reused for every pin
                // of that algorithm.
                ByteString3 sha256Value = null;
                ByteString3 sha1Value = null;
                for (int i3 = 0; i3 < size2; i3++) {
                    Pin pin = (Pin) findMatchingPins.get(i3);
                    String str2 = pin.hashAlgorithm;
                    short mask = (short) (KeySource.key() ^ 0xffff91d1);
                    short step = (short) (KeySource.key() ^ 0xffffab43);
                    int[] iArr = new int["".length()];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int i4 = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        iArr[i4] = codec.charAt(codec.indexOf(codePoint) - ((i4 * step) ^ mask));
                        i4++;
                    }
                    // This algorithm name selects the SHA-256 hash of the certificate's public
                    // key.
                    if (str2.equals(new String(iArr, 0, i4))) {
                        if (sha256Value == null) {
                            sha256Value = sha256Hash(x509Certificate);
                        }
                        if (pin.hash.equals(sha256Value)) {
                            return;
                        }
                    } else {
                        String str3 = pin.hashAlgorithm;
                        short mask2 = (short) (KeyProviderI.key() ^ 0xffffb86e);
                        int[] iArr2 = new int["".length()];
                        CodePointIterator codePointIterator2 = new CodePointIterator("");
                        int i5 = 0;
                        while (codePointIterator2.hasNext()) {
                            int codePoint2 = codePointIterator2.next();
                            CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
                            iArr2[i5] = codec2.charAt(codec2.indexOf(codePoint2) - (i5 ^ mask2));
                            i5++;
                        }
                        // This second algorithm name selects the SHA-1 hash of the public key.
                        if (str3.equals(new String(iArr2, 0, i5))) {
                            if (sha1Value == null) {
                                sha1Value = sha1Hash(x509Certificate);
                            }
                            if (pin.hash.equals(sha1Value)) {
                                return;
                            }
                        } else {
                            short mask3 = (short) (KeyProviderI.key() ^ 0xffffe680);
                            short step3 = (short) (KeyProviderI.key() ^ 0xffffe8b2);
                            int[] iArr5 = new int["".length()];
                            CodePointIterator codePointIterator5 = new CodePointIterator("");
                            int i9 = 0;
                            while (codePointIterator5.hasNext()) {
                                int codePoint5 = codePointIterator5.next();
                                CharCodec codec5 = CharCodec.forCodePoint(codePoint5);
                                int value = codec5.indexOf(codePoint5);
                                short[] table = KeyTable.entries;
                                iArr5[i9] = codec5.charAt(value - (table[i9 % table.length] ^ ((i9 * step3) + mask3)));
                                i9++;
                            }
                            // Any other algorithm name is treated as impossible and ends the check
                            // with an AssertionError that names the algorithm.
                            throw new AssertionError(new StringBuilder().append(new String(iArr5, 0, i9)).append(pin.hashAlgorithm).toString());
                        }
                    }
                }
            }
            // Reached only when no certificate matched any pin; from here the exception message is
            // built.
            StringBuilder append = new StringBuilder().append(TextDecoder.decode("", (short) (KeyProviderZ.key() ^ 0x19ee))).append(StringUnmasker.unmask("", (short) (KeySource.key() ^ 0xfffffe92)));
            int size3 = list2.size();
            int i6 = 0;
            String separator;
            while (true) {
                // The separator is recomputed on every pass, including the final one that breaks
                // out, so it is still set when the pins are listed below.
                separator = StringDecrypter.decrypt("", (short) (KeyProviderZ.key() ^ 0x3869), (short) (KeyProviderZ.key() ^ 0x642b));
                if (i6 >= size3) {
                    break;
                }
                X509Certificate x509Certificate2 = (X509Certificate) list2.get(i6);
                // Each certificate adds its pin text and then, after a second text fragment, its
                // subject DN name.
                StringBuilder append2 = append.append(separator).append(pin(x509Certificate2));
                short mask4 = (short) (KeySource.key() ^ 0xffffdf86);
                short step4 = (short) (KeySource.key() ^ 0xfffff9d1);
                int[] iArr3 = new int["".length()];
                CodePointIterator codePointIterator3 = new CodePointIterator("");
                int i7 = 0;
                while (codePointIterator3.hasNext()) {
                    int codePoint3 = codePointIterator3.next();
                    CharCodec codec3 = CharCodec.forCodePoint(codePoint3);
                    iArr3[i7] = codec3.charAt(((i7 * step4) ^ mask4) + codec3.indexOf(codePoint3));
                    i7++;
                }
                append2.append(new String(iArr3, 0, i7)).append(x509Certificate2.getSubjectDN().getName());
                i6++;
            }
            // The host name is added between two text fragments, followed by every matching pin,
            // each after the separator.
            append.append(StringDeobfuscator.deobfuscate("", (short) (SeedState.getSeed() ^ 0xffffaaee))).append(str).append(CharShifter.shift("", (short) (SeedState.getSeed() ^ 0xffffbffa), (short) (SeedState.getSeed() ^ 0xffff80b5)));
            int size4 = findMatchingPins.size();
            while (i < size4) {
                Pin pin2 = (Pin) findMatchingPins.get(i);
                append.append(separator).append(pin2);
                i++;
            }
            throw new SSLPeerUnverifiedException(append.toString());
        }
    }

    public void checkCertificates(String str, Certificate... certificateArr) throws SSLPeerUnverifiedException {
        // Arrays.asList wraps the array without copying it, so the chain cleaner receives a list
        // backed by the caller's array.
        check(str, Arrays.asList(certificateArr));
    }

    public List<Pin> findMatchingPins(String str) {
        // Starts with the shared immutable empty list and allocates an ArrayList only on the first
        // match, so a host without pins allocates nothing; the returned list is immutable when
        // empty.
        List list = Collections.emptyList();
        for (Pin pin : this.pins) {
            if (pin.matches(str)) {
                if (list.isEmpty()) {
                    list = new ArrayList();
                }
                list.add(pin);
            }
        }
        return list;
    }

    public CertificatePinner withChainCleaner(@javax.annotation.Nullable CertificateChainCleaner certificateChainCleaner) {
        // Returns this when the cleaner is unchanged; otherwise the new pinner shares the same pin
        // set object.
        return ByteCounts.equal(this.chainCleaner, certificateChainCleaner) ? this : new CertificatePinner(this.pins, certificateChainCleaner);
    }

    /**
     * Builds a certificate's pin text from a prefix and the Base64 form of the SHA-256 hash of its
     * public key, the same form the error message lists; a non-X509 certificate gives
     * IllegalArgumentException.
     */
    public static String pin(Certificate certificate) {
        if (certificate instanceof X509Certificate) {
            return TextUnmasker.unmask("", (short) (KeyProviderB.key() ^ 0xffff92a5), (short) (KeyProviderB.key() ^ 0xffffd99f)) + sha256Hash((X509Certificate) certificate).base64();
        }
        throw new IllegalArgumentException(CharShifter.shiftSingle("", (short) (RandomState.getSeed() ^ 0x69ac)));
    }

    public static ByteString3 sha1Hash(X509Certificate x509Certificate) {
        // Only the encoded public key is hashed, so a reissued certificate that keeps the same key
        // keeps the same pin.
        return ByteString3.of(x509Certificate.getPublicKey().getEncoded()).sha1();
    }

    public static ByteString3 sha256Hash(X509Certificate x509Certificate) {
        return ByteString3.of(x509Certificate.getPublicKey().getEncoded()).sha256();
    }

    public CertificatePinner(Set<Pin> set, @javax.annotation.Nullable CertificateChainCleaner certificateChainCleaner) {
        // The set is stored as given, so later changes the caller makes to it change this pinner's
        // pins.
        this.pins = set;
        this.chainCleaner = certificateChainCleaner;
    }
}
