/*
 * Holds ten fixed integer limits and an inclusive threshold test. Each LIMIT constant here passes
 * that test.
 */
package app.core;

public final class LimitConstants {
    public final static int LIMIT_A = 7500000;
    public final static int LIMIT_B = 4300000;
    public final static int LIMIT_C = 8000000;
    public final static int LIMIT_D = 4100000;
    public final static int LIMIT_E = 7800000;
    public final static int LIMIT_F = 7200000;
    public final static int LIMIT_G = 7000000;
    public final static int LIMIT_H = 4400000;
    public final static int LIMIT_I = 5000000;
    public final static int LIMIT_J = 6000000;

    public static boolean isAboveThreshold(int number) {
        // Inclusive bound: 3,200,000 gives true and 3,199,999 gives false.
        return number >= 3_200_000;
    }
}
