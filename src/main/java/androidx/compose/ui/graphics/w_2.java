/*
 * Opens a content URI as an asset file descriptor for any image MIME type, passing the bundle as
 * provider options and no cancellation signal; throws FileNotFoundException when the provider
 * cannot supply such a stream.
 */
package androidx.compose.ui.graphics;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class w_2 {
    public static AssetFileDescriptor a(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }
}
