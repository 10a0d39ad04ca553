package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntRect;

import androidx.compose.ui.graphics.TransformOrigin;

import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 stores a transform origin, computed from two IntRect, in the captured MutableState and
 * returns Unit. Other kinds pass the picked List and Long to handlePickedPhotos.
 */
public final class ScreenActionLambda implements Function2 {
    public final int kind;
    public final Object target;

    public ScreenActionLambda(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(TransformOrigin.box_impl(PopupGeometry.transformOrigin((IntRect) obj, (IntRect) obj2)));
                return Unit.INSTANCE;
            default:
                return HairstyleStudioScreenKt.handlePickedPhotos((PhotoUploadViewModel) this.target, (List) obj, (Long) obj2);
        }
    }
}
