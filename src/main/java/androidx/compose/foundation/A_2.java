/*
 * One helper appends the DpFormatter text of f and then a suffix to sb. The other logs str+str2 as
 * an error tagged str3.
 */
package androidx.compose.foundation;

import units.DpFormatter;

import android.util.Log;

public final class A_2 {
    public static void appendFloat(float f, String str, StringBuilder sb) {
        sb.append((Object) DpFormatter.format(f));
        sb.append(str);
    }

    public static void logError(String str, String str2, String str3) {
        Log.e(str3, new StringBuilder(str).append(str2).toString());
    }
}
