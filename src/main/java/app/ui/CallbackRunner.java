/*
 * Runs one of five fixed actions, or a fallback, on a single target object picked by the kind
 * code, and returns the action's value through Function0. Each branch casts target to the type it
 * needs, so the pair given to the constructor must agree or invoke throws ClassCastException.
 */
package app.ui;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;

import app.navigation.MiraNavigationKt;
import com.zaldavo.goglowai.ui.components.MediaContentDisplayManager;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;
import com.zaldavo.goglowai.ui.viewmodels.upload.VideoUploadStrategy;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner
implements Function0 {
    public final int kind;
    public final Object target;

    public CallbackRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Any kind outside 0 to 4 sets the flag on an androidx.compose.runtime.MutableState target to true.
            default: {
                MiraNavigationKt.setFlag((androidx.compose.runtime.MutableState)this.target, true);
                return Unit.INSTANCE;
            }
            // Returns Unit after dismissing, not a value from the view model.
            case 4: {
                ((TemplateViewModel)this.target).dismissNewTemplateRecommendation();
                return Unit.INSTANCE;
            }
            case 3: {
                return VideoUploadStrategy.describeTask((VideoUploadStrategy)this.target);
            }
            case 2: {
                return MediaContentDisplayManager.describeList((List)this.target);
            }
            case 1: {
                return TextFieldSelectionManagerKt.a((TextFieldSelectionManager)this.target);
            }
            // Kind 0 falls out of the switch: the target is run as a Function0 and its result is
            // dropped in favor of Boolean.TRUE.
            case 0: 
        }
        ((Function0)this.target).invoke();
        return Boolean.TRUE;
    }
}
