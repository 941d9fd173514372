/*
 * Extends the AppCompat switch with theme-derived tints for the thumb and track. The constructor
 * wraps the context in a themed one, reads the useMaterialThemeColors flag and keeps an elevation
 * overlay helper. Tint lists are built lazily, cached in their fields and indexed by
 * ENABLED_STATES, so each colors array must follow that row order. They are applied on attach only
 * where no tint is set, or forcibly through setUseMaterialThemeColors.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

public class MaterialSwitch extends SwitchCompat {
   public static final int defaultStyleRes = ResourceIds23.defaultSwitchStyle;

   // enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked
   public static final int[][] ENABLED_STATES = new int[][] { new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

   /**
    * Cache for createTrackTintList; once non-null, theme colors are not resolved again, so later
    * theme changes do not reach it.
    */
   public ColorStateList trackTintList;

   public ColorStateList thumbTintList;

   @NonNull
   public final ElevationOverlayProvider elevationOverlay;

   public boolean useMaterialThemeColors;

   public MaterialSwitch(@NonNull Context context) { this(context, null); }

   public MaterialSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, ResourceIds20.switchStyle);
   }

   public MaterialSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(
          ThemeUtils2.createThemeContext(context, attrs, defStyleAttr, defaultStyleRes),
          attrs,
          defStyleAttr);
      // Reads back the wrapped context from the superclass so the overlay and the attributes below
      // resolve against the theme that was applied.
      Context newContext = getContext();

      elevationOverlay = new ElevationOverlayProvider(newContext);

      TypedArray attributes = ThemedArrayFactory.obtainStyledAttributes(newContext, attrs,
              ButtonStyleable.SwitchMaterial, defStyleAttr, defaultStyleRes);

      useMaterialThemeColors = attributes.getBoolean(ButtonStyleable.SwitchMaterial_useMaterialThemeColors, false);

      // Recycles the TypedArray after its last read, as the platform requires; it must not be read
      // afterwards.
      attributes.recycle();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Only fills in tints that are still null, so tints set from XML or code before attachment
      // are kept.
      if (useMaterialThemeColors && getThumbTintList() == null) {
         setThumbTintList(createThumbTintList());
      }
      if (useMaterialThemeColors && getTrackTintList() == null) {
         setTrackTintList(createTrackTintList());
      }
   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      // Unlike onAttachedToWindow, this replaces any existing tints; passing false clears both to
      // null.
      if (useMaterialThemeColors) {
         setThumbTintList(createThumbTintList());
         setTrackTintList(createTrackTintList());
      } else {
         setThumbTintList(null);
         setTrackTintList(null);
      }
   }

   public boolean getUseMaterialThemeColors() { return useMaterialThemeColors; }

   @NonNull
   private ColorStateList createThumbTintList() {
      if (thumbTintList != null) {
         return thumbTintList;
      }

      int colorSurface = ThemeColors.resolveViewColor(this, ResourceIds20.colorSurface);
      int colorControlActivated = ThemeColors.resolveViewColor(this, ResourceIds20.colorControlActivated);

      // Example: a thumb elevation of 4 with a parent elevation of 2 composites the overlay for 6
      // when the theme enables elevation overlays.
      float resolvedElevation = getResources().getDimension(ResourceIds5.switchThumbElevation);
      if (elevationOverlay.isThemeElevationOverlayEnabled()) {
         resolvedElevation += ViewUtils.getParentAbsoluteElevation(this);
      }
      int elevatedSurfaceColor = elevationOverlay.compositeOverlayIfNeeded(colorSurface, resolvedElevation);

      int[][] states = ENABLED_STATES;
      int[] colors = new int[states.length];
      // Rows follow ENABLED_STATES: enabled+checked blends the activated color over the surface at
      // full alpha, both unchecked rows use the elevated surface, and disabled+checked uses 38
      // percent.
      colors[0] = ThemeColors.blendColorsWithAlpha(colorSurface, colorControlActivated, 1.00f);

      colors[1] = elevatedSurfaceColor;

      colors[2] = ThemeColors.blendColorsWithAlpha(colorSurface, colorControlActivated, 0.38f);

      colors[3] = elevatedSurfaceColor;

      this.thumbTintList = new ColorStateList(states, colors);
      return this.thumbTintList;
   }

   @NonNull
   private ColorStateList createTrackTintList() {
      if (trackTintList != null) {
         return trackTintList;
      }
      int[][] states = ENABLED_STATES;
      int[] colors = new int[states.length];

      int colorSurface = ThemeColors.resolveViewColor(this, ResourceIds20.colorSurface);
      int colorOnSurface = ThemeColors.resolveViewColor(this, ResourceIds20.colorControlActivated);
      int colorSurfaceVariant = ThemeColors.resolveViewColor(this, ResourceIds20.colorOnSurface);

      // Same row order as the thumb: checked rows blend the colorControlActivated attribute at 54
      // and 12 percent, unchecked rows blend the colorOnSurface attribute at 32 and 12 percent,
      // each over the surface color.
      colors[0] = ThemeColors.blendColorsWithAlpha(colorSurface, colorOnSurface, 0.54f);

      colors[1] = ThemeColors.blendColorsWithAlpha(colorSurface, colorSurfaceVariant, 0.32f);

      colors[2] = ThemeColors.blendColorsWithAlpha(colorSurface, colorOnSurface, 0.12f);

      colors[3] = ThemeColors.blendColorsWithAlpha(colorSurface, colorSurfaceVariant, 0.12f);

      trackTintList = new ColorStateList(states, colors);
      return trackTintList;
   }
}
