/*
 * On invoke, builds a log message with text inside square brackets, followed by the item count.
 * With text A and 3 items, the message starts [A] and ends =3.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class MakeupStudioInvoker implements Function0 {
    public final String text;
    public final List items;

    public MakeupStudioInvoker(String text, List items) {
        this.text = text;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[" + this.text + "] 集合 ai_makeup 加载成功，样式数量=" + this.items.size();
    }
}
