/*
 * Fluent builder that collects a policy's action, predicate, key function, rules, done callback
 * and enabled flag; each with-method sets one field and returns the same builder. build checks
 * that the action, predicate and key function are set and that the key function has a
 * registration. It then wraps the builder in a PolicyChecker and a PolicyAction inside a new Slot.
 * The static getters let code that holds only a builder read its action and predicate.
 */
package app.core;

public class PolicyBuilder2<A extends Marker15, L> {
    public ListenerHolder<L> keyFunction;
    public VersionedName[] rules;
    public PolicyFunction<A, Owner<Void>> action;
    public PolicyFunction<A, Owner<Boolean>> predicate;
    /**
     * Defaults to the shared no-op runnable, so build passes a callback even when withOnDone is
     * never called.
     */
    public Runnable onDone = NoOpRunnable.INSTANCE;
    public boolean enabled;

    /**
     * Starts as true, so a slot is built enabled unless withEnabled(false) is called.
     */
    public PolicyBuilder2() {
        this.enabled = true;
    }


	@Deprecated
    public PolicyBuilder2<A, L> withLegacyAction(Consumer22<A, Owner<Void>> action) {
    	// Adapts the legacy two-argument consumer to the PolicyFunction shape; each call passes
    	// the request and completion through unchanged.
    	this.action = (req, completion) -> action.accept(req, completion);
		return this;
	}
    
	@Deprecated
    public PolicyBuilder2<A, L> withLegacyPredicate(Consumer22<A, Owner<Boolean>> predicate) {
    	// Same adaptation as withLegacyAction, applied to the boolean predicate.
    	this.predicate = (req, completion) -> predicate.accept(req, completion);
		return this;
	}
    
    
    public PolicyBuilder2<A, L> withAction(PolicyFunction<A, Owner<Void>> action) {
        this.action = action;
        return this;
    }

    public PolicyBuilder2<A, L> withPredicate(PolicyFunction<A, Owner<Boolean>> predicate) {
        this.predicate = predicate;
        return this;
    }

    public PolicyBuilder2<A, L> withOnDone(Runnable onDone) {
        this.onDone = onDone;
        return this;
    }

    public PolicyBuilder2<A, L> withKeyFunction(ListenerHolder<L> keyFunction) {
        this.keyFunction = keyFunction;
        return this;
    }

    /**
     * Keeps the varargs array itself, so if the caller passes an array and changes it before
     * build, build sees the changed contents.
     */
    public PolicyBuilder2<A, L> withRules(VersionedName ... rules) {
        this.rules = rules;
        return this;
    }

    public PolicyBuilder2<A, L> withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Slot<A, L> build() {
        // The checks run in a fixed order: action, then predicate, then key function, then its
        // registration. The key function is checked before getRegistration is called on it below.
        Checks.checkArgumentWithMessage(this.action != null,
                ObfuscatedText.decode("", (short) (KeySource.key() ^ 0xffffdac3)));
        Checks.checkArgumentWithMessage(this.predicate != null,
                EncodedText.unmask("", (short) (KeyProviderB.nextValue() ^ 0xffff83e5)));
        boolean hasKeyFunction = this.keyFunction != null;
        short key = (short) (KeyProviderP.nextValue() ^ 0xffffdab8);
        short offset = (short) (KeyProviderP.nextValue() ^ 0xffffaa18);
        // The message for the key-function check is built code point by code point from a string
        // and two shorts; it is used only as that check's message.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[n] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + n) + offset);
            n++;
        }
        Checks.checkArgumentWithMessage(hasKeyFunction, new String(codes, 0, n));
        // The key function's registration is checked for null below, and the checked value is what
        // PolicyAction receives.
        KeyReference<L> registration = this.keyFunction.getRegistration();
        short refKey = (short) (KeySource.key() ^ 0xfffff41f);
        short refOffset = (short) (KeySource.key() ^ 0xffff86a7);
        int[] refCodes = new int["".length()];
        CodePointReader refReader = new CodePointReader("");
        int m = 0;
        while (refReader.hasNext()) {
            int codePoint = refReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            refCodes[m] = mapper.fromIndex(refKey + m + mapper.toIndex(codePoint) + refOffset);
            m++;
        }
        KeyReference ref = Checks.checkNotNullWithMessage(registration, new String(refCodes, 0, m));
        // The checker gets the builder, key function, rules and enabled flag; the action gets the
        // builder and the checked registration; onDone is passed as is and the last Slot argument
        // is null.
        return new Slot<A, L>(new PolicyChecker(this, this.keyFunction, this.rules, this.enabled), new PolicyAction(this, ref), this.onDone, null);
    }

    /**
     * Runs the no-argument constructor, so it starts with the same defaults.
     */
    public PolicyBuilder2(BuilderMarker token) {
        this();
    }

    /**
     * Returns the raw PolicyFunction type, so callers get no generic type checking on the result.
     */
    public static PolicyFunction getAction(PolicyBuilder2 builder) {
        return builder.action;
    }

    public static PolicyFunction getPredicate(PolicyBuilder2 builder) {
        return builder.predicate;
    }
}
