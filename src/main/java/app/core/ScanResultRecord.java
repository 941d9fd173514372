/*
 * Holds one result record built from fifteen constructor arguments. It can write itself into a
 * Parcel under fixed field ids and render itself as a delimited text line through getTag.
 * Constructor parameters fill fields by position, not by matching name, so the field names and the
 * parcel ids show what each value holds. getId, getSize and getTimestamp return timeMillis,
 * severity and duration.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import javax.annotation.Nullable;

@Deprecated
public final class ScanResultRecord extends Record {

   public static final Parcelable.Creator<ScanResultRecord> CREATOR = new ScanResultRecordCreator();
   public final String detail;
   public final float weight;
   public final int type;
   public final long timeMillis;
   public int severity;
   public final String title;
   public final String label;
   public final String extra;
   public final int level;
   public long duration;
   /**
    * Tags may be null. getTag then uses an empty tag string, and writeToParcel passes the null
    * list to writeStringList.
    */
   @Nullable
   public final List<String> tags;
   public final String source;
   public final long expiresMillis;
   public int rank;
   public final long startMillis;
   public final boolean enabled;

   public ScanResultRecord(int entryId, long timestamp, int alphaTimestamp, String headline,
                           int labelFontSize, @Nullable List<String> headlineFontTags, String document,
                           long dataType, int bufferType, String bufferData, String bufferSize, float fontSize,
                           long displayFormat, String symbology,
                           boolean scaled) {
      this.type = entryId;
      this.timeMillis = timestamp;
      this.severity = alphaTimestamp;
      this.title = headline;
      this.label = bufferData;
      this.extra = symbology;
      this.level = labelFontSize;

      // duration is not a constructor argument. It stays -1 until a caller assigns the public
      // field, and getTimestamp returns it as is.
      this.duration = -1L;

      this.tags = headlineFontTags;
      this.source = document;
      this.expiresMillis = dataType;
      this.rank = bufferType;
      this.detail = bufferSize;
      this.weight = fontSize;
      this.startMillis = displayFormat;
      this.enabled = scaled;
   }

   @Override
   public final long getId() {
      return this.timeMillis;
   }

   @Override
   public final int getSize() {
      return this.severity;
   }

   @Override
   public final long getTimestamp() {
      return this.duration;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // The header position returned here must be handed back to finishHeader after every field
      // has been written.
      int headerPos = ParcelWriter2.beginHeader(out);
      ParcelWriter2.writeInt(out, 1, this.type);
      // Ids 3, 7 and 9 are never written, and duration is not written at all. Writing getId and
      // getSize here stores timeMillis and severity.
      ParcelWriter2.writeLong(out, 2, this.getId());
      ParcelWriter2.writeString(out, 4, this.title, false);
      ParcelWriter2.writeInt(out, 5, this.level);
      ParcelWriter2.writeStringList(out, 6, this.tags, false);
      ParcelWriter2.writeLong(out, 8, this.expiresMillis);
      ParcelWriter2.writeString(out, 10, this.label, false);
      ParcelWriter2.writeInt(out, 11, this.getSize());
      ParcelWriter2.writeString(out, 12, this.source, false);
      ParcelWriter2.writeString(out, 13, this.detail, false);
      ParcelWriter2.writeInt(out, 14, this.rank);
      ParcelWriter2.writeFloat(out, 15, this.weight);
      ParcelWriter2.writeLong(out, 16, this.startMillis);
      ParcelWriter2.writeString(out, 17, this.extra, false);
      ParcelWriter2.writeBoolean(out, 18, this.enabled);
      ParcelWriter2.finishHeader(out, headerPos);
   }

   @Override
   public final String getTag() {
      String tagString;
      // With no tags the tag part of the output is empty rather than the text "null".
      if (this.tags == null) {
         tagString = "";
      } else {
         // When tags are present, the join separator comes from shifting each input code point by
         // twice joinKey plus its index.
         short joinKey = (short) (MaskSource.nextMask() ^ 0x150f);
         int[] joinCodes = new int["".length()];
         CharCursor joinCursor = new CharCursor("");
         int joinLength = 0;
         while (joinCursor.hasMore()) {
            int codePoint = joinCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            joinCodes[joinLength] = mapper.fromCode(mapper.toCode(codePoint) - (joinKey + joinKey + joinLength));
            joinLength++;
         }
         tagString = TextUtils.join(new String(joinCodes, 0, joinLength), this.tags);
      }

      int order = this.rank;
      // Label, detail and extra are replaced with empty strings when null. title is appended
      // directly, so a null title prints as "null".
      String safeLabel = this.label != null ? this.label : "";
      String safeDetail = this.detail != null ? this.detail : "";
      float priorityVal = this.weight;
      String category = this.extra != null ? this.extra : "";
      boolean visible = this.enabled;

      // The capacity is 51 plus the lengths of the five string parts. It only presizes the
      // builder, so a longer delimiter or longer number text just makes it grow.
      StringBuilder builder = new StringBuilder(51
            + String.valueOf(this.title).length()
            + String.valueOf(tagString).length()
            + String.valueOf(safeLabel).length()
            + String.valueOf(safeDetail).length()
            + String.valueOf(category).length());

      String delim = CryptoUtil.decode("",
            (short) (SaltSource.nextSalt() ^ 0xffff91f1),
            (short) (SaltSource.nextSalt() ^ 0xffff9c97));

      // Each of the nine values is preceded by delim, so the output starts with a delimiter and
      // has no trailing one.
      return builder
            .append(delim).append(this.title)
            .append(delim).append(this.level)
            .append(delim).append(tagString)
            .append(delim).append(order)
            .append(delim).append(safeLabel)
            .append(delim).append(safeDetail)
            .append(delim).append(priorityVal)
            .append(delim).append(category)
            .append(delim).append(visible)
            .toString();
   }

}
