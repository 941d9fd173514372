/*
 * Builds the enter and exit animators that slide a view in from, or out toward, one edge. The edge
 * is a Gravity constant, and START and END resolve through the parent's layout direction. The
 * distance is a custom value when one is set, otherwise a dimension resource read from the view's
 * context. Each animator moves the view's translation between its current value and a value offset
 * by the distance, and hands that current value to an end listener.
 */
package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SlideTransition2 implements ViewAnimatorProvider {
	/** Marks that no custom distance is set. */
	public static final int NO_EDGE = -1;

	public int customDistance = NO_EDGE;
	/**
	 * Holds a Gravity constant; values outside the six handled cases make the animator factories
	 * throw.
	 */
	public int slideEdge;

	@GravityFlag
	public int getSlideEdge() {
		return slideEdge;
	}

	public void setSlideEdge(@GravityFlag int slideEdge) {
		this.slideEdge = slideEdge;
	}

	public int getCustomDistance() {
		return customDistance;
	}

	public void setCustomDistance(int customDistance) {
		// Zero is accepted, which gives an animation with no movement.
		if (customDistance >= 0) {
			this.customDistance = customDistance;
		} else {
			// Builds the message from its encoded form.
			short seedA = (short) (SeedState.getSeed() ^ 0xffffb1d9);
			short seedB = (short) (SeedState.getSeed() ^ 0xffffac51);
			int[] codePoints = new int["".length()];
			StringCursor cursor = new StringCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int base = codec.decode(codePoint);
				short[] keys = KeyTable.entries;
				codePoints[count] = codec.encode((keys[count % keys.length] ^ seedA + seedA + count * seedB) + base);
				count++;
			}
			String message = new String(codePoints, 0, count);
			throw new IllegalArgumentException(message);
		}
	}

	@Override
	public Animator createExitAnimator(ViewGroup parent, View view) {
		return createOutAnimator(parent, view, slideEdge, resolveDistance(view.getContext()));
	}

	@Override
	public Animator createEnterAnimator(ViewGroup parent, View view) {
		return createInAnimator(parent, view, slideEdge, resolveDistance(view.getContext()));
	}

	public SlideTransition2(@GravityFlag int slideEdge) {
		this.slideEdge = slideEdge;
	}

	private int resolveDistance(Context context) {
		// A custom distance wins over the slide_distance dimension, which is converted to whole
		// pixels.
		return customDistance != NO_EDGE
						? customDistance
						: context
										.getResources()
										.getDimensionPixelSize(ResourceIds5.slide_distance
                                        );
	}

	@SuppressWarnings("RtlHardcoded")
	public static Animator createInAnimator(View parent, View view, @GravityFlag int slideEdge, int distance) {
		float transX = view.getTranslationX();
		float transY = view.getTranslationY();
		// Entering animators start offset by the distance and end at the current translation; with
		// translation 0 and distance 100, LEFT runs from 100 to 0 and TOP runs from -100 to 0.
		switch (slideEdge) {
			case Gravity.LEFT:
				return createTranslationXAnimator(view, transX + distance, transX, transX);

			// START uses +distance when the parent is RTL and -distance otherwise, with END taking
			// the opposite signs.
			case Gravity.START:
				return createTranslationXAnimator(
								view,
								isRtl(parent) ? transX + distance : transX - distance,
								transX,
								transX
				);

			case Gravity.RIGHT:
				return createTranslationXAnimator(view, transX - distance, transX, transX);

			case Gravity.END:
				return createTranslationXAnimator(
								view,
								isRtl(parent) ? transX - distance : transX + distance,
								transX,
								transX
				);

			case Gravity.TOP:
				return createTranslationYAnimator(view, transY - distance, transY, transY);

			case Gravity.BOTTOM:
				return createTranslationYAnimator(view, transY + distance, transY, transY);

			default:
				// Any other edge throws, with the offending value appended to the decoded message.
				throw new IllegalArgumentException(Utils2.decodeShifted(
								"",
								(short)((short)(KeySource.key() ^ 0xFFFFA019))
				) + slideEdge);
		}
	}

	@SuppressWarnings("RtlHardcoded")
	public static Animator createOutAnimator(View parent, View view, @GravityFlag int slideEdge, int distance) {
		float transX = view.getTranslationX();
		float transY = view.getTranslationY();
		// Exiting animators start at the current translation and move away from it; with
		// translation 0 and distance 100, LEFT runs from 0 to -100 and BOTTOM runs from 0 to -100.
		switch (slideEdge) {
			case Gravity.LEFT:
				return createTranslationXAnimator(view, transX, transX - distance, transX);

			case Gravity.START:
				return createTranslationXAnimator(
								view,
								transX,
								isRtl(parent) ? transX - distance : transX + distance,
								transX
				);

			case Gravity.RIGHT:
				return createTranslationXAnimator(view, transX, transX + distance, transX);

			case Gravity.END:
				return createTranslationXAnimator(
								view,
								transX,
								isRtl(parent) ? transX + distance : transX - distance,
								transX
				);

			case Gravity.TOP:
				return createTranslationYAnimator(view, transY, transY + distance, transY);

			case Gravity.BOTTOM:
				return createTranslationYAnimator(view, transY, transY - distance, transY);

			default:
				StringBuilder formatStr = new StringBuilder();
				// Builds the message from its encoded form.
				short seed = (short) (SeedState.getSeed() ^ 0xffffff9e);
				int[] codePoints = new int["".length()];
				StringCursor cursor = new StringCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codePoints[count] = codec.encode((seed ^ count) + codec.decode(codePoint));
					count++;
				}
				// The decoded prefix and the bad edge value are joined into one message.
				throw new IllegalArgumentException(
												formatStr.append(new String(codePoints, 0, count))
                                                .append(slideEdge)
                                                .toString()
                                             );
		}
	}

	public static Animator createTranslationXAnimator(
					View view, float startX, float endX, final float endTransX) {
		// Animates TRANSLATION_X from startX to endX, and endTransX goes to the end listener; both
		// factories above always pass the translation read before the animation.
		ObjectAnimator anim =
						ObjectAnimator.ofPropertyValuesHolder(
										view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX));
		anim.addListener(new TranslationEndListener2(view, endTransX));
		return anim;
	}

	public static Animator createTranslationYAnimator(
					View view, float startY, float endY, final float endTransY) {
		ObjectAnimator anim =
						ObjectAnimator.ofPropertyValuesHolder(
										view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY));
		anim.addListener(new TranslationEndListener(view, endTransY));
		return anim;
	}

	/**
	 * RTL is taken from the view's resolved layout direction through ViewCompat.
	 */
	public static boolean isRtl(View view) {
		return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
	}

    /**
     * Source-only marker for edge parameters; nothing checks the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityFlag {
    }
}
