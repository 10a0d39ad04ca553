/*
 * Kotlin three-argument callback whose only observable effect is the argument type checks made
 * before it returns Unit.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import java.util.List;

/**
 * Expects String, List, String, and ignores them.
 */
public final class TaskResultCombiner implements Function3 {
    @Override
    public final Object invoke(Object value, Object value1, Object value2) {
        // Null arguments pass these casts; a non-null argument of another type throws
        // ClassCastException.
        String text = (String) value;
        List items = (List) value1;
        String other = (String) value2;
        return Unit.INSTANCE;
    }
}
