package com.zaldavo.goglowai.ui.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Takes a List then a String, and ignores them.
 */
public final class TaskResultTitleListAction implements Function2 {
    @Override
    public final Object invoke(Object value, Object value1) {
        List items = (List) value;
        String text = (String) value1;
        return Unit.INSTANCE;
    }
}
