/*
 * Declares a selector that picks between two values of the same type, with one method per
 * supported type. Scalar, string and byte-string forms take a boolean before each value, object
 * forms take one boolean and two values, and container and message forms take only the two values.
 * The default methods add no logic of their own: each passes its arguments unchanged to one
 * abstract select method, so an implementation only has to supply the abstract ones.
 */
package app.core;

/** Picks one of two values for each supported field type. */
public interface ConditionalSelector {
    /**
     * Each scalar form pairs a flag with each value, in the order flag, value, flag, value.
     */
    public int selectInt(boolean _s, int x0, boolean z, int x1);

    public long selectLong(boolean _s, long x0, boolean z, long x1);

    public float selectFloat(boolean _s, float x0, boolean z, float x1);

    public double selectDouble(boolean _s, double x0, boolean z, double x1);

    public boolean selectBoolean(boolean _s, boolean x0, boolean z, boolean x1);

    public String selectString(boolean _s, String x0, boolean z, String x1);

    /**
     * Container, map and message forms take no flags, so a choice here can depend only on the two
     * values themselves.
     */
    public <T> ListWithRandomAccess<T> selectList(ListWithRandomAccess<T> x0, ListWithRandomAccess<T> x1);

    public <K, V> LiteMap<K, V> selectMap(LiteMap<K, V> x0, LiteMap<K, V> x1);

    public PackedList selectPackedList(PackedList x0, PackedList x1);

    public <T extends EncodableMessage> T selectMessage(T x0, T x1);

    public FieldSet<FieldDescriptor> selectFieldSerializer(FieldSet<FieldDescriptor> x0, FieldSet<FieldDescriptor> x1);

    public ScalarList selectScalarList(ScalarList x0, ScalarList x1);

    public NumericList selectNumericList(NumericList x0, NumericList x1);

    public FloatList selectFloatList(FloatList x0, FloatList x1);

    /**
     * The object variants share one signature: a single flag, then the two candidates.
     */
    public Object selectObject(boolean _s, Object x0, Object x1);

    public Object selectObjectAlt(boolean _s, Object x0, Object x1);

    public Object selectObjectB(boolean _s, Object x0, Object x1);

    public Object selectObjectC(boolean _s, Object x0, Object x1);

    public Object selectObjectD(boolean _s, Object x0, Object x1);

    public Object selectObjectE(boolean _s, Object x0, Object x1);

    public Object selectObjectF(boolean _s, Object x0, Object x1);

    public Object selectObjectG(boolean _s, Object x0, Object x1);

    public Object selectObjectH(boolean _s, Object x0, Object x1);

    public BooleanStore selectBooleanStore(BooleanStore x0, BooleanStore x1);

    public MessageWrapper2 selectMessageWrapper(MessageWrapper2 x0, MessageWrapper2 x1);

    public UnknownFieldSet2 selectUnknownFields(UnknownFieldSet2 x0, UnknownFieldSet2 x1);

    public ByteString selectByteString(boolean _s, ByteString x0, boolean z, ByteString x1);

    /**
     * Takes only a flag and returns nothing.
     */
    public void selectVoid(boolean _s);

    /**
     * Delegates straight to selectInt, so overriding selectInt also changes what visitInt returns.
     */
    default int visitInt(boolean _s, int x0, boolean z, int x1) {
        return selectInt(_s, x0, z, x1);
    }

    default <T extends EncodableMessage> T visitMessage(T x0, T x1) {
        return selectMessage(x0, x1);
    }

    default ByteString visitByteString(boolean _s, ByteString x0, boolean z, ByteString x1) {
        return selectByteString(_s, x0, z, x1);
    }

    /**
     * selectBytes and visitByteString both end in selectByteString, so overriding that one method
     * covers all three entry points.
     */
    default ByteString selectBytes(boolean _s, ByteString x0, boolean z, ByteString x1) {
        return selectByteString(_s, x0, z, x1);
    }

    /**
     * Extension sets are chosen by the same method as field serializers.
     */
    default FieldSet<FieldDescriptor> selectExtensions(FieldSet<FieldDescriptor> x0, FieldSet<FieldDescriptor> x1) {
        return selectFieldSerializer(x0, x1);
    }
}
