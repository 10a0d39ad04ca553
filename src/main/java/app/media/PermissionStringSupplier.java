/*
 * Supplies either a fixed string or a fresh Compose state holder on demand. Kind 0 and the default
 * kind return prompt or log text. Kind 1 creates a new MutableState that holds null and uses
 * structural equality, giving a separate state on each call.
 */
package app.media;

import androidx.compose.runtime.SnapshotStateKt;
import com.zaldavo.goglowai.ui.screens.UserInfoCollectionScreenKt;

import kotlin.jvm.functions.Function0;

public final class PermissionStringSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public PermissionStringSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "保存到相册需要存储权限";
            case 1:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return "[State][初始化] 首次检查无用户，触发自动匿名登录";
        }
    }
}
