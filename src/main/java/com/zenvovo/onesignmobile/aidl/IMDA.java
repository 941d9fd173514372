/*
 * Holds workflow type numbers and four string constants, built once when the class loads. Each
 * string comes from a literal passed through a key-based decode, either through a helper or
 * through an inline loop that shifts code points by a key plus the position. The class has no
 * instance members.
 */
package com.zenvovo.onesignmobile.aidl;

import app.core.AppUtils;
import app.core.CharCodec;
import app.core.CodePointIterator;
import app.core.KeyProviderI;
import app.core.RandomState;
import app.core.SecureRandomSource;
import app.core.Utils2;

/** Constants which define the builtin services of MDA.
 *
 */
@Deprecated
public final class IMDA {
  /**
   * Workflow types.
   */
  public static final int WORKFLOW_LOW_BOUND =                          0;
  /**
   * The named workflows take the values 1 through 5, between the bound values 0 and 6.
   */
  public static final int WORKFLOW_INITIAL_LOGIN =                      1;
  public static final int WORKFLOW_REAUTHENTICATE =                     2;
  public static final int WORKFLOW_WITNESS_AUTHENTICATE =               3;
  public static final int WORKFLOW_HIGH_SECURITY =                      4;
  public static final int WORKFLOW_CHANGE_PASSWORD =                    5;
  public static final int WORKFLOW_HIGH_BOUND =                         6;


  /**
   * These four are blank finals, each set once in the static block.
   */
  public static final String JSON_RESULT_FIELD;
  public static final String JSON_CREDENTIAL_VALUES_FIELD;
  public static final String IMDA_SERVICE_NAME;
  public static final String IMDA_PACKAGE_NAME;

  static {
    JSON_RESULT_FIELD =  Utils2.decodeOffset("", (short)(SecureRandomSource.getSeed() ^ (0x11aba80e ^ 0x141c4496 ^ 0x5b78aee)));

    // The mask and the key come from two different seed sources.
    int mask = SecureRandomSource.getSeed() ^ 0x9c9d433c;
    short key = (short)(RandomState.getSeed() ^ mask);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Each code point is shifted up by the key plus its position.
      codePoints[index] = codec.encode(key + index + codec.decode(codePoint));
      index++;
    }
    JSON_CREDENTIAL_VALUES_FIELD =  new String(codePoints, 0, index);

    IMDA_SERVICE_NAME =  AppUtils.decodeStringOffset("", (short)(KeyProviderI.getKey() ^ (0x3c2fe3d3 ^ 0xc3d04eac)));

    // The constant XOR folds to 0x7a54, so addKey is the seed XOR 0x7a54, cut to a short.
    short addKey = (short)(SecureRandomSource.getSeed() ^ (0x76305318 ^ 0x7630294c));
    short subtractKey = (short)(SecureRandomSource.getSeed() ^ (0x4501b91 ^ 0x352c0430 ^ 0x317c5689));
    int[] packageCodePoints = new int["".length()];
    CodePointIterator packageIterator = new CodePointIterator("");
    int packageIndex = 0;
    while (packageIterator.hasNext()) {
      int codePoint = packageIterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      // The net shift is addKey minus subtractKey plus the position.
      packageCodePoints[packageIndex] = codec.encode(addKey + packageIndex + codec.decode(codePoint) - subtractKey);
      packageIndex++;
    }
    IMDA_PACKAGE_NAME =  new String(packageCodePoints, 0, packageIndex);
  }


}
