/*
 * Returns the installed SDK extension version for extension 31 (API level S).
 */
package app.sdk;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion31 {
    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
