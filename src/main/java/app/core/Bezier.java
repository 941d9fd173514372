package app.core;

import android.graphics.RectF;

/** Interpolation between two shapes over a part of a transition ({@link ClipPathHolder}). */
public final class Bezier {
    private Bezier() {
    }

    /**
     * The shape at {@code fraction}: before {@code startFraction} the start shape, after {@code endFraction} the
     * end shape, between them a shape whose corner sizes go linearly from the start shape's (measured in
     * {@code startBounds}) to the end shape's (measured in {@code endBounds}). The corner and edge treatments are
     * those of the start shape when it has rounded corners, else those of the end shape.
     */
    public static BaseConfig interpolate(BaseConfig startShape, BaseConfig endShape, RectF startBounds, RectF endBounds,
            float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startShape;
        }
        if (fraction > endFraction) {
            return endShape;
        }
        BinaryOperator sizes = new RectFEvaluator(startBounds, endBounds, startFraction, endFraction, fraction);
        BaseConfig treatments = isSignificant(startShape, startBounds) ? startShape : endShape;
        BaseConfig shape = new BaseConfig();
        shape.firstBlob = treatments.firstBlob;
        shape.secondBlob = treatments.secondBlob;
        shape.thirdBlob = treatments.thirdBlob;
        shape.fourthBlob = treatments.fourthBlob;
        shape.firstToken = treatments.firstToken;
        shape.secondToken = treatments.secondToken;
        shape.thirdToken = treatments.thirdToken;
        shape.fourthToken = treatments.fourthToken;
        shape.firstSize = sizes.apply(startShape.firstSize, endShape.firstSize);
        shape.secondSize = sizes.apply(startShape.secondSize, endShape.secondSize);
        shape.thirdSize = sizes.apply(startShape.thirdSize, endShape.thirdSize);
        shape.fourthSize = sizes.apply(startShape.fourthSize, endShape.fourthSize);
        return shape;
    }

    private static boolean isSignificant(BaseConfig shape, RectF bounds) {
        return shape.firstSize.measure(bounds) != 0 || shape.secondSize.measure(bounds) != 0
                || shape.thirdSize.measure(bounds) != 0 || shape.fourthSize.measure(bounds) != 0;
    }
}
