/*
 * Saved view state that carries one int mode on top of the superclass state. The mode is written
 * after the superclass data as a boxed Integer through writeValue and read back with readValue, so
 * the writing method and the Parcel constructor must keep the same order. CREATOR rebuilds
 * instances from a Parcel. toString combines the identity hash with a name chosen from the mode.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ModeSavedState extends View.BaseSavedState {
    /**
     * Parcelable requires this static CREATOR field to rebuild ModeSavedState objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<ModeSavedState> CREATOR = new SavedStateCreator2();

    public int mode;

    public ModeSavedState(Parcel in, ClassLoader loader) {
        // The loader argument is ignored; the one-argument constructor reads the mode with this
        // class's own class loader.
        this(in);
    }

    public ModeSavedState(Parcelable superState) {
        super(superState);
    }

    public ModeSavedState(Parcel in) {
        super(in);
        // Reads the Integer written by writeToParcel after the superclass state. The cast unboxes
        // it, so a null value would throw NullPointerException.
        mode = (Integer) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Superclass state goes first and the mode second, matching the read order in the Parcel
        // constructor.
        super.writeToParcel(out, flags);
        out.writeValue(Integer.valueOf(mode));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short s = (short) (qW.Ys() ^ 0x541e);
        int[] is = new int["".length()];
        zHs hs = new zHs("");
        int i = 0;
        while (hs.FVY()) {
            int fVY = hs.fVY();
            uct uct1 = uct.Xs(fVY);
            int i1 = uct1.PJe(fVY);
            short[] ss = Tes.Ys;
            is[i] = uct1.bJe((ss[i % ss.length] ^ s + s + i) + i1);
            i++;
        }
        StringBuilder builder1 = builder.append(new String(is, 0, i))
                .append(Integer.toHexString(System.identityHashCode(this)));
        short s1 = (short) (iRt.Ys() ^ 0xffffc544);
        int[] is1 = new int["".length()];
        zHs hs1 = new zHs("");
        int i1 = 0;
        while (hs1.FVY()) {
            int fVY = hs1.fVY();
            uct uct1 = uct.Xs(fVY);
            is1[i1] = uct1.bJe(s1 + i1 + uct1.PJe(fVY));
            i1++;
        }
        StringBuilder builder2 = builder1.append(new String(is1, 0, i1)).append(modeName());
        short s2 = (short) (ZPs.Ys() ^ 0x7aa5);
        int[] is2 = new int["".length()];
        zHs hs2 = new zHs("");
        int i2 = 0;
        while (hs2.FVY()) {
            int fVY = hs2.fVY();
            uct uct1 = uct.Xs(fVY);
            is2[i2] = uct1.bJe(s2 + s2 + s2 + i2 + uct1.PJe(fVY));
            i2++;
        }
        return builder2.append(new String(is2, 0, i2)).toString();
    }

    private String modeName() {
        // Modes 1 and 2 have their own names; any other value, including 0, falls to the default
        // text.
        switch (mode) {
            case 1:
                return eo.zt("", (short) (rDt.Ys() ^ 0x9fb),
                        (short) (rDt.Ys() ^ 0x5c89));
            case 2:
                return qo.xt("", (short) (pRt.Ys() ^ 0xffffef29), (short) (pRt.Ys() ^ 0xffff840f));
            default: {
                short s = (short) (Ygs.Ys() ^ 0x769e);
                int[] is = new int["".length()];
                zHs hs = new zHs("");
                int i1 = 0;
                while (hs.FVY()) {
                    int fVY = hs.fVY();
                    uct uct1 = uct.Xs(fVY);
                    int i2 = uct1.PJe(fVY);
                    short[] ss = Tes.Ys;
                    is[i1] = uct1.bJe(i2 - (ss[i1 % ss.length] ^ s + i1));
                    i1++;
                }
                return new String(is, 0, i1);
            }
        }
    }
}
