/*
 * Indicator spec that reads an orientation (default 1) and a ratio mode (default 0) from themed
 * attributes after the superclass has set up. It then validates the spec and sets useRatio when
 * the ratio mode is 1. invalidateSpec checks only orientation 0: a positive trackThickness is
 * rejected there, as are fewer than three indicator colors, each with an IllegalArgumentException.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class SizedView extends IndicatorSpec {

    public boolean useRatio;
    public int orientation;
    public int ratioMode;

    public SizedView(Context context, AttributeSet attrs) {
        // The short constructors pass the default attribute and style down to the full
        // constructor.
        this(context, attrs, ResourceIds20.DEFAULT_ATTR);
    }

    public SizedView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, IndicatorDefaults.DEFAULT_STYLE);
    }

    public SizedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray a =
                ThemedArrayFactory.obtain(
                        context,
                        attrs,
                        ButtonStyleable.ATTRS,
                        ResourceIds20.DEFAULT_ATTR,
                        IndicatorDefaults.DEFAULT_STYLE);

        this.orientation = a.getInt(ButtonStyleable.ORIENTATION, 1);
        this.ratioMode = a.getInt(ButtonStyleable.RATIO_MODE, 0);
        // The array is recycled once both values are read and must not be used after that.
        a.recycle();
        // Validation runs after the themed orientation is stored, so it sees the real value.
        invalidateSpec();
        useRatio = this.ratioMode == 1;
    }

    @Override
    public void invalidateSpec() {
        if (orientation == 0) {
            if (trackThickness > 0) {
                // Each message code point is 3 × key + i + the input code point.
                short key = (short) (FallbackSource.getFallbackInt() ^ 0x6698);
                // decode the obfuscated message
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.encode(key + key + key + i + codec.decode(codePoint));
                    i++;
                }
                throw new IllegalArgumentException(new String(chars, 0, i));
            }
            // With orientation 0, a spec needs at least three colors, for example three or more
            // entries in indicatorColors.
            if (indicatorColors.length < 3) {
                throw new IllegalArgumentException(CryptoUtil2.decodeShiftString("",(short)(RandomState.getSeed()^0x580b))
                );
            }
        }
    }
}
