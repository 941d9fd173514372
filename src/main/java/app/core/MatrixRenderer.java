package app.core;

import android.graphics.Matrix;

public interface MatrixRenderer {

  void drawPath(PathBuilder path, Matrix matrix, int pathLength);

  void drawPathOutline(PathBuilder path, Matrix matrix, int pathLength);
}
