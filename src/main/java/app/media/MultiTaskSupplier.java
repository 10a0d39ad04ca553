/*
 * Packs seven deferred operations behind one Function0, selected by kind, each reading the same
 * untyped payload under a different cast. Kinds 0 to 5 return a value: a failure message, a helper
 * result or a formatted selection message. The default kind switches a ToggleState off and returns
 * Unit. A wrong pairing of payload and kind is not caught at construction; invoke() throws
 * ClassCastException instead.
 */
package app.media;

import app.compose.runtime.MessageFormatter;
import androidx.compose.runtime.State;

import android.content.Context;

import androidx.compose.foundation.AbstractClickableNode;
import androidx.compose.foundation.lazy.LazyListItemProviderKt;

import coil.decode.ImageSources;

import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import state.ToggleState;

public final class MultiTaskSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public MultiTaskSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.concat("通知系统扫描失败: ", ((Exception) this.value).getMessage());
            case 1:
                return AbstractClickableNode.I((AbstractClickableNode) this.value);
            case 2:
                return LazyListItemProviderKt.a((State) this.value);
            case 3:
                return ImageSources.a((Context) this.value);
            case 4:
                return PhotoSelectorViewModel.confirmSelectionMessage((ArrayList) this.value);
            case 5:
                return PhotoSelectionViewModel.describeSelectPhotoLimit((PhotoSelectionViewModel.PhotoSelectionUiState) this.value);
            default:
                ((ToggleState) this.value).active = false;
                return Unit.INSTANCE;
        }
    }
}
