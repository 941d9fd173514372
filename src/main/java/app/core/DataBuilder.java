package app.core;

public final class DataBuilder extends MessageBuilder7<ProtoMessage7, DataBuilder>
            implements Checkable2 {
        public DataBuilder() {
            super(ProtoMessage7.getDefaultInstance());
        }

        public final DataBuilder setName(String value) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ProtoMessage7.setName(((ProtoMessage7) instance), value);
            return this;
        }

        public final DataBuilder setValue(String value) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ProtoMessage7.setValue(((ProtoMessage7) instance), value);
            return this;
        }

        public DataBuilder(ProtoMessage7Access access) {
            this();
        }
    }
