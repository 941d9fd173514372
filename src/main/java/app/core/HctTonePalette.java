/*
 * Scores how warm or cool colors are for one source color and uses those scores to pick related
 * hues. Lazy caches feed each other: hueCircleList makes 361 colors at the source's chroma and
 * tone, one per whole degree, temperatureTable scores them and the source with temperatureOf, and
 * getHctsByTemp sorts them so coldest and hottest are its ends. temperatureFraction places a color
 * between those ends, and findNeutral and buildRing search the hue circle by that fraction. Each
 * cache is filled once and reused for the life of the object.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HctTonePalette {

    public final Interpolator2 source;
    public List<Interpolator2> hueCircle;
    public List<Interpolator2> hctsByTemp;
    public Map<Interpolator2, Double> temperatureByHct;
    public Interpolator2 cachedNeutral;

    public HctTonePalette() {
        throw new UnsupportedOperationException();
    }

    public HctTonePalette(Interpolator2 source) {
        this.source = source;
    }

    public Interpolator2 findNeutral() {
        // Picks the hue whose relative temperature best mirrors the source's.
        if (cachedNeutral != null) {
            return cachedNeutral;
        }

        double minHue = coldest().getHue();
        double minHueTemp = temperatureTable().get(coldest());
        double maxHue = hottest().getHue();
        double maxHueTemp = temperatureTable().get(hottest());
        double totalTempDelta = maxHueTemp - minHueTemp;
        // If the source hue lies on the arc from the coldest hue to the hottest, the search runs
        // over the other arc, from hottest back to coldest, and the reverse otherwise.
        boolean wrapDegrees = inTimelineOrder(source.getHue(), minHue, maxHue);
        double lowerHueBound = wrapDegrees ? maxHue : minHue;
        double upperHueBound = wrapDegrees ? minHue : maxHue;
        // The entry at the rounded source hue is the fallback; with minDeviation starting at 1000,
        // the first hue searched replaces it unless its deviation is NaN, as when coldest and
        // hottest share a temperature and totalTempDelta is 0.
        Interpolator2 answer = hueCircleList().get((int) Math.round(source.getHue()));
        double minDeviation = 1000;
        // The target mirrors the source's position: a source at fraction 0.8 looks for the hue
        // whose fraction is closest to 0.2.
        double sourceTemp = 1.0 - temperatureFraction(source);
        for (double deg = 0; deg <= 360d; deg += 1.0) {
            double hue = AngleMath.normalizeAngle(lowerHueBound + (deg * 1.0));
            if (inTimelineOrder(hue, lowerHueBound, upperHueBound)) {
                Interpolator2 hct = hueCircleList().get((int) Math.round(hue));
                double hctTemp = temperatureTable().get(hct);
                double tempDelta = hctTemp - minHueTemp;
                double devation = Math.abs(sourceTemp - (tempDelta / totalTempDelta));
                if (devation < minDeviation) {
                    minDeviation = devation;
                    answer = hct;
                }
            }
        }
        cachedNeutral = answer;
        return answer;
    }

    public List<Interpolator2> getHueRing() {
        return buildRing(5, 12);
    }

    public List<Interpolator2> buildRing(
            int count,
            int resolution
    ) {
        int hueKey = (int) Math.round(source.getHue());
        Interpolator2 reference = hueCircleList().get(hueKey);
        double lastTemp = temperatureFraction(reference);
        List<Interpolator2> refinedRing = new ArrayList<>();
        refinedRing.add(reference);
        double totalTempDistance = 0.0;

        // First pass: add up the absolute change in temperature fraction over one full turn,
        // starting at the source's rounded hue.
        for (int i = 0; i < 360; i++) {
            int hue = AngleMath.normalizeDegrees(hueKey + i);
            Interpolator2 hct = hueCircleList().get(hue);
            double temp = temperatureFraction(hct);
            double hueDistance = Math.abs(temp - lastTemp);
            totalTempDistance += hueDistance;
            lastTemp = temp;
        }

        // Walk the hue circle, adding a hue each time another equal share of temperature change has passed.
        double totalTempPerSegment = totalTempDistance / resolution;
        double hueTempDistance = 0.0;
        lastTemp = temperatureFraction(reference);
        int hueAddend = 1;
        while (refinedRing.size() < resolution) {
            int hue = AngleMath.normalizeDegrees(hueKey + hueAddend);
            Interpolator2 hct = hueCircleList().get(hue);
            double temp = temperatureFraction(hct);
            double hueDistance = Math.abs(temp - lastTemp);
            hueTempDistance += hueDistance;
            // The ring already holds refinedRing.size() hues, so the next one is due when the
            // walked change reaches that many shares; one large step can qualify the same hue more
            // than once in the inner loop.
            boolean shouldDuplicateColor = (hueTempDistance >= (refinedRing.size()
                    * totalTempPerSegment));
            int sublistSize = 1;
            while (shouldDuplicateColor && (refinedRing.size() < resolution)) {
                refinedRing.add(hct);
                shouldDuplicateColor = hueTempDistance >= ((refinedRing.size() + sublistSize)
                        * totalTempPerSegment);
                sublistSize++;
            }
            lastTemp = temp;
            hueAddend++;
            // After a full turn the missing slots are filled with the last hue visited, so the
            // ring reaches resolution entries.
            if (hueAddend > 360) {
                while (refinedRing.size() < resolution) {
                    refinedRing.add(hct);
                }
                break;
            }
        }

        List<Interpolator2> actualRing = new ArrayList<>();
        actualRing.add(source);
        // For count 5, leftCount and rightCount are both 2, giving [ring[size-2], ring[size-1],
        // source, ring[1], ring[2]]; ring[0], the source's own hue-circle entry, is replaced by
        // the source itself.
        int leftCount = (int) Math.floor((count - 1.0) / 2.0);
        int rightCount = count - leftCount - 1;
        for (int i = 1; i < (leftCount + 1); i++) {
            int index = 0 - i;
            // Negative offsets wrap to the end of the ring and offsets past its end wrap by
            // modulo, so a count larger than the ring repeats its hues.
            while (index < 0) {
                index = refinedRing.size() + index;
            }
            if (index >= refinedRing.size()) {
                index %= refinedRing.size();
            }
            actualRing.add(0, refinedRing.get(index));
        }
        for (int i = 1; i < (rightCount + 1); i++) {
            int index = i;
            while (index < 0) {
                index = refinedRing.size() + index;
            }
            if (index >= refinedRing.size()) {
                index %= refinedRing.size();
            }
            actualRing.add(refinedRing.get(index));
        }

        return actualRing;
    }

    public double temperatureFraction(Interpolator2 hct) {
        double range = temperatureTable().get(hottest()) - temperatureTable().get(coldest());
        double difference = temperatureTable().get(hct) - temperatureTable().get(coldest());
        // A range of 0, as when every entry scores the same, gives 0.5 instead of dividing by
        // zero.
        return range == 0.0 ? 0.5 : difference / range;
    }

    public static double temperatureOf(Interpolator2 hct) {
        double[] shadesPal = ColorUtils2.argbToLab(hct.getArgb());
        // The angle and length of elements 1 and 2 of the converted array feed the score: -0.5
        // plus 0.02 * chroma^1.07 times the cosine of the angle minus 50 degrees, so the score
        // rises most at 50 degrees, falls most at 230, and stays at -0.5 when chroma is zero.
        double hueTarget = AngleMath.normalizeAngle(Math.toDegrees(Math.atan2(shadesPal[2], shadesPal[1])));
        double chroma = Math.hypot(shadesPal[1], shadesPal[2]);
        double rotation = AngleMath.normalizeAngle(hueTarget - 50.0);
        double hueImpact = Math.cos(Math.toRadians(rotation));
        return -0.5 + (0.02 * Math.pow(chroma, 1.07)) * hueImpact;
    }

    private Interpolator2 coldest() {
        return getHctsByTemp().get(0);
    }

    private List<Interpolator2> hueCircleList() {
        if (hueCircle != null) {
            return hueCircle;
        }

        List<Interpolator2> temp = new ArrayList<>();

        // The loop includes 360, giving 361 entries, so an index that Math.round takes from a hue
        // just under 360 still exists.
        for (double hue = 0.0; hue <= 360.0; hue += 1.0) {
            Interpolator2 hct = Interpolator2.create(hue, source.getChroma(), source.getTone());
            temp.add(hct);
        }

        hueCircle = Collections.unmodifiableList(temp);
        return hueCircle;
    }

    private List<Interpolator2> getHctsByTemp() {
        if (hctsByTemp != null) {
            return hctsByTemp;
        }

        List<Interpolator2> temp = new ArrayList<>(hueCircleList());
        // The source is added next to the hue circle so it has a temperature of its own and can
        // itself be the coldest or the hottest.
        temp.add(source);
        temp.sort(Comparator.comparing(hct -> temperatureTable().get(hct), (a, b) -> a.compareTo(b)));
        hctsByTemp = temp;
        return hctsByTemp;
    }

    private Map<Interpolator2, Double> temperatureTable() {
        if (temperatureByHct != null) {
            return temperatureByHct;
        }

        List<Interpolator2> temp = new ArrayList<>(hueCircleList());
        temp.add(source);
        Map<Interpolator2, Double> temperatures = new HashMap<>();
        for (Interpolator2 hct : temp) {
            temperatures.put(hct, temperatureOf(hct));
        }
        temperatureByHct = temperatures;
        return temperatureByHct;
    }

    private Interpolator2 hottest() {
        return getHctsByTemp().get(getHctsByTemp().size() - 1);
    }

    /**
     * When fromHue < toHue the arc is the closed interval between them; otherwise it wraps through
     * 0, so from 300 to 40 contains 350 and 10 but not 100, and equal bounds contain every angle.
     */
    public static boolean inTimelineOrder(double possibleBetween, double fromHue, double toHue) {
        if (fromHue < toHue) {
            return (fromHue <= possibleBetween) && (possibleBetween <= toHue);
        }
        return (fromHue <= possibleBetween) || (possibleBetween <= toHue);
    }
}
