/*
 * Carries fourteen optional strings across a Parcel in safe-parcelable form. writeToParcel tags
 * each field with its own id, text2 with 2 through text15 with 15, between a begin and finish pair
 * from ParcelWriter2, and CREATOR rebuilds instances from that layout; the ids written here must
 * match those the creator reads.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStringBundle extends AbstractSafeParcelable {
    public String text2;

    public String text3;

    public String text4;

    public String text5;

    public String text6;

    public String text7;

    public String text8;

    public String text9;

    public String text10;

    public String text11;

    public String text12;

    public String text13;

    public String text14;

    public String text15;

    /**
     * Arguments fill text2 through text15 in order, so swapping two of them silently swaps their
     * field ids.
     */
    public ParcelableStringBundle(String str2,
                                  String str3,
                                  String str4,
                                  String str5,
                                  String str6,
                                  String str7,
                                  String str8,
                                  String str9,
                                  String str10,
                                  String str11,
                                  String str12,
                                  String str13,
                                  String str14,
                                  String str15) {
        this.text2 = str2;
        this.text3 = str3;
        this.text4 = str4;
        this.text5 = str5;
        this.text6 = str6;
        this.text7 = str7;
        this.text8 = str8;
        this.text9 = str9;
        this.text10 = str10;
        this.text11 = str11;
        this.text12 = str12;
        this.text13 = str13;
        this.text14 = str14;
        this.text15 = str15;
    }

    /**
     * Leaves every field null.
     */
    public ParcelableStringBundle() {
    }

    /**
     * Android requires a static CREATOR field named exactly this to unparcel the class.
     */
    public static final Parcelable.Creator<ParcelableStringBundle> CREATOR = new ParcelCreator12();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // begin returns a position that must be passed back to finish, so every field write has to
        // sit between the two calls.
        int p = ParcelWriter2.begin(out);
        ParcelWriter2.writeString(out, 2, text2, false);
        ParcelWriter2.writeString(out, 3, text3, false);
        ParcelWriter2.writeString(out, 4, text4, false);
        ParcelWriter2.writeString(out, 5, text5, false);
        ParcelWriter2.writeString(out, 6, text6, false);
        ParcelWriter2.writeString(out, 7, text7, false);
        ParcelWriter2.writeString(out, 8, text8, false);
        ParcelWriter2.writeString(out, 9, text9, false);
        ParcelWriter2.writeString(out, 10, text10, false);
        ParcelWriter2.writeString(out, 11, text11, false);
        ParcelWriter2.writeString(out, 12, text12, false);
        ParcelWriter2.writeString(out, 13, text13, false);
        ParcelWriter2.writeString(out, 14, text14, false);
        ParcelWriter2.writeString(out, 15, text15, false);
        ParcelWriter2.finish(out, p);
    }
}
