package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Ranks the colours of an image for use as a theme's source colour: colours whose hue covers much of the image and
 * that are colourful score high, and the colours chosen differ in hue from each other.
 */
public final class ColorRanking {
    public static final double TARGET_CHROMA = 48.0;
    public static final double WEIGHT_PROPORTION = 0.7;
    public static final double WEIGHT_CHROMA_ABOVE = 0.3;
    public static final double WEIGHT_CHROMA_BELOW = 0.1;
    public static final double CUTOFF_CHROMA = 5.0;
    public static final double CUTOFF_EXCITED_PROPORTION = 0.01;
    public static final int FALLBACK_COLOR = 0xff4285f4;
    public static final int DESIRED = 4;

    private ColorRanking() {
    }

    /**
     * Returns the colours of {@code colorsToPopulation} best suited as source colours, best first; the fallback
     * colour when none is suited.
     */
    public static List<Integer> rank(Map<Integer, Integer> colorsToPopulation) {
        double populationSum = 0.0;
        for (int population : colorsToPopulation.values()) {
            populationSum += population;
        }
        double[] huePopulation = new double[360];
        List<Integer> colors = new ArrayList<>();
        List<ColorAppearanceModel> appearances = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : colorsToPopulation.entrySet()) {
            ColorAppearanceModel appearance = ColorAppearanceModel.fromArgb(entry.getKey());
            colors.add(entry.getKey());
            appearances.add(appearance);
            huePopulation[hueIndex(appearance.getHue())] += entry.getValue();
        }
        double[] hueExcitedProportions = new double[360];
        if (populationSum > 0.0) {
            for (int hue = 0; hue < 360; hue++) {
                double proportion = huePopulation[hue] / populationSum;
                for (int i = hue - 14; i < hue + 16; i++) {
                    hueExcitedProportions[Math.floorMod(i, 360)] += proportion;
                }
            }
        }

        List<ScoredItem> scored = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            ColorAppearanceModel appearance = appearances.get(i);
            double proportion = hueExcitedProportions[hueIndex(appearance.getHue())];
            if (appearance.getChroma() < CUTOFF_CHROMA || proportion <= CUTOFF_EXCITED_PROPORTION) {
                continue;
            }
            double proportionScore = proportion * 100.0 * WEIGHT_PROPORTION;
            double chromaWeight = appearance.getChroma() < TARGET_CHROMA ? WEIGHT_CHROMA_BELOW : WEIGHT_CHROMA_ABOVE;
            double chromaScore = (appearance.getChroma() - TARGET_CHROMA) * chromaWeight;
            ScoredItem item = new ScoredItem();
            item.index = i;
            item.real = proportionScore + chromaScore;
            scored.add(item);
        }
        Collections.sort(scored, Collections.reverseOrder());

        List<Integer> chosen = new ArrayList<>();
        for (int differenceDegrees = 90; differenceDegrees >= 15; differenceDegrees--) {
            chosen.clear();
            List<Double> chosenHues = new ArrayList<>();
            for (ScoredItem item : scored) {
                double hue = appearances.get(item.index).getHue();
                boolean duplicate = false;
                for (double chosenHue : chosenHues) {
                    if (differenceDegrees(hue, chosenHue) < differenceDegrees) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    chosen.add(colors.get(item.index));
                    chosenHues.add(hue);
                }
                if (chosen.size() >= DESIRED) {
                    break;
                }
            }
            if (chosen.size() >= DESIRED) {
                break;
            }
        }
        if (chosen.isEmpty()) {
            chosen.add(FALLBACK_COLOR);
        }
        return chosen;
    }

    private static int hueIndex(double hue) {
        return Math.floorMod((int) Math.round(hue), 360);
    }

    private static double differenceDegrees(double a, double b) {
        return 180.0 - Math.abs(Math.abs(a - b) - 180.0);
    }
}
