package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of known extensions, looked up by containing message and field number while parsing.
 */
public class ExtensionRegistry5 {
    public static volatile boolean eagerlyParseMessageSets = false;
    public static final ExtensionRegistry5 EMPTY_REGISTRY_LITE = new ExtensionRegistry5(true);

    public final Map<ObjectIntPair, ExtensionInfo2<?, ?>> extensionsByNumber;

    public ExtensionRegistry5() {
        this.extensionsByNumber = new HashMap<>();
    }

    public ExtensionRegistry5(ExtensionRegistry5 other) {
        if (other == EMPTY_REGISTRY_LITE) {
            this.extensionsByNumber = Collections.emptyMap();
        } else {
            this.extensionsByNumber = Collections.unmodifiableMap(other.extensionsByNumber);
        }
    }

    private ExtensionRegistry5(boolean empty) {
        this.extensionsByNumber = Collections.emptyMap();
    }

    public static ExtensionRegistry5 newInstance() {
        return new ExtensionRegistry5();
    }

    public static ExtensionRegistry5 getEmptyRegistry() {
        return EMPTY_REGISTRY_LITE;
    }

    public static ExtensionRegistry5 getInstance() {
        return EMPTY_REGISTRY_LITE;
    }

    public ExtensionRegistry5 getUnmodifiable() {
        return new ExtensionRegistry5(this);
    }

    @SuppressWarnings("unchecked")
    public <ContainingType extends EncodableMessage> ExtensionInfo2<ContainingType, ?> findByNumber(ContainingType containingTypeDefaultInstance, int fieldNumber) {
        return (ExtensionInfo2<ContainingType, ?>) extensionsByNumber.get(new ObjectIntPair(containingTypeDefaultInstance, fieldNumber));
    }

    public final void add(ExtensionInfo2<?, ?> extension) {
        extensionsByNumber.put(new ObjectIntPair(extension.container, extension.getNumber2()), extension);
    }

    /** Key of a containing message's default instance and a field number. */
    public static final class ObjectIntPair {
        public final Object object;
        public final int number;

        public ObjectIntPair(Object object, int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object) * ((1 << 16) - 1) + number;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ObjectIntPair)) {
                return false;
            }
            ObjectIntPair other = (ObjectIntPair) obj;
            return object == other.object && number == other.number;
        }
    }
}
