/*
 * Two static helpers: a check for the hardware bitmap config, and a scan of a zip file's entry
 * names through a caller-supplied filter into a ZipArchive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.jvm.functions.Function1;

public final class Utils {
    public static boolean isHardwareConfig(Bitmap.Config config) {
        // The SDK check runs first, so Bitmap.Config.HARDWARE is only read on API 26 and up, where
        // it exists.
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    /** The jar's entry names that the filter keeps. */
    public static ZipArchive openZip(FilePath path, FileAccess fileAccess, Function1 filter) throws java.io.IOException {
        ArrayList<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(path.path)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                // The filter must return a Boolean; QueryTask kind 14, for example, drops
                // "A.class" and keeps other names.
                if ((Boolean) filter.invoke(name)) names.add(name);
            }
        }
        return new ZipArchive(names);
    }
}
