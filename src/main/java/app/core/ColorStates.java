/*
 * Builds tint color state lists for selection, focus, hover and press states, with one layout
 * before API 21 and a smaller one from API 21 on. The static block fills the shared state-set
 * arrays, the API flag and the log tag before any method runs. createTintStateList reads colors
 * through resolveStateColor, which doubles alpha through boostAlpha from API 21 on.
 * validateColorList turns a null list into transparent and only logs a warning about a list that
 * is transparent by default but not when enabled and pressed.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

/**
 * Every field is set once in the static block and shared by all callers; the arrays are public, so
 * writing to one changes every list built afterwards.
 */
public class ColorStates {
   public static final String decodedText;
   public static final boolean isApi21Plus;
   public static final int[] PRESSED_STATES;
   public static final int[] HOVERED_FOCUSED_STATES;
   public static final int[] FOCUSED_STATES;
   public static final int[] HOVERED_STATES;
   public static final int[] SELECTED_PRESSED_STATES;
   public static final int[] SELECTED_HOVERED_FOCUSED_STATES;
   public static final int[] SELECTED_FOCUSED_STATES;
   public static final int[] SELECTED_HOVERED_STATES;
   public static final int[] SELECTED_STATES;
   public static final int[] ENABLED_PRESSED_STATES;

   public static final String logTag;

   /**
    * ColorStateList picks the first state set a view matches, so each combination with the
    * selected state must come before SELECTED_STATES, and StateSet.NOTHING must come last as the
    * catch-all.
    */
   public static ColorStateList createTintStateList(ColorStateList list) {
      ColorStateList result;
      if (!isApi21Plus) {
         // selected and default states stay transparent before API 21
         result = new ColorStateList(
            new int[][]{
               SELECTED_PRESSED_STATES,
               SELECTED_HOVERED_FOCUSED_STATES,
               SELECTED_FOCUSED_STATES,
               SELECTED_HOVERED_STATES,
               SELECTED_STATES,
               PRESSED_STATES,
               HOVERED_FOCUSED_STATES,
               FOCUSED_STATES,
               HOVERED_STATES,
               StateSet.NOTHING
            },
            new int[]{
               resolveStateColor(list, SELECTED_PRESSED_STATES),
               resolveStateColor(list, SELECTED_HOVERED_FOCUSED_STATES),
               resolveStateColor(list, SELECTED_FOCUSED_STATES),
               resolveStateColor(list, SELECTED_HOVERED_STATES),
               0,
               resolveStateColor(list, PRESSED_STATES),
               resolveStateColor(list, HOVERED_FOCUSED_STATES),
               resolveStateColor(list, FOCUSED_STATES),
               resolveStateColor(list, HOVERED_STATES),
               0
            }
         );
      } else {
         // From API 21 on only three entries remain: selected views take the selected-and-pressed
         // color, focused views the focused color, and every other state the pressed color.
         result = new ColorStateList(
            new int[][]{SELECTED_STATES, FOCUSED_STATES, StateSet.NOTHING},
            new int[]{
               resolveStateColor(list, SELECTED_PRESSED_STATES),
               resolveStateColor(list, FOCUSED_STATES),
               resolveStateColor(list, PRESSED_STATES)
            }
         );
      }

      return result;
   }

   /**
    * A null list gives a single-color list of 0, which is fully transparent; any other list is
    * returned unchanged, with at most a log warning.
    */
   public static ColorStateList validateColorList(ColorStateList list) {
      Object result;
      if (list == null) {
         result = ColorStateList.valueOf(0);
      } else {
         // The warning fires only on API 22 to 27 when the default color has zero alpha but the
         // enabled-and-pressed color does not.
         if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27 && Color.alpha(list.getDefaultColor()) == 0 && Color.alpha(list.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0
            )
          {
            String tag = logTag;
            short seed = (short)(RandomState.getSeed() ^ 0x781a);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;

            // decode the warning text
            while (iterator.hasNext()) {
               int codePoint = iterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               int offset = codec.offset(codePoint);
               short[] table = DecodeTable.table;
               codePoints[index] = codec.toChar(offset - (table[index % table.length] ^ seed + index));
               ++index;
            }

            Log.w(tag, new String(codePoints, 0, index));
         }

         result = list;
      }

      return (ColorStateList)result;
   }

   /**
    * Returns true only when the set holds the value that ENABLED_PRESSED_STATES adds to
    * PRESSED_STATES, plus one of the values in FOCUSED_STATES, PRESSED_STATES or HOVERED_STATES.
    * For example {16842910, 16842919} gives true, {16842919} alone gives false, and an empty array
    * gives false.
    */
   public static boolean isInteractiveState(int[] states) {
      boolean enabled = false;
      boolean interactive = false;

      for (int state : states) {
         if (state == 16842910) {
            enabled = true;
         } else if (state == 16842908 || state == 16842919 || state == 16843623) {
            interactive = true;
         }
      }

      return enabled && interactive;
   }

   public static Drawable loadDrawable(Context context, int resId) {
      return RippleDrawables.createDrawable(context, resId);
   }

   /**
    * When no state matches, the list's default color is used. A null list yields 0, which stays 0
    * after boosting.
    */
   public static int resolveStateColor(ColorStateList list, int[] states) {
      int color;
      if (list != null) {
         color = list.getColorForState(states, list.getDefaultColor());
      } else {
         color = 0;
      }

      int result;
      if (isApi21Plus) {
         result = boostAlpha(color);
      } else {
         result = color;
      }

      return result;
   }

   /**
    * Doubles the alpha and caps it at 255. For example 0x40FF0000 (alpha 64) becomes 0x80FF0000
    * (alpha 128), while alpha 200 would give 400 and so is capped at 255.
    */
   public static int boostAlpha(int color) {
      int alpha = Color.alpha(color);
      return ColorUtils.setAlphaComponent(color, Math.min(alpha * 2, 255));
   }

   static {
      // The text is built from two seed values, subtracting the position plus both seeds from each
      // code point's offset.
      short seedA = (short)(SeedState.getSeed() ^ 0xffffbad3);
      short seedB = (short)(SeedState.getSeed() ^ 0xffffd193);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;

      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         codePoints[index] = codec.toChar(codec.offset(codePoint) - (seedA + index) - seedB);
         ++index;
      }

      decodedText = new String(codePoints, 0, index);
      // The API flag is fixed once here; createTintStateList and resolveStateColor both branch on
      // it.
      isApi21Plus = Build.VERSION.SDK_INT >= 21;
      PRESSED_STATES = new int[]{16842919};
      HOVERED_FOCUSED_STATES = new int[]{16843623, 16842908};
      FOCUSED_STATES = new int[]{16842908};
      HOVERED_STATES = new int[]{16843623};
      SELECTED_PRESSED_STATES = new int[]{16842913, 16842919};
      SELECTED_HOVERED_FOCUSED_STATES = new int[]{16842913, 16843623, 16842908};
      SELECTED_FOCUSED_STATES = new int[]{16842913, 16842908};
      SELECTED_HOVERED_STATES = new int[]{16842913, 16843623};
      SELECTED_STATES = new int[]{16842913};
      ENABLED_PRESSED_STATES = new int[]{16842910, 16842919};
      // logTag is assigned last in the block, but static initialization always finishes before
      // validateColorList can read it.
      logTag = Utils2.decodeTriple("", (short)(RandomSource.nextInt2() ^ 0x1d2));
   }
}
