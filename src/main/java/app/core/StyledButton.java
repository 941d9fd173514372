/*
 * A Button whose look is set by applyStyle. That method makes the text bold at size 14 and gives a
 * minimum size of 48 density-scaled pixels. It chooses background and text-color resources by
 * theme index through pickResource, tints the background, and sets the label from the style index.
 * Style and theme indexes outside 0 to 2 throw IllegalStateException. setShapeModel stores a model
 * and invalidates the view so it is redrawn.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import androidx.core.graphics.drawable.DrawableCompat;

public class StyledButton extends Button {

	public BaseConfig shapeModel;

	public StyledButton (final Context context) {
		this(context, null);
	}

	public StyledButton (final Context context, final AttributeSet attrs) {
		super(context, null, android.R.attr.buttonStyle);
	}

	public StyledButton (final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** The icon at the start of the label, if any. */
	public Drawable getIcon () {
		// Index 0 of the relative compound drawables is the start position; the entry is null when
		// no start drawable is set.
		return getCompoundDrawablesRelative()[0];
	}

	public int getIconSize () {
		final Drawable icon = getIcon();
		// The intrinsic width stands for the size; without an icon the size is 0.
		return icon == null ? 0 : icon.getIntrinsicWidth();
	}

	public void setShapeModel (final BaseConfig model) {
		shapeModel = model;
		invalidate();
	}

	public final void applyStyle (final Resources resources, final int style, final int theme) {
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(14);

		// Adding 0.5 before the int cast rounds to the nearest pixel: density 2.625 gives 126.0 +
		// 0.5, which becomes 126. The same value sets both the minimum height and the minimum
		// width.
		final int topBottomPadding = (int)(resources.getDisplayMetrics().density * 48.0f + 0.5f);
		setMinHeight(topBottomPadding);
		setMinWidth(topBottomPadding);

		// Variants B and C are identical in both calls, so themes 1 and 2 pick the same resources;
		// a theme outside 0 to 2 throws inside pickResource.
		int background = pickResource(theme, dimen.abc_btn_colored_material, dimen.abc_button_padding_vertical_material, dimen.abc_button_padding_vertical_material);
		final int backgroundOutline = pickResource(theme, dimen.abc_btn_colored_borderless_text_material, dimen.abc_button_inset_vertical_material, dimen.abc_button_inset_vertical_material);

		// Decode the prefix of the invalid style message
		final short shift = (short)(SaltSource.value() ^ 0x4380);
		final short offset = (short)(SaltSource.value() ^ 0x6696);
		final int[] codes = new int["".length()];
		final CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			final int ch = cursor.next();
			final CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.encode(codec.decode(ch) - (shift + length) - offset);
			length++;
		}
		final String name = new String(codes, 0, length);
		// Styles 0 and 1 use the outline background and style 2 keeps the colored one; an unknown
		// style throws before any drawable is loaded.
		switch (style) {
			case 0:
			case 1:
				background = backgroundOutline;
				break;
			case 2:
				break;
			default:
				throw new IllegalStateException(new StringBuilder(32).append(name).append(style).toString());
		}
		// The drawable is wrapped so that the tint list and SRC_ATOP mode apply on all API levels;
		// SRC_ATOP keeps the drawable's own alpha shape.
		final Drawable d = DrawableCompat.wrap(resources.getDrawable(background));
		DrawableCompat.setTintList(d, resources.getColorStateList(ResIDs.ABC_BACKGROUND_ONLY_MATERIAL_HIGHLIGHT));
		DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_ATOP);
		setBackgroundDrawable(d);
		setTextColor(Checks.requireNonNull(resources.getColorStateList(pickResource(theme, ResIDs.ABC_BACKGROUND_ONLY_MATERIAL_LIGHT,
				ResIDs.ABC_SECONDARY_TEXT_MATERIAL_LIGHT, ResIDs.ABC_SECONDARY_TEXT_MATERIAL_LIGHT))));
		switch (style) {
			case 0: {
				setText(resources.getString(StringIds.btn_positive));
			}
			break;
			case 1: {
				setText(resources.getString(StringIds.btn_neutral));
			}
			break;
			case 2: {
				// Style 2 gets no label.
				setText(null);
			}
			break;
			default:
				throw new IllegalStateException(new StringBuilder(32).append(name).append(style).toString());
		}

		// Clearing the transformation method drops any theme-level transform such as all-caps, so
		// the label shows as given.
		setTransformationMethod(null);

		// When DeviceCheck reports true, the label is centered vertically and aligned left.
		if (DeviceCheck.checkEnabled(getContext())) {
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}
	}

	/**
	 * Maps index 0, 1 or 2 to the matching variant; any other index throws IllegalStateException,
	 * with the index appended to the message.
	 */
	public static int pickResource(final int style, final int variantA, final int variantB, final int variantC) {
		final int resId;
		switch (style) {
			case 0:
				resId = variantA;
				break;
			case 1:
				resId = variantB;
				break;
			case 2:
				resId = variantC;
				break;
			default:
				throw new IllegalStateException(new StringBuilder(33)
						.append(LabelDecoder.decodeSimple("", (short)(SaltSource.value() ^ 0x76dc))).append(style).toString());
		}
		return resId;
	}
}
