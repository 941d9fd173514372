/*
 * Chooses one of four shared RectCreator instances by index, and the reversed flag swaps the
 * choices for indices 0 and 1. Each instance is created once, so every call for the same case
 * returns the same object.
 */
package app.core;

public class RectCreatorFactory
{
	public static final RectCreator COLOR_EVALUATOR = new ColorEvaluator();
	public static final RectCreator COLOR_INTERPOLATOR_2 = new ColorInterpolator2();
	public static final RectCreator EASING = new EasingFactory();
	public static final RectCreator COLOR_INTERPOLATOR = new ColorInterpolator();

	public static RectCreator forIndex( int index, boolean reversed )
	{
		// Example: index 0 gives COLOR_INTERPOLATOR_2, or COLOR_EVALUATOR when reversed, and index
		// 1 is the mirror of that; indices 2 and 3 ignore the flag.
		switch ( index )
		{
			case 0:
				return reversed ? COLOR_EVALUATOR : COLOR_INTERPOLATOR_2;
			case 1:
				return reversed ? COLOR_INTERPOLATOR_2 : COLOR_EVALUATOR;
			case 2:
				return EASING;
			case 3:
				return COLOR_INTERPOLATOR;
			// Any other index, including a negative one, throws IllegalArgumentException with
			// decoded text followed by the index.
			default:
				short key = ( short ) ( RandomSource.nextInt2() ^ 0x56d1 );
				short step = ( short ) ( RandomSource.nextInt2() ^ 0x1dc7 );
				int[] codes = new int[ "".length() ];
				CodePointReader reader = new CodePointReader( "" );
				int count = 0;
				while ( reader.hasNext() )
				{
					int codePoint = reader.next();
					CharMapper mapper = CharMapper.forCodePoint( codePoint );
					codes[ count ] = mapper.fromIndex( ( count * step ^ key ) + mapper.toIndex( codePoint ) );
					count++;
				}
				throw new IllegalArgumentException( new StringBuilder().append( new String( codes, 0, count ) ).append( index ).toString() );
		}
	}
}
