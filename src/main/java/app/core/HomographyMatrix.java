/*
 * A 3x3 projective transform that maps points between quadrilaterals. squareToQuad builds the
 * matrix sending the unit square's corners (0,0), (1,0), (1,1), (0,1) to four given points.
 * quadToSquare inverts that matrix, and quadToQuad chains the two so that one quad's corners land
 * on another's. mapPoints and mapPointsInPlace apply the result, dividing by the projective w
 * term.
 */
package app.core;

public final class HomographyMatrix {
   public final float a00;
   public final float a01;
   public final float a02;
   public final float a10;
   public final float a11;
   public final float a12;
   public final float a20;
   public final float a21;
   public final float a22;

   /**
    * Arguments are taken in row-major order, so the field a20 holds row 0's third entry and a02
    * holds row 2's first entry, as mapPoints uses them.
    */
   public HomographyMatrix(float a00, float a01, float a20, float a10, float a11, float a12, float a02, float a21, float a22) {
      this.a00 = a00;
      this.a10 = a10;
      this.a02 = a02;
      this.a01 = a01;
      this.a11 = a11;
      this.a21 = a21;
      this.a20 = a20;
      this.a12 = a12;
      this.a22 = a22;
   }

   public HomographyMatrix invert() {
      // Builds the adjugate, which equals the inverse times the determinant. The scale cancels
      // when points are mapped, because both coordinates are divided by w.
      return new HomographyMatrix(this.a11 * this.a22 - this.a21 * this.a12, this.a21 * this.a20 - this.a01 * this.a22, this.a01 * this.a12 - this.a11 * this.a20, this.a02 * this.a12 - this.a10 * this.a22, this.a22 * this.a00 - this.a02 * this.a20, this.a20 * this.a10 - this.a12 * this.a00, this.a10 * this.a21 - this.a02 * this.a11, this.a02 * this.a01 - this.a21 * this.a00, this.a00 * this.a11 - this.a10 * this.a01);
   }

   public HomographyMatrix multiply(HomographyMatrix other) {
      float a00 = this.a00;
      float b00 = other.a00;
      float a01 = this.a01;
      float b10 = other.a10;
      float a20 = this.a20;
      float b02 = other.a02;
      float b01 = other.a01;
      float b11 = other.a11;
      float b21 = other.a21;
      float b20 = other.a20;
      float b12 = other.a12;
      float b22 = other.a22;
      float a10 = this.a10;
      float a11 = this.a11;
      float a12 = this.a12;
      float a02 = this.a02;
      float a21 = this.a21;
      // Returns this times other, so when applied to points the other matrix acts first.
      HomographyMatrix product = new HomographyMatrix(a00 * b00 + a01 * b10 + a20 * b02, a00 * b01 + a01 * b11 + a20 * b21, a00 * b20 + a01 * b12 + a20 * b22, a10 * b00 + a11 * b10 + a12 * b02, a10 * b01 + a11 * b11 + a12 * b21, a12 * b22 + (a10 * b20 + a11 * b12), b02 * this.a22 + (b00 * a02 + b10 * a21), b01 * a02 + b11 * a21 + b21 * this.a22, a02 * b20 + a21 * b12 + this.a22 * b22);
      return product;
   }

   public static HomographyMatrix quadToQuad(float fromX0, float fromY0, float fromX1, float fromY1, float fromX2, float fromY2, float fromX3, float fromY3, float toX0, float toY0, float toX1, float toY1, float toX2, float toY2, float toX3, float toY3) {
      HomographyMatrix toSquare = quadToSquare(fromX0, fromY0, fromX1, fromY1, fromX2, fromY2, fromX3, fromY3);
      HomographyMatrix fromSquare = squareToQuad(toX0, toY0, toX1, toY1, toX2, toY2, toX3, toY3);
      // toSquare runs first, taking the source quad to the unit square; fromSquare then takes that
      // square to the destination quad.
      return fromSquare.multiply(toSquare);
   }

   public static HomographyMatrix quadToSquare(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
      return squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3).invert();
   }

   public void mapPoints(float[] xs, float[] ys) {
      // ys must be at least as long as xs, since the loop runs over xs.length and indexes both
      // arrays.
      int length = xs.length;

      for(int index = 0; index < length; ++index) {
         float x = xs[index];
         float y = ys[index];
         float w = this.a02 * x + this.a21 * y + this.a22;
         xs[index] = (this.a00 * x + this.a01 * y + this.a20) / w;
         ys[index] = (this.a10 * x + this.a11 * y + this.a12) / w;
      }

   }

   public void mapPointsInPlace(float[] points) {
      int length = points.length;
      float a00 = this.a00;
      float a10 = this.a10;
      float a02 = this.a02;
      float a01 = this.a01;
      float a11 = this.a11;
      float a21 = this.a21;
      float a20 = this.a20;
      float a12 = this.a12;
      float a22 = this.a22;

      // Points are interleaved as x, y pairs; an odd-length array makes the last pair read past
      // the end.
      for(int index = 0; index < length; index += 2) {
         float x = points[index];
         int next = index + 1;
         float y = points[next];
         float w = a02 * x + a21 * y + a22;
         points[index] = (a00 * x + a01 * y + a20) / w;
         points[next] = (x * a10 + y * a11 + a12) / w;
      }

   }

   public static HomographyMatrix squareToQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
      float sumX = x0 - x1 + x2 - x3;
      float sumY = y0 - y1 + y2 - y3;
      // When both sums are zero the corners form a parallelogram and an affine matrix is enough.
      // Example: the unit square's own corners give the identity matrix.
      if (sumX == 0.0F && sumY == 0.0F) {
         return new HomographyMatrix(x1 - x0, x2 - x1, x0, y1 - y0, y2 - y1, y0, 0.0F, 0.0F, 1.0F);
      } else {
         float dx1 = x1 - x2;
         float dx2 = x3 - x2;
         float dy1 = y1 - y2;
         float dy2 = y3 - y2;
         // A zero denominator makes g and h infinite or NaN. This happens when the edges from
         // corner 2 to corners 1 and 3 are parallel.
         float denominator = dx1 * dy2 - dx2 * dy1;
         float g = (dy2 * sumX - dx2 * sumY) / denominator;
         float h = (dx1 * sumY - sumX * dy1) / denominator;
         return new HomographyMatrix(g * x1 + (x1 - x0), h * x3 + (x3 - x0), x0, y1 - y0 + g * y1, y3 - y0 + h * y3, y0, g, h, 1.0F);
      }
   }
}
