/*
 * Removes the CMCD query parameter from a hierarchical URI, re-appending every other parameter
 * name with all its values. URIs that are opaque or have no CMCD parameter are returned as the
 * same instance.
 */
package media.upstream;

import android.net.Uri;

public final class CmcdUtil {
    public static Uri stripCmcdQuery(Uri src) {
        if (!src.isHierarchical() || src.getQueryParameter("CMCD") == null) {
            return src;
        }
        Uri.Builder newUriBuilder = src.buildUpon();
        newUriBuilder.clearQuery();
        for (String name : src.getQueryParameterNames()) {
            if (!name.equals("CMCD")) {
                for (String value : src.getQueryParameters(name)) {
                    newUriBuilder.appendQueryParameter(name, value);
                }
            }
        }
        return newUriBuilder.build();
    }
}
