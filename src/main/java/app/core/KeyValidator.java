package app.core;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;

import javax.crypto.KeyAgreement;

/** Elliptic-curve helpers over prime fields: sizes, point checks and encoding, key pairs, ECDH, signature forms. */
public final class KeyValidator {
    private KeyValidator() {
    }

    private static BigInteger modulus(EllipticCurve curve) throws GeneralSecurityException {
        if (!(curve.getField() instanceof ECFieldFp)) {
            throw new GeneralSecurityException("");
        }
        return ((ECFieldFp) curve.getField()).getP();
    }

    /** Bytes of one coordinate of a point of {@code curve}. */
    public static int curveByteLength(EllipticCurve curve) throws GeneralSecurityException {
        return (modulus(curve).subtract(BigInteger.ONE).bitLength() + 7) / 8;
    }

    /** Throws unless {@code point} lies on {@code curve}. */
    private static void checkPointOnCurve(ECPoint point, EllipticCurve curve) throws GeneralSecurityException {
        BigInteger p = modulus(curve);
        BigInteger x = point.getAffineX();
        BigInteger y = point.getAffineY();
        if (x == null || y == null) {
            throw new GeneralSecurityException("");
        }
        if (x.signum() < 0 || x.compareTo(p) >= 0 || y.signum() < 0 || y.compareTo(p) >= 0) {
            throw new GeneralSecurityException("");
        }
        BigInteger lhs = y.multiply(y).mod(p);
        BigInteger rhs = x.multiply(x).add(curve.getA()).multiply(x).add(curve.getB()).mod(p);
        if (!lhs.equals(rhs)) {
            throw new GeneralSecurityException("");
        }
    }

    public static KeyPair generateKeyPair(ECParameterSpec spec) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(spec);
        return generator.generateKeyPair();
    }

    /** The ECDH shared secret of a private key and a public key on the same curve. */
    public static byte[] computeSharedSecret(ECPrivateKey privateKey, ECPublicKey publicKey) throws GeneralSecurityException {
        checkPointOnCurve(publicKey.getW(), privateKey.getParams().getCurve());
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(privateKey);
        agreement.doPhase(publicKey, true);
        return agreement.generateSecret();
    }

    public static byte[] encodePoint(EllipticCurve curve, PointFormat format, ECPoint point) throws GeneralSecurityException {
        checkPointOnCurve(point, curve);
        int size = curveByteLength(curve);
        switch (format) {
            case UNCOMPRESSED: {
                byte[] encoded = new byte[2 * size + 1];
                copyRight(point.getAffineX().toByteArray(), encoded, 1, size);
                copyRight(point.getAffineY().toByteArray(), encoded, 1 + size, size);
                encoded[0] = 4;
                return encoded;
            }
            case DO_NOT_USE_CRUNCHY_UNCOMPRESSED: {
                byte[] encoded = new byte[2 * size];
                copyRight(point.getAffineX().toByteArray(), encoded, 0, size);
                copyRight(point.getAffineY().toByteArray(), encoded, size, size);
                return encoded;
            }
            case COMPRESSED: {
                byte[] encoded = new byte[size + 1];
                copyRight(point.getAffineX().toByteArray(), encoded, 1, size);
                encoded[0] = (byte) (point.getAffineY().testBit(0) ? 3 : 2);
                return encoded;
            }
            default:
                throw new GeneralSecurityException("");
        }
    }

    /** The bytes of a point of {@code curve} written in {@code format}. */
    public static int encodingSize(EllipticCurve curve, PointFormat format) throws GeneralSecurityException {
        int size = curveByteLength(curve);
        switch (format) {
            case UNCOMPRESSED:
                return 2 * size + 1;
            case DO_NOT_USE_CRUNCHY_UNCOMPRESSED:
                return 2 * size;
            case COMPRESSED:
                return size + 1;
            default:
                throw new GeneralSecurityException("");
        }
    }

    /** The point of {@code curve} that {@code encoded} writes in {@code format} (the inverse of encodePoint). */
    public static ECPoint decodePoint(EllipticCurve curve, PointFormat format, byte[] encoded) throws GeneralSecurityException {
        int size = curveByteLength(curve);
        if (encoded.length != encodingSize(curve, format)) {
            throw new GeneralSecurityException("");
        }
        BigInteger x;
        BigInteger y;
        switch (format) {
            case UNCOMPRESSED:
                if (encoded[0] != 4) {
                    throw new GeneralSecurityException("");
                }
                x = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, size + 1));
                y = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, size + 1, encoded.length));
                break;
            case DO_NOT_USE_CRUNCHY_UNCOMPRESSED:
                x = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 0, size));
                y = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, size, encoded.length));
                break;
            case COMPRESSED: {
                if (encoded[0] != 2 && encoded[0] != 3) {
                    throw new GeneralSecurityException("");
                }
                BigInteger p = modulus(curve);
                x = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, encoded.length));
                BigInteger rhs = x.multiply(x).add(curve.getA()).multiply(x).add(curve.getB()).mod(p);
                // The curves here have p = 3 (mod 4), whose square roots are powers by (p + 1) / 4.
                y = rhs.modPow(p.add(BigInteger.ONE).shiftRight(2), p);
                if (!y.multiply(y).mod(p).equals(rhs)) {
                    throw new GeneralSecurityException("");
                }
                if (y.testBit(0) != (encoded[0] == 3)) {
                    y = p.subtract(y).mod(p);
                }
                break;
            }
            default:
                throw new GeneralSecurityException("");
        }
        ECPoint point = new ECPoint(x, y);
        checkPointOnCurve(point, curve);
        return point;
    }

    /** The public key of {@code curve} with the big-endian coordinates {@code x} and {@code y}. */
    public static ECPublicKey create(JcaCurve curve, byte[] x, byte[] y) throws GeneralSecurityException {
        ECParameterSpec spec = curveSpec(String.valueOf(curve));
        ECPoint point = new ECPoint(new BigInteger(1, x), new BigInteger(1, y));
        checkPointOnCurve(point, spec.getCurve());
        return (ECPublicKey) java.security.KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
    }

    /** The parameters of {@code curve}. */
    public static ECParameterSpec curveSpec(JcaCurve curve) throws GeneralSecurityException {
        return curveSpec(String.valueOf(curve));
    }

    /** The private key of {@code curve} with the big-endian private value {@code d}. */
    public static ECPrivateKey createPrivate(JcaCurve curve, byte[] d) throws GeneralSecurityException {
        ECParameterSpec spec = curveSpec(String.valueOf(curve));
        return (ECPrivateKey) java.security.KeyFactory.getInstance("EC")
                .generatePrivate(new java.security.spec.ECPrivateKeySpec(new BigInteger(1, d), spec));
    }

    /** The IEEE P1363 signature {@code ieee} (r and s of equal length) as a DER sequence of the integers r and s. */
    public static byte[] toDer(byte[] ieee) throws GeneralSecurityException {
        if (ieee.length % 2 != 0 || ieee.length == 0 || ieee.length > 132) {
            throw new GeneralSecurityException("");
        }
        int half = ieee.length / 2;
        byte[] r = new BigInteger(1, java.util.Arrays.copyOfRange(ieee, 0, half)).toByteArray();
        byte[] s = new BigInteger(1, java.util.Arrays.copyOfRange(ieee, half, ieee.length)).toByteArray();
        int seqLength = 2 + r.length + 2 + s.length;
        java.io.ByteArrayOutputStream der = new java.io.ByteArrayOutputStream();
        der.write(0x30);
        if (seqLength >= 0x80) {
            der.write(0x81);
        }
        der.write(seqLength);
        der.write(0x02);
        der.write(r.length);
        der.write(r, 0, r.length);
        der.write(0x02);
        der.write(s.length);
        der.write(s, 0, s.length);
        return der.toByteArray();
    }

    private static ECParameterSpec curveSpec(String curveName) throws GeneralSecurityException {
        String name;
        switch (curveName) {
            case "NIST_P256":
                name = "secp256r1";
                break;
            case "NIST_P384":
                name = "secp384r1";
                break;
            case "NIST_P521":
                name = "secp521r1";
                break;
            default:
                throw new GeneralSecurityException("");
        }
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec(name));
        try {
            return parameters.getParameterSpec(ECParameterSpec.class);
        } catch (java.security.spec.InvalidParameterSpecException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /** A DER signature (a sequence of the integers r and s) as r and s of {@code length / 2} bytes each. */
    public static byte[] toFixedLength(byte[] der, int length) throws GeneralSecurityException {
        if (der.length < 8 || der[0] != 0x30) {
            throw new GeneralSecurityException("");
        }
        int offset = 1;
        int seqLength = der[offset++] & 0xff;
        if (seqLength == 0x81) {
            seqLength = der[offset++] & 0xff;
        } else if (seqLength > 0x80) {
            throw new GeneralSecurityException("");
        }
        if (offset + seqLength != der.length) {
            throw new GeneralSecurityException("");
        }
        byte[] ieee = new byte[length];
        for (int part = 0; part < 2; part++) {
            if (der[offset++] != 0x02) {
                throw new GeneralSecurityException("");
            }
            int intLength = der[offset++] & 0xff;
            if (offset + intLength > der.length) {
                throw new GeneralSecurityException("");
            }
            byte[] value = new byte[intLength];
            System.arraycopy(der, offset, value, 0, intLength);
            offset += intLength;
            copyRight(value, ieee, part * length / 2, length / 2);
        }
        return ieee;
    }

    /** Copies the big-endian unsigned value {@code value} right-aligned into {@code size} bytes of {@code out}. */
    private static void copyRight(byte[] value, byte[] out, int offset, int size) throws GeneralSecurityException {
        int start = 0;
        while (start < value.length - 1 && value[start] == 0) {
            start++;
        }
        int length = value.length - start;
        if (length > size) {
            throw new GeneralSecurityException("");
        }
        System.arraycopy(value, start, out, offset + size - length, length);
    }
}
