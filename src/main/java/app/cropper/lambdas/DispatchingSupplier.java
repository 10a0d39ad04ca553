/*
 * Maps a small integer to one of five fixed no-argument results: Unit itself, or the value of one
 * of four helper calls, with any kind above 3 or below 0 reaching the serializer factory.
 */
package app.cropper.lambdas;

import app.crop.CropController;

import androidx.compose.foundation.text.selection.SelectionRegistrarKt;

import com.zaldavo.goglowai.navigation.DuplicatePhotos;
import com.zaldavo.goglowai.ui.components.LoadingDialogKt;
import com.zaldavo.goglowai.ui.screens.components.SourceSelectionPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Several no-argument lambdas share this class; kind selects which body runs.
public final class DispatchingSupplier implements Function0 {
    public final int kind;

    public DispatchingSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return SelectionRegistrarKt.a();
            case 2:
                return LoadingDialogKt.deleteTaskNoOpAction();
            case 3:
                return SourceSelectionPageKt.emptyUnitAction();
            default:
                return DuplicatePhotos.createSerializer();
        }
    }

    /**
     * This constructor does not store the controller and always selects kind 0, so invoke returns
     * Unit.
     */
    public DispatchingSupplier(final CropController controller) {
        this.kind = 0;
    }
}
