/*
 * Solves a small weighted split at construction. Given a target total, it sets base, position and
 * current so that, weighted by weight, count and tension, they add up to that total, with current
 * as the midpoint. It then nudges position toward the requested position and records a cost in
 * error. The constructor clamps base, runs adjust once and computes the cost. After that only
 * toString reads the state, putting each field between built text pieces.
 */
package app.core;

import androidx.core.math.MathUtils;

public final class ScrollPhysics {
    /**
     * Multiplier of base in the weighted sum; if it is zero or less, adjust leaves base alone and
     * computeTarget drops the base term.
     */
    public final int weight;
    /**
     * Multiplier of current; it also scales the nudge limit in adjust, and the nudge is skipped
     * unless it is positive.
     */
    public final int count;
    /**
     * Multiplier of position; adjust divides the nudge by it to get the change in position.
     */
    public final int tension;
    /**
     * Scales the distance in computeCost.
     */
    public final int limit;
    public float current;
    public float base;
    public float position;
    /**
     * The requested position's distance from the solved position times limit, or Float.MAX_VALUE
     * when isActive fails.
     */
    public final float error;

    public ScrollPhysics(int limit, float pos, float change,
                  float loss, int weight, float current,
                  int count, float position, int tension, float target) {
        this.limit = limit;
        // MathUtils.clamp(value, min, max) puts the start base inside [change, loss]; adjust keeps
        // it inside those bounds.
        this.base = MathUtils.clamp(pos, change, loss);
        this.weight = weight;
        this.current = current;
        this.count = count;
        this.position = position;
        this.tension = tension;
        adjust(target, change, loss, position);
        // Here position is the constructor parameter, not the field, so the cost measures how far
        // the solved position ended from the requested one.
        error = computeCost(position);
    }

    @Override
    public String toString() {
        return getDecodedString() + limit +
                getDecodedString2() + weight +
                getDecodedString3() + base +
                getDecodedString4() + count +
                getDecodedString5() + current +
                getDecodedString6() + tension +
                getDecodedString7() + position +
                getDecodedString8() + error +
                getDecodedString9();
    }

    // The helpers below decode the text pieces that toString() puts between the values.
    private String getDecodedString() {
        short key = (short) (RandomSource2Holder.nextInt2() ^ 0x3f56);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encodeChar(codec.decodeChar(codePoint) - (key ^ index));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private String getDecodedString2() {
        return TextDecoder.decode(
                "",
                (short) (SeedState.getSeed() ^ 0xffffe01c),
                (short) (SeedState.getSeed() ^ 0xffffdb21)
        );
    }

    private String getDecodedString3() {
        return Utils.unmask(
                "",
                (short) (KeySource.getKeyBad() ^ 0x6f3e)
        );
    }

    private String getDecodedString4() {
        short key = (short) (RandomSource2Holder.nextInt2() ^ 0xb22);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encodeChar((key ^ index) + codec.decodeChar(codePoint));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private String getDecodedString5() {
        short key1 = (short) (Decoder.nextSeed() ^ 0x2803);
        short key2 = (short) (Decoder.nextSeed() ^ 0x7fb6);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decodeChar(codePoint);
            short[] table = StringDecoderI.keys;
            // Since * and + bind tighter than ^, each table entry is XORed with 2*key1 +
            // index*key2 before it is added.
            codePoints[index] = codec.encodeChar((table[index % table.length] ^ key1 + key1 + index * key2) + decoded);
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private String getDecodedString6() {
        short key1 = (short) (KeyProviderA.nextKey() ^ 0xffff98c9);
        short key2 = (short) (KeyProviderA.nextKey() ^ 0xffffdf63);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encodeChar((index * key2 ^ key1) + codec.decodeChar(codePoint));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private String getDecodedString7() {
        short key = (short) (Decoder.nextSeed() ^ 0x42e8);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encodeChar(key + key + index + codec.decodeChar(codePoint));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private String getDecodedString8() {
        short key1 = (short) (RandomSource2Holder.nextInt2() ^ 0x173e);
        short key2 = (short) (RandomSource2Holder.nextInt2() ^ 0x5d93);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encodeChar(codec.decodeChar(codePoint) - (key1 + index) - key2);
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private String getDecodedString9() {
        return Utils.unscramble(
                "",
                (short) (SecureRandomSource3.getSeedBits() ^ 0xffffb721)
        );
    }

    private float weightedSum() {
        // current counts half toward base and half toward position, because adjust makes it their
        // midpoint.
        return position * tension + current * count + base * weight;
    }

    private void adjust(float from, float min, float max, float to) {
        float sum = weightedSum();
        // The gap between the target and the starting weighted sum decides which way base moves.
        float delta = from - sum;
        if (weight > 0 && delta > 0) {
            // Base moves by gap/weight but stops at max. For example, gap 6, weight 2, base 1 and
            // max 3 give min(3, 2) = 2, so base becomes 3.
            base += Math.min(delta / weight, max - base);
        } else if (weight > 0 && delta < 0) {
            base += Math.max(delta / weight, min - base);
        }
        // Position is solved from the new base, and current then becomes the midpoint of the two.
        position = computeTarget(from, weight, base, count, tension);
        current = (base + position) / 2;
        boolean reached = to == position;
        if (count > 0 && !reached) {
            float force = (to - position) * tension;
            // The nudge may change current by at most a tenth of its value. Example: from 20,
            // weight 2, base 3, count 4, tension 2 give position 2 and current 2.5. Asking for 5
            // gives force 6 and limit 1, so current becomes 2.25 and position 2.5.
            float maxAdjust = current * 0.1f * count;
            float x = Math.min(Math.abs(force), maxAdjust);
            if (force > 0) {
                current -= x / count;
                position += x / tension;
            } else {
                current += x / count;
                position -= x / tension;
            }
        }
    }

    private float computeTarget(float from, int weight, float base, int count, int tension) {
        float half = count / 2f;
        // With current as the midpoint, the sum equals position*(tension + count/2) + base*(weight
        // + count/2); solving for position gives this. Example: (20 - 4*3) / 4 = 2.
        float total = (from - (weight + half) * (weight <= 0 ? 0 : base)) / (tension + half);
        return total;
    }

    private boolean isActive() {
        boolean active = false;
        // With all three multipliers positive, the order must be base < current < position.
        // Without count it is enough that position exceeds base. Any other mix counts as active.
        if (tension <= 0 || weight <= 0 || count <= 0) {
            if (tension > 0 && weight > 0) {
                active = position > base;
            } else {
                active = true;
            }
        } else {
            active = position > current && current > base;
        }
        return active;
    }

    /**
     * Example: requested 5, solved 2.5 and limit 10 give 25; an inactive result gives
     * Float.MAX_VALUE whatever the distance.
     */
    private float computeCost(float potential) {
        if (!isActive()) {
            return Float.MAX_VALUE;
        }
        return Math.abs(potential - position) * (float) limit;
    }
}
