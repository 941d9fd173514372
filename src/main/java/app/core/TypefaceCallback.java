package app.core;

import android.graphics.Typeface;

public class TypefaceCallback implements TypefaceCallback2 {
    public final TypefaceSetter target;

    public TypefaceCallback(TypefaceSetter target) {
        this.target = target;
    }

    @Override
    public void onTypefaceReady(Typeface result) {
        this.target.setTypeface(result);
    }
}
