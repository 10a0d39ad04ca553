package com.zaldavo.goglowai.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Takes a List then a String, and passes them in reversed order.
 */
public final class TaskResultTitleListAction implements Function2 {
    @Override
    public final Object invoke(Object value, Object value1) {
        List items = (List) value;
        return TaskResultScreenKt.ignoreInputs((String) value1, items);
    }
}
