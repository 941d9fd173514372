package app.core;

/**
 * Visitor that merges another message into this one: set scalars of the other message win, lists are
 * concatenated, maps and extensions merged, and nested messages merged recursively.
 */
public class MergeVisitor implements ConditionalSelector {
    public static final MergeVisitor INSTANCE = new MergeVisitor();
    public static final MergeVisitor MERGE_FROM_INSTANCE = INSTANCE;

    public MergeVisitor() {
    }

    @Override
    public int selectInt(boolean minePresent, int mine, boolean otherPresent, int other) {
        return otherPresent ? other : mine;
    }

    @Override
    public long selectLong(boolean minePresent, long mine, boolean otherPresent, long other) {
        return otherPresent ? other : mine;
    }

    @Override
    public float selectFloat(boolean minePresent, float mine, boolean otherPresent, float other) {
        return otherPresent ? other : mine;
    }

    @Override
    public double selectDouble(boolean minePresent, double mine, boolean otherPresent, double other) {
        return otherPresent ? other : mine;
    }

    @Override
    public boolean selectBoolean(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
        return otherPresent ? other : mine;
    }

    @Override
    public String selectString(boolean minePresent, String mine, boolean otherPresent, String other) {
        return otherPresent ? other : mine;
    }

    @Override
    public ByteString selectByteString(boolean minePresent, ByteString mine, boolean otherPresent, ByteString other) {
        return otherPresent ? other : mine;
    }

    @SuppressWarnings("unchecked")
    private static <L extends ListWithRandomAccess<?>> L mergeList(L mine, L other) {
        int size = mine.size();
        int otherSize = other.size();
        if (size > 0 && otherSize > 0) {
            if (mine.isFrozen()) {
                mine = (L) mine.withCapacity(size + otherSize);
            }
            ((java.util.List<Object>) mine).addAll(other);
        }
        return size > 0 ? mine : other;
    }

    @Override
    public <T> ListWithRandomAccess<T> selectList(ListWithRandomAccess<T> mine, ListWithRandomAccess<T> other) {
        return mergeList(mine, other);
    }

    @Override
    public PackedList selectPackedList(PackedList mine, PackedList other) {
        return mergeList(mine, other);
    }

    @Override
    public ScalarList selectScalarList(ScalarList mine, ScalarList other) {
        return mergeList(mine, other);
    }

    @Override
    public NumericList selectNumericList(NumericList mine, NumericList other) {
        return mergeList(mine, other);
    }

    @Override
    public FloatList selectFloatList(FloatList mine, FloatList other) {
        return mergeList(mine, other);
    }

    @Override
    public BooleanStore selectBooleanStore(BooleanStore mine, BooleanStore other) {
        return mergeList(mine, other);
    }

    @Override
    public <K, V> LiteMap<K, V> selectMap(LiteMap<K, V> mine, LiteMap<K, V> other) {
        if (!other.isEmpty()) {
            if (!mine.isMutable()) {
                mine = mine.mutableCopy();
            }
            mine.mergeFrom(other);
        }
        return mine;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends EncodableMessage> T selectMessage(T mine, T other) {
        if (mine != null && other != null) {
            return (T) mine.getHeaders().mergeFrom(other).buildMessage();
        }
        return mine != null ? mine : other;
    }

    @Override
    public FieldSet<FieldDescriptor> selectFieldSerializer(FieldSet<FieldDescriptor> mine, FieldSet<FieldDescriptor> other) {
        if (mine.isImmutable()) {
            mine = mine.clone();
        }
        mine.mergeFrom(other);
        return mine;
    }

    @Override
    public MessageWrapper2 selectMessageWrapper(MessageWrapper2 mine, MessageWrapper2 other) {
        if (other != null) {
            if (mine == null) {
                mine = new MessageWrapper2();
            }
            mine.merge(other);
        }
        return mine;
    }

    @Override
    public UnknownFieldSet2 selectUnknownFields(UnknownFieldSet2 mine, UnknownFieldSet2 other) {
        return other == UnknownFieldSet2.getDefaultInstance() ? mine : UnknownFieldSet2.mutableCopyOf(mine, other);
    }

    // One-of members: the other message's case is set when these are called, so its value wins.
    @Override
    public Object selectObject(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public Object selectObjectAlt(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public Object selectObjectB(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public Object selectObjectC(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public Object selectObjectD(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public Object selectObjectE(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public Object selectObjectF(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public Object selectObjectG(boolean minePresent, Object mine, Object other) {
        if (minePresent && mine instanceof EncodableMessage && other instanceof EncodableMessage) {
            return selectMessage((EncodableMessage) mine, (EncodableMessage) other);
        }
        return other;
    }

    @Override
    public Object selectObjectH(boolean minePresent, Object mine, Object other) {
        return other;
    }

    @Override
    public void selectVoid(boolean minePresent) {
    }
}
