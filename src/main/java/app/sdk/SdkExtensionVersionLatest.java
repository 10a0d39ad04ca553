/*
 * Returns the installed version of the AD_SERVICES SDK extension.
 */
package app.sdk;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersionLatest {
    public static int getExtensionVersionLatest() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
}
