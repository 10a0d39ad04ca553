/*
 * Defers building one of five descriptions until invoke is called. The variant chosen at
 * construction decides both how the captured object is cast and which code formats it. Variant 0
 * formats an AppsFlyer ID success line directly, and variants 1 to 3 hand the object to static
 * helpers on other classes. Any other value treats it as a Set for GenerateActionContentKt. An
 * object of the wrong type for its variant fails with ClassCastException only when invoke runs.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.zaldavo.goglowai.data.SubscriptionService;
import com.zaldavo.goglowai.data.TaskCreationResult;
import com.zaldavo.goglowai.data.Template;
import com.zaldavo.goglowai.data.upload.TaskCreator;
import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AttributionIdLogger implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    public /* synthetic */ AttributionIdLogger(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The capture must be a String or null here; it is only cast, never checked.
                return MessageFormatter.format("AppsFlyer ID设置到RevenueCat成功: ", (String) this.captured);
            case 1:
                return ProcessDataManagerImpl.b((ProcessDataManagerImpl) this.captured);
            case 2:
                return SubscriptionService.describeTemplateRequirement((Template) this.captured);
            case 3:
                return TaskCreator.describeVideoSuccess((TaskCreationResult.VideoSuccess) this.captured);
            default:
                // Every variant outside 0 to 3, including negative ones, reaches this branch.
                return GenerateActionContentKt.describeEntitlementSet((Set) this.captured);
        }
    }
}
