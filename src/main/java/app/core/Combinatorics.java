/*
 * Sums binomial-coefficient counts over the positions of an array of per-position counts, with
 * optional corrections for a group-size limit and for the first choice. countSequences walks the
 * positions from left to right and accumulates a running result. binomial supplies every
 * coefficient, using only integer arithmetic.
 */
package app.core;

public final class Combinatorics {

    /**
     * Returns 0 when the array has fewer than two entries. The last position never runs the inner
     * loop.
     */
    public static int countSequences(int[] array, int groupLimit, boolean restrictFirst) {
        int total = 0;

        for (int count : array) {
            total += count;
        }

        int length = array.length;
        // i is the current position, carry is the running result, and total is the sum of the
        // counts not yet consumed.
        int i = 0;
        int carry = 0;
        int mask = 0;

        while (true) {
            int last = length - 1;
            if (i >= last) {
                return carry;
            }

            int j = 1;
            int bit = 1 << i;
            mask |= bit;
            while (j < array[i]) {
                int freeSpots = total - j;
                int positionsLeft = length - i;
                int groups = positionsLeft - 2;
                int combos = binomial(freeSpots - 1, groups);
                // A bit is cleared only inside the inner loop. So mask is zero only after the
                // first pass at this position, and only if every earlier position also ran its
                // inner loop.
                if (restrictFirst && mask == 0) {
                    int maxPerRemaining = positionsLeft - 1;
                    if (freeSpots - maxPerRemaining >= maxPerRemaining) {
                        combos -= binomial(freeSpots - positionsLeft, groups);
                    }
                }

                if (positionsLeft - 1 > 1) {
                    int excess = 0;
                    // rem counts down from freeSpots - groups to groupLimit + 1. The terms are
                    // summed once and then scaled by the number of positions still to the right.
                    for (int rem = freeSpots - groups; rem > groupLimit; rem--) {
                        excess += binomial(freeSpots - rem - 1, positionsLeft - 3);
                    }
                    combos -= excess * (last - i);
                } else if (freeSpots > groupLimit) {
                    combos--;
                }

                carry += combos;
                j++;
                mask &= ~bit;
            }

            // j ends at max(1, array[i]), so a count of 0 or 1 still takes one unit from total.
            total -= j;
            i++;
        }
    }

    // Binomial coefficient "n over r".
    public static int binomial(int n, int r) {
        int minDenom = n - r;
        int maxDenom = r;
        if (minDenom > maxDenom) {
            minDenom = r;
            maxDenom = n - r;
        }

        int result = 1;

        int i;
        // Multiplications and divisions alternate, so each partial result stays an integer. For
        // binomial(5, 2): result goes 5 / 1 = 5, then 20 / 2 = 10, and the loop stops at n = 3.
        for (i = 1; n > maxDenom; n--) {
            result *= n;
            if (i <= minDenom) {
                result /= i;
                i++;
            }
        }

        while (i <= minDenom) {
            result /= i;
            i++;
        }

        return result;
    }
}
