/*
 * Produces one of seven values from a captured object, with the variant fixed at construction
 * choosing both the cast and the call. Variant 0 and the default build log lines directly: one
 * about RevenueCat initialization and one about an unrecognized Facebook deferred deep-link path.
 * The others forward the object to static calls for layout, navigation, user documents, video
 * editing and a test screen. A mismatched object type shows up only as ClassCastException when
 * invoke runs.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;
import app.compose.runtime.VideoEditState;

import androidx.compose.runtime.MutableState;

import android.net.Uri;

import androidx.compose.foundation.layout.FlowRowOverflowScopeImpl;
import androidx.navigation.NavBackStackEntry;

import com.zaldavo.goglowai.data.upload.UserDocumentChecker;
import com.zaldavo.goglowai.ui.screens.SimpleVideoEditScreenKt;
import com.zaldavo.goglowai.ui.screens.TestScreenKt;

import kotlin.jvm.functions.Function0;


public final /* synthetic */ class RevenueCatUserLogger implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    public /* synthetic */ RevenueCatUserLogger(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Only the nullness of the captured string matters: null gives hasUser=false, and
                // any non-null string gives hasUser=true.
                return MessageFormatter.format("[RC][初始化] RevenueCat初始化成功 | hasUser=", ((String) this.captured) != null);
            case 1:
                return FlowRowOverflowScopeImpl.a((FlowRowOverflowScopeImpl) this.captured);
            case 2:
                return NavBackStackEntry.a((NavBackStackEntry) this.captured);
            case 3:
                // The object is passed uncast, so this variant accepts a capture of any type.
                return UserDocumentChecker.documentErrorMessage(this.captured);
            case 4:
                return SimpleVideoEditScreenKt.describeEditState((VideoEditState) this.captured);
            case 5:
                return TestScreenKt.setFirstFlagTrue((MutableState) this.captured);
            default:
                // Every variant outside 0 to 5 reaches this branch, and the Uri is read only now,
                // so it must be a non-null Uri when invoke runs.
                return MessageFormatter.format("DeepLinkManager: Facebook 延迟深度链接路径未识别 -> ", ((Uri) this.captured).getPath());
        }
    }
}
