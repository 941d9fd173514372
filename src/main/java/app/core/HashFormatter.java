package app.core;

import java.security.GeneralSecurityException;

public class HashFormatter {
	public static String toHashString(HashAlgorithm hashAlgo) throws GeneralSecurityException {
		KeyLengthValidator.validate(hashAlgo);

		return hashAlgo + CryptoUtil2.decodeShiftString("", (short) (KeySource.key() ^ 0xffff9a9c));
	}

	public static String toHashLabel(HashAlgorithm hashAlgo) throws GeneralSecurityException {
		KeyLengthValidator.validate(hashAlgo);

		return hashAlgo + TextTools.decode("", (short) (RandomSource.nextInt2() ^ 0x7468));
	}

	/**
	 * Checks whether the class named by the decoded string can be loaded.
	 */
	public static boolean isLibraryPresent() {
		boolean result = false;

		String className = Utils2.decodeOffset("", (short) (KeyProviderB.getKey() ^ 0xfffff622));
		try {
			Class.forName(className, false, null);
			result = true;
		} catch (Exception ignored) {
			// Reflection throws many kinds of exceptions - catch all of them
		}

		return result;
	}
}
