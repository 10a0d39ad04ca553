package com.zaldavo.goglowai.ui.components;

import H.g1_2;
import H.q2_2;
import H.z;

import Q2.q_2;

import l0.e0_2;

import n0.g_2;

import x3.a_2;

public final class ProviderArrayFactory implements Q2.u_2 {
    /**
     * Applies both values to their composers in order, then returns key unchanged.
     */
    public static Integer recomposeTextComposable(z composer, e0_2 firstValue, z otherComposer, g1_2 secondValue, int key) {
        q2_2.c(composer, firstValue, g_2.a_2.f_4);
        q2_2.c(otherComposer, secondValue, g_2.a_2.e_4);
        return key;
    }

    @Override
    public q_2[] d() {
        // Returns a new one-element array on every call.
        return new q_2[]{new a_2()};
    }
}
