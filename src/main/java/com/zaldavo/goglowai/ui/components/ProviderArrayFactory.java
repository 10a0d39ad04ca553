/*
 * Implements u_2 by returning a one-element q_2 array holding a new a_2. It also has a static
 * helper that calls Updater.c with each composer and its value, using the ComposeUiNode.a_2 fields
 * f_4 and e_4, and returns the given int.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;

import Q2.q_2;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import x3.a_2;

public final class ProviderArrayFactory implements Q2.u_2 {
    public static Integer recomposeTextComposable(Composer composer, MeasurePolicy firstValue, Composer otherComposer, CompositionLocalMap secondValue, int key) {
        Updater.c(composer, firstValue, ComposeUiNode.a_2.f_4);
        Updater.c(otherComposer, secondValue, ComposeUiNode.a_2.e_4);
        // The int key is autoboxed to Integer on return. The two composers may be the same object
        // or different ones.
        return key;
    }

    @Override
    public q_2[] d() {
        // Each call builds a new array and a new a_2, so callers get no shared instance.
        return new q_2[]{new a_2()};
    }
}
