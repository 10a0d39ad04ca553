package com.zaldavo.goglowai.ui.screens;

import H8.n_2;

import java.util.List;

/**
 * Expects String, List, String, and passes them on reordered as first string, third string, list.
 */
public final class TaskResultCombiner implements n_2 {
    @Override
    public final Object invoke(Object value, Object value1, Object value2) {
        String text = (String) value;
        List items = (List) value1;
        return TaskResultScreenKt.ignoreCallbackArgs(text, (String) value2, items);
    }
}
