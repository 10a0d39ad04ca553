/*
 * Returns the CIE XYZ color space ordinal, and builds a two-digit day, abbreviated month,
 * four-digit year formatter whose month text follows the given locale.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class w0_2 {
    public static int a() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }

    public static DateTimeFormatter b(Locale locale) {
        return DateTimeFormatter.ofPattern("dd MMM yyyy", locale);
    }
}
