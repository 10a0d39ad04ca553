/*
 * Acts as both a Firebase library-version extractor and a Play services Task continuation, each
 * delegating to a static helper. It also offers a plain three-part string concatenation.
 */
package androidx.compose.foundation.gestures;

import android.content.Context;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class z implements LibraryVersionComponent.VersionExtractor, Continuation {

    /**
     * Joins the three strings in order, so a("x", "y", "z") gives "xyz". A null first argument
     * throws NullPointerException from the StringBuilder constructor, while a null second or third
     * value appends the text "null".
     */
    public static String a(final String first, final String str, final String str2) {
        return new StringBuilder(first).append(str).append(str2).toString();
    }

    @Override
    public String extract(final Object context) {
        return FirebaseCommonRegistrar.b((Context) context);
    }

    @Override
    public Object then(final Task task) {
        return FirebaseAppCheckTokenProvider.c(task);
    }
}
