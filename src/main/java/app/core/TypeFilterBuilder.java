/*
 * Collects the settings for a ConnectionSpec: a strict switch, an array of names, an array of
 * excluded names and a flag. It can start from a boolean or copy an existing ConnectionSpec. The
 * object-based setters and setFlag throw IllegalStateException unless strict is true. The
 * String-array setters store their input without that check. build hands the builder itself to the
 * ConnectionSpec constructor.
 */
package app.core;

public final class TypeFilterBuilder {

    public TypeFilterBuilder setExcludedTypeNames(String... typeNameFilters) {
        // Stores the array reference as given, with no strict check. A varargs call with no
        // arguments stores an empty array.
        this.excludedNames = typeNameFilters;
        return this;
    }

    public boolean strict;

    public String[] excludedNames;

    public boolean flag;



public TypeFilterBuilder(boolean z) {
        this.strict = z;
    }
public TypeFilterBuilder(ConnectionSpec session) {
        // Copies tls into strict, cipherSuites into names, tlsVersions into excludedNames and
        // tlsExtensions into flag. The arrays are shared, not copied.
        this.strict = session.tls;
        this.names = session.cipherSuites;
        this.excludedNames = session.tlsVersions;
        this.flag = session.tlsExtensions;
    }

    public TypeFilterBuilder withTypes(CipherSuite2... typeRefs) {
        // The strict check runs before typeRefs is read, so a non-strict builder throws even for
        // an empty argument list.
        if (!strict) {
            short base = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6552);
            short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4ce);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasMore()) {
                int codePoint = reader.nextCodePoint();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codes[count] = shifter.fromIndex(base + count + shifter.toIndex(codePoint) - offset);
                count++;
            }
            throw new IllegalStateException(new String(codes, 0, count));
        }
        // Keeps the input order, storing each suite's javaName at the same index.
        String[] typeNames = new String[typeRefs.length];
        for (int i = 0; i < typeRefs.length; i++) {
            CipherSuite2 typeRef = typeRefs[i];
            typeNames[i] = typeRef.javaName;
        }
        return this.setTypeNames(typeNames);
    }

    public TypeFilterBuilder setTypeNames(String[] typeNameFilters) {
        this.names = typeNameFilters;
        return this;
    }

    public String[] names;

    public TypeFilterBuilder withExcludedTypes (TlsVersion... excludedTypes) {
        // Same rule as withTypes: the builder must be strict. The TlsVersion javaNames then go
        // into excludedNames.
        if (!strict) { throw new IllegalStateException(CryptoUtil.decode("", (short) (RandomSource.nextInt2() ^ 0x347d), (short) (RandomSource.nextInt2() ^ 0x51c1)));
        }
        String[] excludedTypeNames = new String[excludedTypes.length];
        for (int i = 0; i < excludedTypes.length; i++) {
            TlsVersion excludedTypeRef = excludedTypes[i];
            excludedTypeNames[i] = excludedTypeRef.javaName;
        }
        return this.setExcludedTypeNames(excludedTypeNames);
    }

    public TypeFilterBuilder setFlag(boolean shouldIncludeContents) {
        // The flag can be set only on a strict builder.
        if ((!(strict))) {
            throw new IllegalStateException(TextTools.decodeUnit("",
                    (short) (SecureRandomSource2.getFallbackInt() ^ 0xef6)));
        }
        this.flag = shouldIncludeContents;
        return this;
    }

    public ConnectionSpec build() {
        // Passes this builder and a null second argument. The spec takes its settings from the
        // builder's fields.
        return new ConnectionSpec(this, null);
    }

    /**
     * The marker is ignored; only z is used.
     */
    public TypeFilterBuilder(boolean z, Marker11 marker) {
        this(z);
    }

    public TypeFilterBuilder cipherSuitesFromObjects(CipherSuite2... cipherSuites) {
        return withTypes(cipherSuites);
    }

    /**
     * Unlike cipherSuitesFromObjects, this path never checks strict.
     */
    public TypeFilterBuilder setCipherSuites(String... cipherSuites) {
        return setTypeNames(cipherSuites);
    }

    public TypeFilterBuilder tlsVersionsFromObjects(TlsVersion... tlsVersions) {
        return withExcludedTypes(tlsVersions);
    }

    /**
     * Stores into excludedNames with no strict check, unlike tlsVersionsFromObjects.
     */
    public TypeFilterBuilder setTlsVersions(String... tlsVersions) {
        return setExcludedTypeNames(tlsVersions);
    }

    public TypeFilterBuilder setSupportsTlsExtensions(boolean supportsTlsExtensions) {
        return setFlag(supportsTlsExtensions);
    }

    /**
     * Static accessors that let other classes read the fields through a builder reference.
     */
    public static boolean getStrict(TypeFilterBuilder builder){
        return (builder.strict);}

    public static String[] getNames(TypeFilterBuilder builder){
        return (builder.names);}



    public static boolean getFlag(TypeFilterBuilder builder){
        return (builder.flag);}

    public static String[] getExcludedNames(TypeFilterBuilder builder) {
        return builder.excludedNames;
    }
}
