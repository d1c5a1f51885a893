/*
 * Helpers over a Context's resources: a string lookup, a walk over an XML resource, and integer
 * and boolean lookups that return the caller's fallback when the id is missing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function1;

public final class ContextUtils {
    public static String getString(Context context, int res) {
        return context.getString(res);
    }

    /** Calls onTag with the parser at each start tag of the xml resource. */
    public static void parseXml(Context context, int xmlRes, Function1 onTag) throws Exception {
        // try-with-resources closes the parser even when onTag throws.
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            // next() advances one event at a time until the end of the document; only start tags
            // reach onTag, so end tags and text are skipped.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) onTag.invoke(parser);
            }
        }
    }

    public static int getInteger(Context context, int res, int fallback) {
        try {
            return context.getResources().getInteger(res);
        } catch (Resources.NotFoundException e) {
            // Only a missing resource gives the fallback; other exceptions still propagate.
            return fallback;
        }
    }

    public static boolean getBoolean(Context context, int res, boolean fallback) {
        try {
            return context.getResources().getBoolean(res);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }
}
