package app.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * A {@link android.util.Property} which affects the alpha state of {@link Drawable}s.
 * <p>
 * Below API level 19 the values set are also kept in a weak map so they can be read back.
 */
public class AlphaProperty extends Property<Drawable, Integer> {

    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();
    public AlphaProperty() {
        super(Integer.class, CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffff8694), (short) (SeedState.getSeed() ^ 0xffffc9a8)));
    }

    @Override
    public Integer get(Drawable object) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return object.getAlpha();
        } else {
            if (alphaMap.containsKey(object)) {
                return alphaMap.get(object);
            }
            return 255;
        }
    }

    @Override
    public void set(Drawable object, Integer value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alphaMap.put(object, value);
        }
        object.setAlpha(value);
    }

    public static final Property<Drawable, Integer> ALPHA = new AlphaProperty();

}
