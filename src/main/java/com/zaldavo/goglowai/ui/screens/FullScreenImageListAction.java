/*
 * Adapts a three-argument call to an image-screen lambda body and reorders the arguments: the body
 * receives the first String, then the third String, then the List.
 */
package com.zaldavo.goglowai.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class FullScreenImageListAction implements Function3 {
    public FullScreenImageListAction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String text = (String) obj;
        List list = (List) obj2;
        return FullScreenImageScreenKt.FullScreenImageScreen$lambda$47$lambda$46$lambda$45$lambda$43(text, (String) obj3, list);
    }
}
