/*
 * Lookup table from MethodToInvoke ordinals to case numbers 1 to 8, built once when the class
 * loads. Slots not assigned keep 0.
 */
package app.core;

public class ProtoOperationMap {
	// Maps ProtoMethod ordinals to switch case indices.
	public static final int[] $SwitchMap$app$core$ProtoMethod = new int[MethodToInvoke.values().length];

	static {
		// Each assignment has its own catch, so if a constant is missing at run time, its
		// NoSuchFieldError leaves that slot 0 and class setup still finishes.
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.VISIT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$core$ProtoMethod[MethodToInvoke.GET_PARSER.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
	}
}
