package app.core;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Lightens surface colors by elevation where the theme asks for it (dark themes): the higher the surface,
 * the more of the theme's overlay color is laid over it.
 */
public class ElevationOverlayProvider {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int colorSurface;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        this.elevationOverlayEnabled = ThemeAttributes.resolveBoolean(context, com.zebra.ams.device.R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = ThemeColors.resolveContextColorOrDefault(context, com.zebra.ams.device.R.attr.elevationOverlayColor, 0);
        this.colorSurface = ThemeColors.resolveContextColorOrDefault(context, ResourceIds20.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public boolean isThemeElevationOverlayEnabled() {
        return this.elevationOverlayEnabled;
    }

    /** The color with the overlay for the elevation (in pixels) laid over it, if it is the theme's surface color. */
    public int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
        if (this.elevationOverlayEnabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == this.colorSurface) {
            return compositeOverlay(backgroundColor, elevation);
        }
        return backgroundColor;
    }

    private int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        int backgroundColorOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int overlayColorOpaque = ThemeColors.blendColorsWithAlpha(backgroundColorOpaque, this.elevationOverlayColor, overlayAlphaFraction);
        return ColorUtils.setAlphaComponent(overlayColorOpaque, backgroundAlpha);
    }

    private float calculateOverlayAlphaFraction(float elevation) {
        if (this.displayDensity <= 0 || elevation <= 0) {
            return 0;
        }
        float elevationDp = elevation / this.displayDensity;
        float alphaFraction = (4.5f * (float) Math.log(elevationDp + 1) + 2f) / 100f;
        return Math.min(alphaFraction, 1);
    }
}
