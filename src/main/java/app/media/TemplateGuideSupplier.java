/*
 * Defers one of two results on a stored payload. Kind 0 casts the payload to String and hands it,
 * between two fixed message pieces about a template's usage guide, to a static call. Any other
 * kind casts the payload to CoreTextFieldSemanticsModifierNode and passes it to a static method of
 * that class.
 */
package app.media;

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;

import kotlin.jvm.functions.Function0;

public final class TemplateGuideSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public TemplateGuideSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return androidx.compose.foundation.gestures.z.a("模板 ", (String) this.value, " 的使用指南已标记为已显示");
            default:
                return CoreTextFieldSemanticsModifierNode.I((CoreTextFieldSemanticsModifierNode) this.value);
        }
    }
}
