/*
 * Returns one of five values chosen by kind. Kind 0 gives a fixed auto-zoom message, and kinds 1
 * to 3 give the results of UserContent, PhotoSelectionViewModel and UserViewModel helpers. Any
 * other kind gives Splash.createSerializer(). The return type is Object, so callers must know
 * which kind yields a serializer rather than a string.
 */
package app.crop;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.navigation.Splash;
import com.zaldavo.goglowai.ui.screens.UserContent;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import kotlin.jvm.functions.Function0;

public final class PhaseMessageSupplier implements Function0 {
    public final int kind;

    public PhaseMessageSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "needAutoZoom 进行自动缩放或边界校正";
            case 1:
                return UserContent.emptyContentAction();
            case 2:
                return PhotoSelectionViewModel.describeClearAll();
            case 3:
                return UserViewModel.clearUserProfileMessage();
            default:
                return Splash.createSerializer();
        }
    }
}
