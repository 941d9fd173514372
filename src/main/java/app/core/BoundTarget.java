/*
 * Pairs a name with a client builder and its type holder, rejecting a null builder or holder at
 * construction with messages built at run time from encoded text. Every field is final and public.
 * The getters return the stored values, two of them the same builder under different static types.
 */
package app.core;

public final class BoundTarget<O extends EmptyHolder24> {
    public final String name;
    public final BaseClientBuilder<?, O> target;
    public final TypedHolder<?> typeInfo;

    public <C extends Bound> BoundTarget(String msg, BaseClientBuilder<C, O> component, TypedHolder<C> typeInfo) {
        // Build the null-check message for the component from its encoded form
        short firstKey = (short) (KeySource.key() ^ 0xffffe350);
        short secondKey = (short) (KeySource.key() ^ 0xfffff45d);
        // The array is sized to the encoded text's length because each code point read yields one
        // output code point; count marks how many slots are filled.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each output code point is the input's mapper offset shifted by firstKey minus
            // secondKey plus its position.
            codePoints[count] = mapper.fromOffset(firstKey + count + mapper.toOffset(codePoint) - secondKey);
            count++;
        }
        Checks.checkNotNull(component, new String(codePoints, 0, count));

        // Build the null-check message for the type info from its encoded form
        short thirdKey = (short) (SeedState.getSeed() ^ 0xffffadd2);
        int[] typeCodePoints = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here the shift is subtracted instead: twice thirdKey plus the position.
            typeCodePoints[typeCount] = mapper.fromOffset(mapper.toOffset(codePoint) - (thirdKey + thirdKey + typeCount));
            typeCount++;
        }
        Checks.checkNotNull(typeInfo, new String(typeCodePoints, 0, typeCount));

        // Fields are set only after both checks pass, so a failed check yields no instance.
        this.name = msg;
        this.target = component;
        this.typeInfo = typeInfo;
    }

    public final ItemProvider<?, O> getTargetRef() {
        // Returns the same builder as getTargetType, typed as an item provider.
        return this.target;
    }

    public final BaseClientBuilder<?, O> getTargetType() {
        return this.target;
    }

    public final ClientBoundHolder<?> getTypeInfo() {
        return this.typeInfo;
    }

    public final String getName() {
        return this.name;
    }
}
