package androidx.compose.foundation.gestures;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.navigation.NavDeepLink;

import com.zaldavo.goglowai.navigation.ImageCreator;
import com.zaldavo.goglowai.ui.components.TemplateContentDisplayKt;
import com.zaldavo.goglowai.ui.screens.ImageCreatorReferenceImagesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Density;

/**
 * target's type depends on the selector: Density for 0, NavDeepLink for 1, Function1 for 2,
 * and ImageCreator for any other value.
 */
public final class SwitchedReferenceImageSupplier implements Function0 {
    public final int selector;

    public SwitchedReferenceImageSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableKt.d((Density)this.target);
            case 1:
                return NavDeepLink.g((NavDeepLink)this.target);
            case 2:
                return TemplateContentDisplayKt.selectSecondOption(((Function1)this.target));
            // The URIs pass through sanitizeReferenceImageUris before mutableStateOf
            // receives them, so the created state gets only the sanitized list.
            default:
                return SnapshotStateKt.mutableStateOf(ImageCreatorReferenceImagesKt.sanitizeReferenceImageUris(((ImageCreator)this.target).getReferenceImageUris()), SnapshotStateKt.structuralEqualityPolicy());
        }
    }

    public final Object target;
}
