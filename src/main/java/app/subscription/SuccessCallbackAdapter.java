/*
 * Adapts a Kotlin single-argument function to a Play services success listener, so a task's
 * successful result is passed on toward that function.
 */
package app.subscription;

import com.google.android.gms.tasks.OnSuccessListener;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    // selects which callback behaviour this instance performs
    public final int variant;
    public final Function1 callback;

    public SuccessCallbackAdapter(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 forwards the task result unchanged, cast to nothing, straight to the
                // callback.
                this.callback.invoke(obj);
                return;
            default:
                // Any variant but 0 does not call the callback here; the result and callback are
                // handed together to the data-source method instead.
                AndroidAppSetIdDataSource.a(obj, this.callback);
                return;
        }
    }
}
