/*
 * Supplies one of five values selected by variant, each built from the same stored target cast to
 * a different type: an entitlement's product identifier line, a deep-link path warning, or the
 * result of a static helper for the remaining types.
 */
package app.subscription;

import android.net.Uri;

import androidx.compose.foundation.ScrollState;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.MainActivity;
import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;
import com.revenuecat.purchases.EntitlementInfo;

import kotlin.jvm.functions.Function0;

public final class ProductIdentifierSupplier implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public ProductIdentifierSupplier(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.format("  - \u4ea7\u54c1\u6807\u8bc6\u7b26: ", ((EntitlementInfo) this.target).getProductIdentifier());
            case 1:
                return ScrollState.a((ScrollState) this.target);
            case 2:
                return ImageCreatorViewModel.formatRetryCancelled((Exception) this.target);
            case 3:
                return TaskResultViewModel.taskTypeMessage((Task) this.target);
            default:
                // Any variant outside 0 to 3 expects a Uri here; getPath() can return null for a
                // Uri without a path, and the formatter receives that null unchanged.
                Uri uri = (Uri) this.target;
                MainActivity.Companion.getClass();
                return MessageFormatter.format("Unknown deep link path: ", uri.getPath());
        }
    }
}
