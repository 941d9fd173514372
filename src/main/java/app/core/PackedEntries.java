/*
 * Parcelable value that pairs a Region2 header with a read-only copy of session entries. The
 * constructor passes both through Preconditions6.checkNotNull with computed messages. equals and
 * hashCode cover both fields, toString builds the text from computed pieces, and writeToParcel
 * writes the header and then the list.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class PackedEntries implements Parcelable {
	public static final Creator<PackedEntries> CREATOR = new PackedEntriesCreator();
	public final Region2 header;

	public final List<ParcelableSession> items;

	public PackedEntries(Region2 header, Collection<ParcelableSession> entries) {
		this.header = Preconditions6.checkNotNull(header, CipherReflectionUtil.decodeStringWithOffset("",(short)(SeedState.getSeed()^0xffff8f91),(short)(SeedState.getSeed()^0xffffd35b)));
		// Copying into a new ArrayList means later changes to the caller's collection do not show
		// up here, and the unmodifiable wrapper stops changes through items.
		this.items = Collections.unmodifiableList(
				new ArrayList<>(Preconditions6.checkNotNull(entries, Utils2.decodeSum("",(short)(KeySource.key()^0xfffffb6b),(short)(KeySource.key()^0xffffddbe)))));
	}

	@Override public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Comparing getClass gives exact-type equality.
		if (other == null || getClass() != other.getClass()) {
			return false;
		}

		PackedEntries that = (PackedEntries) other;
		return items.equals(that.items)
				&& header.equals(that.header);
	}

	@Override public int hashCode() {
		// Uses the usual 31 multiplier: header hash 2 and items hash 5 give 67.
		return header.hashCode() * 31 + items.hashCode();
	}

	@Override public String toString() {
		StringBuilder builder = new StringBuilder();
		short key = (short) (SecureRandomSource.getSeedInt() ^ 0x5a5c);
		// decode the obfuscated prefix
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int value = codec.decode(codePoint);
			short[] keys = KeyTable.KEYS;
			// With + binding tighter than ^, each table key is XORed with (2 × key + i), and the
			// code point is then added.
			chars[i] = codec.encode((keys[i % keys.length] ^ key + key + i) + value);
			i++;
		}
		// The result reads as prefix, header, separator, items and then a closing brace.
		return builder.append(new String(chars, 0, i))
				.append(header)
				.append(CryptoUtil2.decodeShiftString("",(short)(RandomState.getSeed()^0x3f6b)))
				.append(items)
				.append('}')
				.toString();
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * The header goes first and the list second, so a reader must read them in that order.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(header, flags);
		dest.writeList(items);
	}
}
