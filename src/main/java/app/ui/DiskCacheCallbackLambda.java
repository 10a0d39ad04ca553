/*
 * Packs three unrelated single-argument callbacks into one class. The kind fixed at construction
 * picks the branch and decides how owner and the argument are cast. A wrong owner or argument type
 * for the chosen kind fails with ClassCastException.
 */
package app.ui;

import androidx.compose.foundation.layout.Function2Holder;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.ui.layout.MeasureScope;

import coil.disk.DiskLruCache;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DiskCacheCallbackLambda implements Function1 {
    public final int kind;
    public final Object owner;

    public DiskCacheCallbackLambda(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                StateHolder holder = (StateHolder) this.owner;
                // This cast runs even though the scope is not used, so a non-MeasureScope argument
                // still throws.
                MeasureScope measureScope = (MeasureScope) p1;
                return holder.getState();
            }
            case 1:
                return DiskLruCache.handleIoException((DiskLruCache) this.owner, (IOException) p1);
            default: {
                Function2Holder holder = (Function2Holder) this.owner;
                AnimationScope snapshot = (AnimationScope) p1;
                // Passes the animation's current value and the single float of its 1D velocity
                // vector to the holder.
                holder.invoke(snapshot.valueState.getValue(), ((AnimationVector1D) snapshot.velocityVector).value);
                return Unit.INSTANCE;
            }
        }
    }
}
