package com.zenvovo.imda.sdk;

import core.CharCodec;
import core.CodePointIterator;
import app.core.DecodeTable;
import core.KeyProviderI;
import app.core.KeySource;
import app.core.SecureRandomSource;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME;

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE;

  static {
    int k1 = 0x40c82829 ^ 0x3e78021a ^ KeySource.key();
    short key = (short) (k1 ^ KeyProviderI.getValue());

    int[] cp = new int["".length()];
    CodePointIterator it = new CodePointIterator("");
    int n = 0;
    while (it.hasNext()) {
      int c = it.next();
      CharCodec codec = CharCodec.of(c);
      cp[n] = codec.fromValue(codec.toValue(c) - (key + key + key + n));
      n++;
    }
    LIBRARY_PACKAGE_NAME = new String(cp, 0, n);

    int k2 = 0x5538e09e ^ 0x27542fea ^ SecureRandomSource.getSeedInt();
    short key2 = (short) (k2 ^ KeySource.key());

    int[] cp2 = new int["".length()];
    CodePointIterator it2 = new CodePointIterator("");
    int n2 = 0;
    while (it2.hasNext()) {
      int c = it2.next();
      CharCodec codec = CharCodec.of(c);
      int value = codec.toValue(c);
      short[] table = DecodeTable.table;
      cp2[n2] = codec.fromValue(value - (table[n2 % table.length] ^ key2 + n2));
      n2++;
    }
    BUILD_TYPE = new String(cp2, 0, n2);
  }
}
