/*
 * Provides a KmsClient backed by the Android keystore. A client is either bound to one key URI,
 * when built with the String constructor, or unbound, when built with the no-argument constructor,
 * which fails below API level 23. getAead strips a computed prefix from the key URI and wraps the
 * rest in an AndroidKeystoreAead. getOrGenerateNewAeadKey loads the keystore and, only when the
 * alias is missing, first generates a 256-bit encrypt/decrypt key under that alias. It then
 * returns an AEAD for that key from a fresh unbound client.
 */
package app.core;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

public final class AndroidKeystoreAeadClient implements KmsClient
{
	public static final String TINK_PREFIX;
	/**
	 * Null marks an unbound client; only the String constructor sets it, and only after its prefix
	 * check passes.
	 */
	public String keyUri;

	static
	{
		int mask = SeedState.getSeed() ^ 0x5e18697f;
		TINK_PREFIX = CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ mask),
				(short) (SeedState.getSeed() ^ (0x16188469 ^ 0xe9e77144)));
	}


	/**
	 * Throws with a computed message when the SDK level is below 23, so every unbound client
	 * exists only on API 23 or later.
	 */
	public AndroidKeystoreAeadClient() throws GeneralSecurityException {
		if (!checkApi23()) {
			short key = (short) (KeyProviderB.value() ^ 0xfffff43a);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + key + i));
				i++;
			}
			throw new GeneralSecurityException(new String(codes, 0, i));
		}
	}

    @Override
	public boolean doesSupportKeyUri(String keyUri)
	{
		// A bound client matches only its exact URI, case included; an unbound client matches any
		// URI whose lower-cased form starts with the computed prefix.
		return (this.keyUri != null && this.keyUri.equals(keyUri))
				|| (this.keyUri == null && keyUri.toLowerCase().startsWith(Utils2.decodeTriple(
						   "", (short) (SecureRandomSource2.getFallbackInt() ^ 0x608e))));
	}


    @Override
	public KmsClient getAeadWithoutUri(String keyTemplate)
			throws GeneralSecurityException
	{
		// keyTemplate is ignored; the result is a new unbound client and can throw for the same
		// API reason as the constructor.
		return new AndroidKeystoreAeadClient();
	}


    @Override
	public KmsClient getDefaultAead() throws GeneralSecurityException
	{
		return new AndroidKeystoreAeadClient();
	}


	private boolean checkApi23()
	{
		return Build.VERSION.SDK_INT >= 23;
	}


	/**
	 * Unlike the no-argument constructor, this one does no API-level check; it only validates the
	 * URI prefix.
	 */
	public AndroidKeystoreAeadClient(String keyUri)
	{
		String lowerUri = keyUri.toLowerCase();
		short mask = (short) (SaltSource.value() ^ 0x70fb);
		short step = (short) (SaltSource.value() ^ 0x8da);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[i] = codec.fromCode(codec.toCode(ch) - (i * step ^ mask));
			i++;
		}
		// Comparing the lower-cased copy makes the prefix check case-insensitive, while the stored
		// keyUri below keeps the caller's casing.
		if (!lowerUri.startsWith(new String(codes, 0, i)))
		{
			short key = (short) (SeedState.getSeed() ^ 0xffff8acc);
			int[] messageCodes = new int["".length()];
			CharCursor messageCursor = new CharCursor("");
			int j = 0;
			while (messageCursor.hasNext())
			{
				int ch = messageCursor.next();
				CharCodec codec = CharCodec.of(ch);
				messageCodes[j] = codec.fromCode(codec.toCode(ch) - (key ^ j));
				j++;
			}
			throw new IllegalArgumentException(new String(messageCodes, 0, j));
		}
		this.keyUri = keyUri;
	}


	@Override
	public AeadCipher2 getAead(String keyUri)
			throws GeneralSecurityException
	{
		// A bound client rejects any other URI, and the message is formatted with the bound URI
		// first and the requested one second; an unbound client accepts every URI here.
		if (this.keyUri != null && !this.keyUri.equals(keyUri))
		{
			throw new GeneralSecurityException(
					String.format(
							CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 0x400d)),
							this.keyUri, keyUri));
		}

		String filename = CipherReflectionUtil.decodeOffset("",
				(short) (SecureRandomSource.getSeedInt() ^ 0x4951),
				(short) (SecureRandomSource.getSeedInt() ^ 0x6372));
		try
		{
			// stripPrefix can throw IOException; it is rewrapped so callers of getAead see only
			// GeneralSecurityException.
			String masterKeyUri = KeyUriValidator.stripPrefix(filename, keyUri);
			return new AndroidKeystoreAead(masterKeyUri);
		}
		catch (IOException e)
		{
			throw new GeneralSecurityException(e);
		}
	}

	public static AeadCipher2 getOrGenerateNewAeadKey(String keyUri)
			throws GeneralSecurityException, IOException
	{
		String keystoreAlias = KeyUriValidator.stripPrefix(ZipLocalFileHeader.decodeKey(
				"", (short) (KeyProviderB.value() ^ 0xfffff228)), keyUri);

		short first = (short) (SecureRandomSource.getSeedInt() ^ 0x560b);
		short second = (short) (SecureRandomSource.getSeedInt() ^ 0x2fbb);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[i] = codec.fromCode(codec.toCode(ch) - (first + i) - second);
			i++;
		}
		KeyStore keyStore = KeyStore.getInstance(new String(codes, 0, i));
		// Loading with null initialises the keystore without an input stream; containsAlias needs
		// a loaded keystore.
		keyStore.load(null);
		// Generating only when the alias is absent lets repeated calls reuse the stored key
		// instead of replacing it.
		if (!keyStore.containsAlias(keystoreAlias))
		{
			generateNewAeadKey(keyUri);
		}
		// A fresh unbound client accepts any keyUri in getAead; its constructor still enforces API
		// 23 or later.
		return new AndroidKeystoreAeadClient().getAead(keyUri);
	}


	public static AeadCipher2 getOrGenerateAead(String keyUri)
			throws GeneralSecurityException, IOException
	{
		return getOrGenerateNewAeadKey(keyUri);
	}


	/**
	 * Builds the key spec for the alias taken from keyUri (encrypt and decrypt purposes, 256-bit
	 * size, computed block mode and padding), then initialises the generator with it and generates
	 * the key.
	 */
	public static void generateNewAeadKey(String keyUri) throws GeneralSecurityException
	{
		String keystoreAlias = KeyUriValidator.stripPrefix(
				ZipLocalFileHeader.decodeKeyPair(
						"", (short) (SeedState.getSeed() ^ 0xffffd147), (short) (SeedState.getSeed()
								^ 0xffffcda0)),
				keyUri);
		KeyGenerator keyGen = KeyGenerator.getInstance(
				Utils2.decodeShifted("", (short) (KeyProviderB.value() ^ 0xffffa9c1)),
				AppUtils.decodeString("", (short) (KeyProviderB.value() ^ 0xffffb7c3)));
		KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
				keystoreAlias,
				KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setKeySize(256);

		short modeKey = (short) (KeyProviderB.value() ^ 0xffff8f0b);
		short modeStep = (short) (KeyProviderB.value() ^ 0xffffd95f);
		int[] modeCodes = new int["".length()];
		CharCursor modeCursor = new CharCursor("");
		int i = 0;
		while (modeCursor.hasNext())
		{
			int ch = modeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			short[] table = DecodeTable.table;
			modeCodes[i] = codec.fromCode((table[i % table.length] ^ modeKey + modeKey + i * modeStep) + code);
			i++;
		}
		// setBlockModes returns the same builder, so modeBuilder carries the alias, purposes and
		// key size set above.
		KeyGenParameterSpec.Builder modeBuilder = builder.setBlockModes(new String(modeCodes, 0, i));

		short paddingMask = (short) (KeyProviderB.value() ^ 0xfffff669);
		short paddingStep = (short) (KeyProviderB.value() ^ 0xffffb54f);
		int[] paddingCodes = new int["".length()];
		CharCursor paddingCursor = new CharCursor("");
		int j = 0;
		while (paddingCursor.hasNext())
		{
			int ch = paddingCursor.next();
			CharCodec codec = CharCodec.of(ch);
			paddingCodes[j] = codec.fromCode((j * paddingStep ^ paddingMask) + codec.toCode(ch));
			j++;
		}
		keyGen.init(modeBuilder.setEncryptionPaddings(new String(paddingCodes, 0, j)).build());
		keyGen.generateKey();
	}

}
