/*
 * Immutable record of one firmware release: software and hardware identifiers, download and rescue
 * URLs, and a changelog. JSON maps it through the serialized names, and it crosses Android process
 * boundaries as a Parcel. The Parcel constructor reads the five strings in exactly the order
 * writeToParcel writes them, so both must change together. CREATOR builds instances from parcels.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class FirmwareRelease implements Parcelable {

	@SerializedName("software") public final String software;
	@SerializedName("hardware") public final String hardware;
	@SerializedName("url") public final String url;
	@SerializedName("rescue_url") public final String rescueUrl;
	@SerializedName("changelog") public final String changelog;

	public static final Creator<FirmwareRelease> CREATOR = new ParcelCreator4();

	public FirmwareRelease(Parcel in, ParcelCreator4 creator) {
		this(in);
	}

	/**
	 * Reads the fields in write order. Any field may be null, because readString returns null for
	 * a null that writeString wrote.
	 */
	public FirmwareRelease(Parcel in) {
		software = in.readString();
		hardware = in.readString();
		url = in.readString();
		rescueUrl = in.readString();
		changelog = in.readString();
	}

	public FirmwareRelease(String software, String hardware, String url, String rescueUrl, String changelog) {
		this.software = software;
		this.hardware = hardware;
		this.url = url;
		this.rescueUrl = rescueUrl;
		this.changelog = changelog;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		short key = (short) (SeedState.getSeed() ^ 0xffffd8b3);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			codes[index] = codec.fromValue(key + key + key + index + codec.toValue(c));
			index++;
		}
		StringBuilder partial = builder.append(new String(codes, 0, index)).append(software).append('\'')
				.append(CryptoUtil2.decodeShiftStringWithKeys("", (short) (RandomState.getSeed() ^ 0x3295),
						(short) (RandomState.getSeed() ^ 0x4407))).append(hardware).append('\'');
		short urlKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x31c9);
		int[] urlCodes = new int["".length()];
		CharCursor urlCursor = new CharCursor("");
		int urlIndex = 0;
		while (urlCursor.hasNext()) {
			int c = urlCursor.next();
			CharCodec codec = CharCodec.of(c);
			urlCodes[urlIndex] = codec.fromValue(codec.toValue(c) - (urlKey + urlKey + urlIndex));
			urlIndex++;
		}
		return partial.append(new String(urlCodes, 0, urlIndex)).append(url).append('\'')
				.append(CryptoUtil.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7725), (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e19)))
				.append(rescueUrl).append('\'')
				.append(KeyReflectionUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffdc96))).append(changelog)
				.append('\'').append('}').toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(software);
		dest.writeString(hardware);
		dest.writeString(url);
		dest.writeString(rescueUrl);
		dest.writeString(changelog);
	}
}
