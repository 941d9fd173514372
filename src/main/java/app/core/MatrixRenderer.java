package app.core;

import android.graphics.Matrix;

public interface MatrixRenderer {

  /** Called with the path of each corner, once made; implementations define one of the names below. */
  default void recordEdge(PathBuilder path, Matrix matrix, int pathLength) {
    onCornerPathCreated(path, matrix, pathLength);
  }

  default void onCornerPathCreated(PathBuilder path, Matrix matrix, int pathLength) {
    drawPath(path, matrix, pathLength);
  }

  default void drawPath(PathBuilder path, Matrix matrix, int pathLength) {
  }

  /** Called with the path of each edge, once made. */
  default void recordCorner(PathBuilder path, Matrix matrix, int pathLength) {
    onEdgePathCreated(path, matrix, pathLength);
  }

  default void onEdgePathCreated(PathBuilder path, Matrix matrix, int pathLength) {
    drawPathOutline(path, matrix, pathLength);
  }

  default void drawPathOutline(PathBuilder path, Matrix matrix, int pathLength) {
  }
}
