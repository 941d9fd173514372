package app.core;

/**
 * Maps each JSON token type's ordinal to its case number for switch statements.
 */
public class JsonTokenSwitch
{
	public static final int[] SWITCH_MAP = new int[JsonToken2.values().length];

	static
	{
		SWITCH_MAP[JsonToken2.BEGIN_ARRAY.ordinal()] = 1;
		SWITCH_MAP[JsonToken2.BEGIN_OBJECT.ordinal()] = 2;
		SWITCH_MAP[JsonToken2.STRING.ordinal()] = 3;
		SWITCH_MAP[JsonToken2.NUMBER.ordinal()] = 4;
		SWITCH_MAP[JsonToken2.BOOLEAN.ordinal()] = 5;
		SWITCH_MAP[JsonToken2.NULL.ordinal()] = 6;
	}
}
