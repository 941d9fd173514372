/*
 * Receives corner and edge paths as they are built and records in the owning BackgroundDrawable
 * whether each path is curved, along with the path transformed by the given matrix.
 */
package app.core;

import android.graphics.Matrix;

public class MatrixCollector implements MatrixRenderer {
    public final BackgroundDrawable owner;

    public MatrixCollector(BackgroundDrawable owner) {
        this.owner = owner;
    }

    public void onCornerPathCreated(PathBuilder path, Matrix matrix, int index) {
        // A corner index is used as is for both its flag slot and its transform slot, so corner 3
        // writes flag 3 and cornerTransforms[3], while edge 3 uses flag 7.
        BackgroundDrawable.getCurvedFlags(this.owner).set(index, path.isCurved());
        BackgroundDrawable.getCornerTransforms(this.owner)[index] = path.transform(matrix);
    }

    public void onEdgePathCreated(PathBuilder path, Matrix matrix, int index) {
        // Edge flags are stored after the four corner flags.
        BackgroundDrawable.getCurvedFlags(this.owner).set(index + 4, path.isCurved());
        BackgroundDrawable.getEdgeTransforms(this.owner)[index] = path.transform(matrix);
    }
}
