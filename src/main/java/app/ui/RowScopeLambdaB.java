package app.ui;

import D.E2_2;

import H.u_2;

import H8.n_2;

import androidx.compose.foundation.layout.RowScope;

/**
 * Holds no state, has the same shape as RowScopeLambda, and forwards to E2_2.e.
 */
public final class RowScopeLambdaB implements n_2 {
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        return E2_2.e((RowScope)scopeArg, (u_2)composerArg, (Integer)changedArg);
    }
}
