/*
 * Builds two arrays indexed by enum ordinal that map three CaseKind and three BranchKind constants
 * to the case numbers 1, 2 and 3 for switch statements.
 */
package app.core;

public final class KindSwitchMaps {
	public static final int[] $SwitchMap$app$core$CaseKind = new int[CaseKind.values().length];
	public static final int[] $SwitchMap$app$core$BranchKind;

	static {
		// A NoSuchFieldError for an absent constant is swallowed, leaving its slot 0 so a switch
		// on it takes the default branch.
		try {
			$SwitchMap$app$core$CaseKind[CaseKind.PRIMARY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$core$CaseKind[CaseKind.SECONDARY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$core$CaseKind[CaseKind.TERTIARY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$app$core$BranchKind = new int[BranchKind.values().length];
		try {
			$SwitchMap$app$core$BranchKind[BranchKind.PRIMARY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$core$BranchKind[BranchKind.SECONDARY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$core$BranchKind[BranchKind.TERTIARY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
