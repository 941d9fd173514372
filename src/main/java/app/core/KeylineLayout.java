/*
 * Immutable set of keylines along a container of fixed size, with a focal range given by start and
 * end indices into the item list. interpolate blends two layouts item by item and rounds their
 * focal indices to ints, while reverse rebuilds the items back to front through a
 * RangeListBuilder. The first and last item getters throw IndexOutOfBoundsException on an empty
 * list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeylineLayout {
	public final float containerSize;
	public final List<KeylineItem> items;
	public final int focalStart;
	public final int focalEnd;

	public float getContainerSize() {
		return containerSize;
	}

	public List<KeylineItem> getItems() {
		return items;
	}

	public KeylineItem getFocalStartItem() {
		return items.get(focalStart);
	}

	/**
	 * The index of the first focal keyline in {@link #items}.
	 */
	public int getFocalStart() {
		return focalStart;
	}

	public KeylineItem getFocalEndItem() {
		return items.get(focalEnd);
	}

	/**
	 * The index of the last focal keyline in {@link #items}.
	 */
	public int getFocalEnd() {
		return focalEnd;
	}

	public KeylineItem getFirstItem() {
		return items.get(0);
	}

	public KeylineItem getLastItem() {
		return items.get(items.size() - 1);
	}

	/**
	 * Requires equal container sizes and equal item counts, and throws IllegalArgumentException
	 * otherwise. Items are paired by index, so both lists must describe the same keylines in the
	 * same order.
	 */
	public static KeylineLayout interpolate(KeylineLayout left, KeylineLayout right, float progress) {
		if (left.getContainerSize() != right.getContainerSize()) {
			throw new IllegalArgumentException(
					AppUtils.decodeStringOffset("",
					(short) (SeedState.getSeed() ^ 0xffff9ce4)));
		}

		List<KeylineItem> leftItems = left.getItems();
		List<KeylineItem> rightItems = right.getItems();
		if (leftItems.size() != rightItems.size()) {
			throw new IllegalArgumentException(
					StringDecoderA.decodeShiftString("",
					(short) (KeySource.key() ^ 0xffff8508)));
		}

		List<KeylineItem> newItems = new ArrayList<>();
		for (int i = 0; i < left.getItems().size(); i++) {
			KeylineItem leftKeyline = leftItems.get(i);
			KeylineItem rightKeyline = rightItems.get(i);
			newItems.add(KeylineItem.lerp(leftKeyline, rightKeyline, progress));
		}

		int newFocalStart =
				IntInterpolator.interpolateInt(left.getFocalStart(), right.getFocalStart(), progress);
		int newFocalEnd =
				IntInterpolator.interpolateInt(left.getFocalEnd(), right.getFocalEnd(), progress);
		return new KeylineLayout(left.getContainerSize(), newItems, newFocalStart, newFocalEnd);
	}

	public KeylineLayout(float containerSize, List<KeylineItem> items,
			int focalStart,
			int focalEnd
	) {
		this.containerSize = containerSize;
		// This is a read-only view, not a copy, so later changes to the caller's list still show
		// through.
		this.items = Collections.unmodifiableList(items);
		this.focalStart = focalStart;
		this.focalEnd = focalEnd;
	}

	/**
	 * The tag is ignored; this only delegates to the main constructor.
	 */
	public KeylineLayout(float containerSize, List<KeylineItem> items, int focalStart, int focalEnd, AccessTag tag) {
		this(containerSize, items, focalStart, focalEnd);
	}

	/**
	 * Returns a layout with the items of the given one in reverse order.
	 */
	public static KeylineLayout reverse(KeylineLayout layout) {
		RangeListBuilder builder = new RangeListBuilder(layout.getContainerSize());
		// Starts from the first item's left edge. For example, sizes 10 and 30 with the first
		// center at 5 give offset 0, the 30 item is placed at center 15, the offset becomes 30,
		// and the 10 item lands at center 35.
		float offset = layout.getFirstItem().center - (layout.getFirstItem().size / 2f);
		for (int i = layout.getItems().size() - 1; i >= 0; i--) {
			KeylineItem item = layout.getItems().get(i);
			float center = offset + (item.size / 2f);
			// The focal flag is taken from the item's original index, so the focal range follows
			// its items into their reversed positions.
			boolean isFocal = i >= layout.getFocalStart() && i <= layout.getFocalEnd();
			builder.addRangeInternal(center, item.cutoff, item.size, isFocal);
			offset += item.size;
		}

		return builder.toResult();
	}
}
