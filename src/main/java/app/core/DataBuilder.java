/*
 * Builds a ProtoMessage7 through fluent name and value setters that each return this builder for
 * chaining.
 */
package app.core;

public final class DataBuilder extends MessageBuilder7<ProtoMessage7, DataBuilder>
            implements Checkable2 {
        public DataBuilder() {
            super(ProtoMessage7.getDefaultInstance());
        }

        public final DataBuilder setName(String value) {
            // After a build, the first change calls makeCopy and clears built, so later setters in
            // the same round skip it; setValue follows the same rule.
            if (built) {
                makeCopy();
                built = false;
            }
            ProtoMessage7.setName(((ProtoMessage7) message), value);
            return this;
        }

        public final DataBuilder setValue(String value) {
            if (built) {
                makeCopy();
                built = false;
            }
            ProtoMessage7.setValue(((ProtoMessage7) message), value);
            return this;
        }

        public DataBuilder(ValueSwitchMap access) {
            this();
        }
    }
