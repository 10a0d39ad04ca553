/*
 * Returns a value chosen by kind when invoked. Kinds 0 to 2 give fixed message strings, and kinds
 * 3 and 4 give the results of emptyLongClickAction and emptyCallback. Every other kind, negative
 * ones included, gives aiStudioNotLoggedInMessage.
 */
package ui.suppliers;

import com.zaldavo.goglowai.ui.components.CommonComponentsKt;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public final int kind;

    public StringSupplier(int kind) {
        this.kind = kind;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return "卸载挽留快捷方式已隐藏（会员）";
            case 1: return "磁盘缓存文件复制失败";
            case 2: return "停止播放器失败";
            case 3: return CommonComponentsKt.emptyLongClickAction();
            case 4: return PaywallScreenKt.emptyCallback();
            default: return PhotoUploadViewModel.aiStudioNotLoggedInMessage();
        }
    }
}
