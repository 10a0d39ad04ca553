package androidx.compose.foundation;

import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Kind 0 casts target to String and obj to SemanticsPropertyReceiver; any other kind casts target to
 * LazyGridState and obj to Float.
 */
public final class S_2 implements Function1 {
    public final int kind;
    public final Object target;

    public S_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ImageKt.b((String) this.target, (SemanticsPropertyReceiver) obj);
            default:
                return LazyGridState.c((LazyGridState) this.target, ((Float) obj));
        }
    }
}
