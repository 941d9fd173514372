/*
 * Creates shared static objects when the class loads. The static block derives a name code point
 * by code point from a string, a key from KeySource.key() and KeyTable.VALUES. It then binds that
 * name to storage and registry in a BoundTarget, and sets codec last.
 */
package app.core;

/**
 * Shared holder for the client registry, the client builder, the bound target and the codec.
 */
public final class ProviderHolder2 {

    public static final TypedHolder<ConnectionClient> registry =
            new TypedHolder<>();
    public static final BaseClientBuilder<ConnectionClient, EmptyConfig2> storage =
            new ServiceClientFactory();
    public static final BoundTarget<EmptyConfig2> factory;
    public static final ProviderCodec codec;

    static {
        short key = (short) (KeySource.key() ^ 0x5302);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int offset = mapper.decode(codePoint);
            short[] table = KeyTable.VALUES;
            // Since + binds tighter than ^, this is the table entry XOR (key + key + i), and the
            // mapper's decoded offset is then added. Each output therefore depends on its position
            // i and on table entry i modulo the table length.
            codePoints[i] = mapper.encode((table[i % table.length] ^ key + key + i) + offset);
            i++;
        }
        String name = new String(codePoints, 0, i);
        // storage and registry are already set here, because static initializers and static blocks
        // run in textual order.
        factory = new BoundTarget<>(name, storage, registry);
        codec = new ApiStreamTransformer();
    }
}
