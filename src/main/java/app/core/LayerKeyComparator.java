/*
 * Orders PackedHeader values in ascending order of getLow, taking the difference of the two
 * values.
 */
package app.core;

import java.util.Comparator;

public class LayerKeyComparator implements Comparator<PackedHeader> {

	@Override
	public int compare(PackedHeader lhs, PackedHeader rhs) {
		return PackedHeader.getLow(lhs) - PackedHeader.getLow(rhs);
	}

}
