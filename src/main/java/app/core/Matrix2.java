package app.core;

/**
 * <p>
 * A utility class to provide basic mathmetical functions to the matrices
 * <p><p>
 */

public class Matrix2 {
    /**Matrix multiplication with 2D matrices
     *
     * <p> C = AB <p>
     * @param matA A matrix (double[][])
     * @param matB A matrix (double[][])
     * @return A new matrix which is the product of A and B
     */
    public static double[][] multiply(double[][] matA, double[][] matB){
        double[][] newMat = new double[matA.length][matB[0].length];
        for(int i = 0; i < matA.length;i++){
            for(int j = 0; j < matB[0].length; j++){
                for(int k = 0;k < matA[0].length;k++){
                    newMat[i][j] += matA[i][k]* matB[k][j];
                }
            }
        }
        return newMat;
    }


    /**Matrix scalar multiplication with 2D matrices
     *
     * <p> B = sA <p>
     * @param matA A matrix (double[][])
     * @param scalar A scalar number
     * @return a new Matrix for the product of the scalar number and the matrix A
     */
    public static double[][] scale(double[][] matA, double scalar){
        double[][] newMat = new double[matA.length][matA[0].length];
        for (int i = 0; i < matA.length; i++){
            for (int j = 0; j < matA[0].length; j++){
                newMat[i][j] = matA[i][j] * scalar;
            }
        }
        return newMat;
    }


    /**Matrix addition with 2D matrices
     *
     * <p> C = A + B <p>
     * @param matA A matrix (double[][])
     * @param matB A matrix (double[][])
     * @return a new Matrix which is the sum of the matrices A & B
     */
    public static double[][] add(double[][] matA, double[][] matB){
        double[][] newMat = new double[matA.length][matA[0].length];
        for(int i = 0; i < matA.length;i++){
            for(int j = 0; j < matA[0].length; j++){
                newMat[i][j] = matA[i][j] + matB[i][j];
            }
        }
        return newMat;
    }

    /**
     * Matrix addition with 2D matrix matB and 2D matrix to be modified matA<p>
     * (Modified matA) = A + B
     * @param matA A matrix (double[][])
     * @param matB A matrix (double[][])
     */
    public static void addInPlace(double[][] matA, double[][] matB){
        for(int i = 0;i < matA.length;i++){
            for(int j = 0;j < matA[0].length; j++){
                matA[i][j] += matB[i][j];
            }
        }
    }


    /**Matrix subtraction with 2D matrices
     *
     * <p> C = A - B <p>
     * @param matA A matrix (double[][])
     * @param matB A matrix (double[][])
     * @return a new Matrix which is the difference of the matrices A & B
     *
     */
    public static double[][] subtract(double[][] matA, double[][] matB){
        double[][] newMat = new double[matA.length][matA[0].length];
        for(int i = 0; i < matA.length;i++){
            for(int j = 0; j < matA[0].length; j++){
                newMat[i][j] = matA[i][j] - matB[i][j];
            }
        }
        return newMat;
    }

    /**Transposing a 2D matrix.
     *
     * Transpose will tranpose the matA to become a new matrix with the rows and columns
     * swapped
     * @param matA A matrix (double[][])
     * @return The transposed matrix of the given matrix A
     */
    public static double[][] transpose(double[][] matA){


        double[][] newMat = new double[matA[0].length][matA.length];

        for(int i = 0; i < matA.length; i++){
            for(int j = 0; j < matA[0].length; j++){
                newMat[j][i] = matA[i][j];
            }
        }
        return newMat;
    }

    /**Inverting a 1x1 or 2x2 matrix
     *
     * The matrix determinate is computed internally. For any other matrix size, the null value is
     * returned.
     * @param matA A matrix (double[][])
     * @return A new matrix for the inverse of the given matrix A
     *
     */
    public static double[][] invert(double[][] matA) {

        //Verify matrix size 1x1
        if (matA.length == 1 && matA[0].length == 1) {
            double[][] newMat = new double[1][1];
            newMat[0][0] = 1 / matA[0][0];
            return newMat;
        } else if (matA.length == 2 && matA[0].length == 2) {
            double det = matA[0][0] * matA[1][1] - matA[1][0] * matA[0][1];
            double[][] newMat = new double[2][2];
            newMat[0][0] = matA[1][1] / det;
            newMat[1][1] = matA[0][0] / det;
            newMat[1][0] = -matA[1][0] / det;
            newMat[0][1] = -matA[0][1] / det;
            return newMat;
        }

        return null;
    }
}
