/*
 * Returns a fixed event-success message for kind 0 when invoked. For any other kind it returns the
 * message built by the photo selection view model's selected-photos helper.
 */
package app.media;

import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import kotlin.jvm.functions.Function0;

public final class TemplateEventSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public TemplateEventSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "事件记录成功: template_generate";
            default:
                return PhotoSelectionViewModel.describeSetSelectedPhotoObjects();
        }
    }
}
