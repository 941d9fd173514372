package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Drawable helpers. */
public final class TintHelper {
    private TintHelper() {
    }

    /** The attributes of the first element of an XML resource, which must be a {@code startTag} element. */
    public static AttributeSet resolveAttributeSet(Context context, int id, CharSequence startTag) {
        try {
            XmlPullParser parser = context.getResources().getXml(id);
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG || !TextUtils.equals(parser.getName(), startTag)) {
                throw new XmlPullParserException("<" + startTag + ">");
            }
            return Xml.asAttributeSet(parser);
        } catch (XmlPullParserException | IOException e) {
            Resources.NotFoundException exception = new Resources.NotFoundException("#0x" + Integer.toHexString(id));
            exception.initCause(e);
            throw exception;
        }
    }

    /** Sets the outline to the path, as far as the platform allows (convex paths only before Android 11). */
    public static void applyOutline(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException ignored) {
                // the path is not convex: no outline
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }
}
