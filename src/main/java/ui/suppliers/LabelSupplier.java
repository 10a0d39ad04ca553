/*
 * Supplies a value by kind: kind 0 returns a fixed message string, and any other kind returns the
 * result of defaultFirstLinkClick.
 */
package ui.suppliers;

import com.zaldavo.goglowai.ui.components.PaywallFooterLinksKt;

import kotlin.jvm.functions.Function0;

public final class LabelSupplier implements Function0 {
    public final int kind;

    public LabelSupplier(int kind) {
        this.kind = kind;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return "卸载挽留快捷方式已显示（非会员/状态未确定）";
            default: return PaywallFooterLinksKt.defaultFirstLinkClick();
        }
    }
}
