/*
 * IOException subclass for service failures that can carry an EncodableMessage and unwrap to a
 * wrapped IOException. Each factory builds its message from a key taken from a runtime source
 * XORed with a constant, then passed to a string decoder.
 */
package app.core;

import java.io.IOException;

public class ServiceException extends IOException {

    public static final long serialVersionUID = -1616151763072450476L;

    public EncodableMessage errorInfo = null;

    /**
     * Keeps both the wrapped exception's message and the exception itself as cause, so unwrap can
     * return it.
     */
    public ServiceException(IOException cause) {
        super(cause.getMessage(), cause);
    }

    public ServiceException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Returns this so a factory result can be decorated and thrown in one expression.
     */
    public ServiceException setErrorInfo(EncodableMessage errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public EncodableMessage getErrorInfo() {
        return errorInfo;
    }

    /**
     * Gives back the original IOException when one was wrapped, otherwise this exception.
     */
    public IOException unwrap() {
        return getCause() instanceof IOException ? (IOException) getCause() : this;
    }

    public static ServiceException createNetworkError() {
        short factor = (short) (SecureRandomSource.getSeedInt() ^ 0x3775);
        return new ServiceException(TextTools.decodeXor("", factor));
    }

    public static ServiceException createParseError() {
        short factor = (short) (SeedState.getSeed() ^ 0xffffdf32);
        return new ServiceException(Utils2.decodeOffset("", factor));
    }

    public static ServiceException createAuthError() {
        short factor1 = (short) (RandomSource.nextInt2() ^ 0x5fb0);
        short factor2 = (short) (RandomSource.nextInt2() ^ 0x5dd7);
        return new ServiceException(Utils2.decodeSum("", factor1, factor2));
    }

    public static ServiceException createIoError() {
        short key = (short) (KeyProviderB.key() ^ 0xffff94b6);
        // Each code point is shifted down by three times the key plus its index.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codePoints[count] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + key + count));
            count++;
        }
        return new ServiceException(new String(codePoints, 0, count));
    }

    public static ServiceException createDecodeError() {
        short factor1 = (short) (SecureRandomSource.getSeedInt() ^ 0x3bdd);
        short factor2 = (short) (SecureRandomSource.getSeedInt() ^ 0x6ca0);
        return new ServiceException(TextTools.decodeSum("", factor1, factor2));
    }

    public static ServiceException createServerError() {
        short factor = (short) (KeySource.key() ^ 0xfffff687);
        short additive = (short) (KeySource.key() ^ 0xfffffdbb);
        return new ServiceException(CipherReflectionUtil.decodeStringWithOffset("", factor, additive));
    }

    public static ServiceException createRetryError() {
        short key = (short) (KeySource.key() ^ 0xffff8bd7);
        return new ServiceException(AppUtils.decodeStringOffset("", key));
    }

    public static ServiceException createCancelError() {
        short factor1 = (short) (RandomSource.nextInt2() ^ 0x7911);
        short factor2 = (short) (RandomSource.nextInt2() ^ 0x260);
        return new ServiceException(CryptoUtil2.decodeOffsetString("", factor1, factor2));
    }

    public static ServiceException createTimeoutError() {
        short key = (short) (KeyProviderI.key() ^ 0xffffa71e);
        return new ServiceException(CryptoUtil2.decodeShiftString("", key));
    }

    public static ServiceException createClosedError() {
        short key = (short) (KeyProviderB.key() ^ 0xffffeb70);
        return new ServiceException(CryptoUtil2.decodeXorString("", key));
    }
}
