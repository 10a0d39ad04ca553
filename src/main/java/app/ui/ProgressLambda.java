/*
 * Reads the TopAppBarScrollBehavior from owner.r and returns its state's height offset. It falls
 * back to 0f when either the behavior or its state is null.
 */
package app.ui;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.TopAppBarState;
import D.Lc;

import F.e0_2;

public final class ProgressLambda implements e0_2 {
    public final Lc owner;

    public ProgressLambda(Lc owner) {
        this.owner = owner;
    }

    @Override
    public final float invoke() {
        TopAppBarScrollBehavior scrollBehavior = owner.r;
        if(scrollBehavior == null) {
            return 0f;
        }
        TopAppBarState state = scrollBehavior.getState();
        if(state == null) {
            return 0f;
        }
        return state.getHeightOffset();
    }
}
