package app.ui;

import D.E2_2;

import H.u_2;

import H8.n_2;

import androidx.compose.foundation.layout.RowScope;

/**
 * Holds no state and forwards scope, composer and changed value to E2_2.z unchanged.
 */
public final class RowScopeLambda implements n_2 {
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        return E2_2.z((RowScope)scopeArg, (u_2)composerArg, (Integer)changedArg);
    }
}
