/*
 * Runs one of four deferred actions over a single payload, picked by kind: a copy-failure message,
 * two static helper calls, or, for kinds above 2, popping the navigation back stack. The first
 * three return their result, while the navigation branch returns Unit because its effect is the
 * change to the NavController.
 */
package app.media;

import androidx.navigation.NavController;

import app.compose.runtime.MessageFormatter;

import coil.decode.ImageSources;

import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileCopyDispatchSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public FileCopyDispatchSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.concat("文件复制失败: ", ((Exception) this.value).getMessage());
            case 1:
                return ImageSources.d((File) this.value);
            case 2:
                return PhotoSelectorViewModel.selectPhotoLimitMessage((PhotoSelectorViewModel.PhotoSelectorUiState) this.value);
            default:
                ((NavController) this.value).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
