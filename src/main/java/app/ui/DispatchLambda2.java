/*
 * A no-argument function whose kind, fixed at construction, picks which of seven actions invoke
 * performs on the single captured source object. The actions range from running a callback or
 * popping a navigation back stack to building log or status text.
 */
package app.ui;

import D.u6_2;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.navigation.NavHostController;

import com.zaldavo.goglowai.data.ImageUploadManager;
import com.zaldavo.goglowai.ui.screens.MakeupStudioScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor;
import com.revenuecat.purchases.CustomerInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda2 implements Function0 {
    public final int kind;
    public final Object source;

    public DispatchLambda2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // source must match the type each case casts to, or ClassCastException is thrown. Any kind
        // other than 0 to 5 falls to the last branch, which pops the back stack when source is a
        // NavHostController.
        switch (kind) {
            case 0:
                ((u6_2)source).d.invoke();
                return Unit.INSTANCE;
            case 1:
                // Lists the keys of all entitlements in the customer info after a fixed prefix; an
                // empty set prints as [].
                return "📋 所有权限: " + ((CustomerInfo)source).getEntitlements().getAll().keySet();
            case 2:
                return TextFieldDecoratorModifierNode.U((TextFieldDecoratorModifierNode)source);
            case 3:
                return ImageUploadManager.describeUploadStartHash((String)source);
            case 4:
                return MakeupStudioScreenKt.onReferencePick((Function1)source);
            case 5:
                return PhotoUploadProcessor.preparedPhotosMessage((List)source);
            default:
                ((NavHostController)source).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
