/*
 * Defines ECDSA key templates as constants, each built by createTemplate from a hash, a curve and
 * a signature encoding, plus one template that carries only a name. createTemplate packs the three
 * choices into SignatureParams, serializes them through a ValueContainer into the template's extra
 * bytes, and adds a name and the TINK output prefix.
 */
package app.core;


/** Static ECDSA key templates. */
public final class EcdsaTemplates {

  /**
   * The Der and Raw constants use the same hash and curve pairs and differ only in encoding: DER
   * wraps r and s in an ASN.1 sequence, while IEEE_P1363 concatenates them at fixed width.
   */
  public static final KeyTemplate ES256Der = createTemplate(
      HashAlgorithm2.SHA256,
      CurveType.NIST_P256,
      EncodingType.DER);
  public static final KeyTemplate ES384Der = createTemplate(
      HashAlgorithm2.SHA512,
      CurveType.NIST_P384,
      EncodingType.DER);
  public static final KeyTemplate ES512Der = createTemplate(
      HashAlgorithm2.SHA512,
      CurveType.NIST_P521,
      EncodingType.DER);
  public static final KeyTemplate ES256Raw = createTemplate(
      HashAlgorithm2.SHA256,
      CurveType.NIST_P256,
      EncodingType.IEEE_P1363);
  public static final KeyTemplate ES384Raw = createTemplate(
      HashAlgorithm2.SHA512,
      CurveType.NIST_P384,
      EncodingType.IEEE_P1363);
  public static final KeyTemplate ES512Raw = createTemplate(
      HashAlgorithm2.SHA512,
      CurveType.NIST_P521,
      EncodingType.IEEE_P1363);

  // Template with a name only, no value.
  public static final KeyTemplate ES256Tink;

  static {
    short key = (short) (MaskKey.value() ^ 0xffffd505);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    // Decode character by character
    while (reader.hasNext()) {
      int ch = reader.next();
      GlyphMapper mapper = GlyphMapper.of(ch);
      codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + index));
      index++;
    }
    // Unlike the templates from createTemplate, this one has no extra bytes, only the name built
    // above and the TINK prefix.
    ES256Tink = KeyTemplate.builder()
        .setName(new String(codes, 0, index))
        .setOptions(OutputPrefixType.TINK)
        .create();
  }

  public static KeyTemplate createTemplate(
      HashAlgorithm2 hashType,
      CurveType curve,
      EncodingType encoding) {
    SignatureParams params = SignatureParams.builder()
      .withHashType(hashType)
      .withCurve(curve)
      .withEncoding(encoding)
      .create();
    ValueContainer format = ValueContainer.builder()
      .withParams(params)
      .create();
    return KeyTemplate.builder()
      .setExtra(format.toBytes())
      .setName(NameCipher.decodeWithKey("", (short) (SeedKey.value() ^ 0x9aa)))
      .setOptions(OutputPrefixType.TINK)
      .create();
  }
}
