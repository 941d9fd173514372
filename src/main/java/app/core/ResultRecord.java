/*
 * Holds a parcelable result with a title, URL, description, attachment list and validity flag,
 * built from raw values, from a title alone or from a BeaconDescriptor. Records cross Android
 * component boundaries through writeToParcel and the Parcel constructor, which must handle fields
 * in the same order. Equality and hashing use title, URL, description and flag but ignore the
 * items, and toString renders each field after a label produced at runtime.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResultRecord implements Parcelable {

    public final String title;
    public final String url;
    public final String description;
    /**
     * May be null for records built without data; hasItems guards against that.
     */
    public final List<Attachment> items;
    /**
     * True only when the record was built with its data: by the full constructor with true, or
     * from a non-null descriptor.
     */
    public final boolean valid;

    /**
     * Creates a record from all of its values.
     */
    public ResultRecord(final String title,
                        final String url,
                        final String description,
                        final List<Attachment> items,
                        final boolean valid) {
        this.title = title;
        this.url = url;
        this.description = description;
        this.items = items;
        this.valid = valid;
    }

    /**
     * Constructor with initial title only.
     */
    public ResultRecord(final String title) {
        this.title = title;
        this.url = null;
        this.description = null;
        this.items = null;
        this.valid = false;
    }

    /**
     * Builds the record from a descriptor; a null descriptor gives a record without data.
     */
    public ResultRecord(final String title, final BeaconDescriptor beacon) {

        // A null descriptor yields the same state as the title-only constructor: null URL,
        // description and items, and valid false.
        if (beacon != null) {
            this.title = title;
            this.url = beacon.beaconName;
            this.description = beacon.description;
            // Each TypedPayload becomes a new Attachment with its type and data, so the list holds
            // one entry per descriptor attachment, in the same order.
            this.items = new ArrayList<>();

            for (final TypedPayload attachment : beacon.attachments) {
                this.items.add(new Attachment(attachment.type, attachment.data));
            }

            this.valid = true;
        } else {
            this.title = title;
            this.url = null;
            this.description = null;
            this.items = null;
            this.valid = false;
        }
    }

    /**
     * Parcelable constructor.
     */
    public ResultRecord(final Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; changing either order alone
        // mixes up the values.
        this.title = in.readString();
        this.url = in.readString();
        this.description = in.readString();
        // A fresh list is always assigned here, so a record read back from a parcel never has null
        // items.
        this.items = new ArrayList<>();
        in.readTypedList(this.items, Attachment.CREATOR);
        // The flag was written with writeValue as a boxed Boolean, so it comes back as an Object
        // and is unboxed by the cast.
        this.valid = (boolean) in.readValue(null);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final ResultRecord that = (ResultRecord) o;

        if (this.valid != that.valid) {
            return false;
        }
        // The title is dereferenced directly, so both records need a non-null title here; the
        // cheaper flag check runs first.
        if (!this.title.equals(that.title)) {
            return false;
        }
        // URL and description count as equal when both are null or both are equal; items are never
        // compared.
        if (this.url != null ? !this.url.equals(that.url) : that.url != null) {
            return false;
        }
        return this.description != null ? this.description.equals(that.description) :
                that.description == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so equal records hash alike; with null URL and
        // description and valid true, the result is 31*(31*(31*h)) + 1, that is 29791*h + 1 for
        // title hash h.
        int result = this.title.hashCode();
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        return 31 * result + (this.valid ? 1 : 0);
    }

    /**
     * Factory Android uses to recreate records from a parcel.
     */
    public static final Creator<ResultRecord> CREATOR = new ResultRecordCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.description);
        // Written as a typed list so the Parcel constructor can read it back with
        // Attachment.CREATOR.
        dest.writeTypedList(this.items);
        dest.writeValue(this.valid);
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder();

        // The labels between the values are decoded at runtime.
        short titleKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x727B);
        int[] titleLabel = new int["".length()];
        CodePointIterator titleIterator = new CodePointIterator("");
        int titleLength = 0;
        while (titleIterator.hasNext()) {
            int codePoint = titleIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            titleLabel[titleLength] = codec.fromValue((table[titleLength % table.length] ^ titleKey + titleKey + titleLength) + value);
            titleLength++;
        }
        sb.append(new String(titleLabel, 0, titleLength))
                .append(this.title)
                .append('\'');

        short urlKey = (short) (RandomSource.nextInt2() ^ 0x6967);
        int[] urlLabel = new int["".length()];
        CodePointIterator urlIterator = new CodePointIterator("");
        int urlLength = 0;
        while (urlIterator.hasNext()) {
            int codePoint = urlIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            urlLabel[urlLength] = codec.fromValue(urlKey + urlLength + codec.toValue(codePoint));
            urlLength++;
        }
        sb.append(new String(urlLabel, 0, urlLength))
                .append(this.url)
                .append('\'');

        short descriptionKey = (short) (SecureRandomSource.getSeedInt() ^ 0x37BB);
        int[] descriptionLabel = new int["".length()];
        CodePointIterator descriptionIterator = new CodePointIterator("");
        int descriptionLength = 0;
        while (descriptionIterator.hasNext()) {
            int codePoint = descriptionIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            descriptionLabel[descriptionLength] = codec.fromValue(descriptionKey + descriptionKey + descriptionKey + descriptionLength + codec.toValue(codePoint));
            descriptionLength++;
        }
        sb.append(new String(descriptionLabel, 0, descriptionLength))
                .append(this.description)
                .append('\'');

        short itemsKey = (short) (KeySource.key() ^ 0xFFFFEB09);
        short itemsOffset = (short) (KeySource.key() ^ 0xFFFF8AE3);
        int[] itemsLabel = new int["".length()];
        CodePointIterator itemsIterator = new CodePointIterator("");
        int itemsLength = 0;
        while (itemsIterator.hasNext()) {
            int codePoint = itemsIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            itemsLabel[itemsLength] = codec.fromValue(itemsKey + itemsLength + codec.toValue(codePoint) - itemsOffset);
            itemsLength++;
        }
        // Only the first item is shown, and only when hasItems is true; otherwise a decoded
        // fallback text stands in, so a null or empty list never breaks the output.
        sb.append(new String(itemsLabel, 0, itemsLength))
                .append(this.hasItems() ? (Object) this.items.get(0) : (Object) TextTools.decode("", (short) (SeedState.getSeed() ^ 0xFFFFE74F)));

        short validKey = (short) (RandomSource.nextInt2() ^ 0x7B7C);
        short validStep = (short) (RandomSource.nextInt2() ^ 0xC08);
        int[] validLabel = new int["".length()];
        CodePointIterator validIterator = new CodePointIterator("");
        int validLength = 0;
        while (validIterator.hasNext()) {
            int codePoint = validIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            validLabel[validLength] = codec.fromValue(codec.toValue(codePoint) - (validLength * validStep ^ validKey));
            validLength++;
        }
        return sb
                .append(new String(validLabel, 0, validLength))
                .append(this.valid)
                .append('}')
                .toString();
    }

    /**
     * Gets a flag indicating whether the record has at least one item.
     *
     * @return True if the item list is present and not empty.
     */
    public boolean hasItems() {
        // Null and empty lists both count as no items.
        return this.items != null && !this.items.isEmpty();
    }

    /**
     * Gets the valid flag of the record.
     *
     * @return True if the record was created with its data.
     */
    public boolean isValid() {
        return this.valid;
    }
}
