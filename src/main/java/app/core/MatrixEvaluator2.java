/*
 * Before each matrix interpolation step, passes the fraction to the ToggleOwner held by the
 * evaluator, then delegates to MatrixEvaluator.
 */
package app.core;

import android.graphics.Matrix;

public class MatrixEvaluator2 extends MatrixEvaluator {
    public final ToggleOwner state;

    public MatrixEvaluator2(ToggleOwner owner) {
        this.state = owner;
    }

    public Matrix evaluate(float f, Matrix matrix, Matrix matrix2) {
        ToggleOwner.applyFraction(this.state, f);
        return super.evaluate(f, matrix, matrix2);
    }
}
