package app.core;

/**
 * Maps each JSON token type's ordinal to its case number for switch statements.
 */
public class JsonTokenSwitch
{
	public static final int[] SWITCH_MAP = new int[JsonTokenType.values().length];

	static
	{
		SWITCH_MAP[JsonTokenType.BEGIN_ARRAY.ordinal()] = 1;
		SWITCH_MAP[JsonTokenType.BEGIN_OBJECT.ordinal()] = 2;
		SWITCH_MAP[JsonTokenType.STRING.ordinal()] = 3;
		SWITCH_MAP[JsonTokenType.NUMBER.ordinal()] = 4;
		SWITCH_MAP[JsonTokenType.BOOLEAN.ordinal()] = 5;
		SWITCH_MAP[JsonTokenType.NULL.ordinal()] = 6;
	}
}
