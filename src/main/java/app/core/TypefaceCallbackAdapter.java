package app.core;

import android.graphics.Typeface;

public class TypefaceCallbackAdapter implements TypefaceCallback2
{
    public final TypefaceSetter target;

    public TypefaceCallbackAdapter(TypefaceSetter textView) {
        target = textView;
    }

    @Override
    public void apply(Typeface typeface) {
        target.setTypeface(typeface);
    }
}
