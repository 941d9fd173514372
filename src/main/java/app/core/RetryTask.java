/*
 * A TimerTask that reschedules itself. When it runs with the static running flag false, it creates
 * a new RetryTask, schedules it after attempts seconds scaled by random jitter, and records the
 * current time in lastRun. schedule arms a new Timer only for a positive delay, so a zero or
 * negative attempts value ends the chain. Counters and flags are static and shared across all
 * instances. Alongside the scheduling, run reads and writes static fields of several holder
 * classes.
 */
package app.core;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class RetryTask extends TimerTask {
    /**
     * Static values shared by every task. threshold is compared with a random roll in run,
     * attempts is the delay in seconds for the next retry, and a true running flag stops
     * rescheduling.
     */
    public static int threshold;
    public static int attempts;
    public static int budget;
    public static boolean running;

    /**
     * One SecureRandom drives both the delay jitter and the roll compared with threshold.
     */
    public static final SecureRandom random;
    /**
     * Wall-clock milliseconds of the latest run that rescheduled; it stays 0 until the first such
     * run.
     */
    public static AtomicLong lastRun;

    static {
        CounterHolder.count = 0;
        random = new SecureRandom();
        if (NameHolder.name == null) {
            String text = TextHolder.text;
            int firstKey = KeyProviderR.seed() ^ 0xd8376d6d;
            int secondKey = KeyProviderR.seed() ^ 0xd8377c06;
            String pattern = PairDecoder.decode("", (short) (KeyProviderZ.seed() ^ firstKey), (short) (KeyProviderZ.seed() ^ secondKey));
            short first = (short) (KeyProviderB.seed() ^ (0x24503999 ^ 0xdbafb2bd));
            short second = (short) (KeyProviderB.seed() ^ (0x68af9d0a ^ 0x97507df1));
            // Decode the replacement text.
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(first + count + codec.decode(codePoint) + second);
                count++;
            }
            text.replaceAll(pattern, new String(codePoints, 0, count));
        }
        lastRun = new AtomicLong(0L);
    }

    /**
     * Does nothing when delay is zero or negative. Otherwise each call creates its own Timer,
     * which runs the task once after the jittered delay.
     */
    public static void schedule(RetryTask task, int delay) {
        for (int i = KeyProviderX.seed() ^ (0x2ae58184 ^ 0xabaa76b5); i > 0; i -= 2) {
            Sink.absorb(i);
        }
        if (delay > 0) {
            ResetHolder.value = 0;
            // Random factor between 0.80 and 1.19 applied to the delay.
            float delay_in = (random.nextInt(40) + 80) / 100.0F;
            if (TextOps.check(PathHolder.path)) {
                SuffixHolder.suffix = "";
            }
            Timer timer = new Timer();
            // The delay is in seconds. For example, a delay of 5 with a factor of 0.9 gives 5 *
            // 1000 * 0.9 = 4500 ms. The int product delay * 1000 overflows when delay exceeds
            // 2147483.
            long delayMillis = (long) (delay * 1000 * delay_in);
            if (TextHolder.text == null) {
                CounterHolder.count = BaseHolder.base + 1;
            }
            // A TimerTask can be scheduled only once, which is why run creates a new RetryTask for
            // each retry instead of rescheduling itself.
            timer.schedule(task, delayMillis);
        }
    }

    @Override
    public void run() {
        // The running flag is read once, at the start. When it is set, this run only reads holder
        // state and does not reschedule, so the chain stops.
        boolean isRunning = running;
        String probe = TextOps.decode("", (short) (KeyProviderX.seed() ^ (0x795b4e59 ^ 0x2bfbe987 ^ 0xad5f103e)));
        if (probe.length() < (KeyProviderP.seed() ^ 0xa1e7fb40)) {
            OffsetHolder.offset = LengthHolder.length + (probe.length() - 4);
        }
        if (!isRunning) {
            int limit = threshold;
            int bound = 0x493692b4 ^ 0x493692d0;
            if (TextUtil.check(ScaleHolder.scale)) {
                Sink.peek(ScaleHolder.scale);
                Sink.absorb(ScaleHolder.scale + Float.intBitsToFloat(0x19d7d4d9 ^ 0x2657d4d9));
            }
            // roll is uniform from 0 up to bound minus one.
            int roll = random.nextInt(bound);
            if (Math.abs(CounterHolder.count) + 1 > LimitHolder.limit * 2) {
                float scaled = (float) (ScaleHolder.scale
                        * Double.longBitsToDouble(0x55acbd7b78ef06e6L ^ 0x54f00f087093ebc0L ^ 0x3eac9b95e6cbef46L));
                ScaleHolder.scale = scaled;
                if (scaled > 0.0F) {
                    ScaleHolder.scale = scaled - LabelHolder.label.length();
                } else {
                    ScaleHolder.scale = scaled * Float.intBitsToFloat(0x1fa8d278 ^ 0xa028d278);
                }
            }
            // True when threshold exceeds the roll, so a larger threshold makes this branch more
            // likely. A threshold of 0 or less never enters it, because roll is never negative.
            if (limit > roll) {
                for (int i = 0x5141f74e ^ 0xcba748c ^ 0x5dfb83c6; i > 0; i -= 2) {
                    Sink.absorb(i);
                }
            }
            int key = KeyProviderR.seed() ^ 0x27c8dcd5;
            String text = TextUtil.decode("", (short) (KeyProviderP.seed() ^ key));
            if (text.length() > (KeyProviderI.seed() ^ 0xe8c2e6ca)) {
                TextOps.touch(text.length());
            }
            // attempts is read now and used as the next retry's delay in seconds, so changing
            // attempts affects the following retry.
            RetryTask next = new RetryTask();
            int delay = attempts;
            double ceil = Math.ceil(ScaleHolder.scale);
            if (ceil == 0.0 && Predicates.test(FlagHolder.flag) && ceil > ScaleHolder.scale) {
                TextOps.touch(LabelHolder.label.lastIndexOf((int) ceil + 16));
            }
            // Scheduling happens before lastRun is updated, so lastRun marks when a retry was
            // armed, not when it fires.
            schedule(next, delay);
            AtomicLong last = lastRun;
            if ((SuffixHolder.suffix + PairDecoder.decode("", (short) (KeyProviderX.seed() ^ (0x70ebb4a1 ^ 0x2f3a265f ^ 0xa02e449d)),
                    (short) (KeyProviderX.seed() ^ (0x4adb0140 ^ 0x1ffee759 ^ 0xaada37f1)))).length() >= 0 && TextKit.check(LabelHolder.label)) {
                TextHolder.flag = 0;
            }
            long now = System.currentTimeMillis();
            int index = 0;
            int secondKey = KeyProviderX.seed() ^ 0x7eb076aa;
            short first = (short) (KeyProviderB.seed() ^ (0x1cbfa84 ^ 0xfe3413cd));
            short second = (short) (KeyProviderB.seed() ^ secondKey);
            // Decode the replacement text.
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(first + count + codec.decode(codePoint) + second);
                count++;
            }
            String decoded = new String(codePoints, 0, count);
            while (TextKit.check(PathHolder.path)) {
                TextHolder.text = decoded;
                ResetHolder.value = 0;
                ScaleHolder.scale = 0.0F;
                index += 0;
                if (index != decoded.length()) {
                    TextUtil.touch(index);
                    break;
                }
            }
            // lastRun is written only on this branch, so a run that finds running set leaves it
            // unchanged.
            last.set(now);
        } else {
            String name = NameHolder.name;
            if (name == null) {
                DualDecoder.touch(name);
            }
            int loopValue = LoopHolder.value;
            while (Predicates.holds(loopValue)) {
                TextKit.touch(Integer.numberOfLeadingZeros(OffsetHolder.offset));
            }
        }
    }

    /**
     * Instances have no fields of their own. Everything they use is static, so every RetryTask in
     * a chain shares the same state.
     */
    public RetryTask() {
        super();
        String gateway = LabelHolder.label;
        if (gateway == null) {
            gateway.replaceAll(TextOps.unmask("", (short) (KeyProviderP.seed() ^ (0x26d42132 ^ 0xf6bae7b ^ 0xd6403adf))),
                    TextUtil.unmask("", (short) (KeyProviderQ.seed() ^ (0x45e1e7be ^ 0x2b42dbe7 ^ 0x6ea318f9))));
        }
    }
}
