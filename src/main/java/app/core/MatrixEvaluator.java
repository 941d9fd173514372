/*
 * Animates between two matrices by interpolating each of the nine values linearly: f=0 gives the
 * start matrix and f=1 the end matrix.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    /**
     * The buffers and the result matrix are reused, so every call returns the same Matrix
     * instance, overwritten on the next call.
     */
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix resultMatrix = new Matrix();

    @Override
    public Matrix evaluate(float f, Matrix matrix, Matrix matrix2) {
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);
        for (int i = 0; i < 9; i++) {
            // Writes the blended value back into endValues in place; for example, start 0, end 10
            // and f 0.25 give 2.5.
            float[] fArr = this.endValues;
            float delta = fArr[i] - this.startValues[i];
            fArr[i] = this.startValues[i] + delta * f;
        }
        this.resultMatrix.setValues(this.endValues);
        return this.resultMatrix;
    }
}
