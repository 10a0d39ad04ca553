/*
 * Captures the arguments of one AppBarKt.BottomAppBar_e_3WI5M call and replays them with the
 * composer passed to invoke, returning Unit. Despite their constant-style names, the fields hold
 * ordinary per-instance values set once in the constructor. Their order there must match the
 * target's parameter order, since several share a type.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import D.M0_2;
import androidx.compose.material3.AppBarKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomAppBarStyledLambda implements Function2 {

    public final androidx.compose.ui.Modifier HEX_RADIX;
    /**
     * HEX_DIGITS and SUBSET_ROTATION_MODULUS are both longs, passed second and third; exchanging
     * them at construction compiles but sends the values to the wrong parameters.
     */
    public final long HEX_DIGITS;
    public final long SUBSET_ROTATION_MODULUS;
    public final float SALT_INITIAL_RADIX;
    public final PaddingValues SALT_MULTIPLIER_MODULUS;
    public final WindowInsets TIMESTAMP_RADIX;
    public final M0_2 SEQ_INITIAL_RADIX;
    public final Function3 buf;
    public final int len;
    public final int defaultFlags;

    public BottomAppBarStyledLambda(
            androidx.compose.ui.Modifier HEX_RADIX,
            long HEX_DIGITS,
            long SUBSET_ROTATION_MODULUS,
            float SALT_INITIAL_RADIX,
            PaddingValues SALT_MULTIPLIER_MODULUS,
            WindowInsets TIMESTAMP_RADIX,
            M0_2 SEQ_INITIAL_RADIX,
            Function3 buf,
            int len,
            int defaultFlags) {
        this.HEX_RADIX = HEX_RADIX;
        this.HEX_DIGITS = HEX_DIGITS;
        this.SUBSET_ROTATION_MODULUS = SUBSET_ROTATION_MODULUS;
        this.SALT_INITIAL_RADIX = SALT_INITIAL_RADIX;
        this.SALT_MULTIPLIER_MODULUS = SALT_MULTIPLIER_MODULUS;
        this.TIMESTAMP_RADIX = TIMESTAMP_RADIX;
        this.SEQ_INITIAL_RADIX = SEQ_INITIAL_RADIX;
        this.buf = buf;
        this.len = len;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // A non-Composer first argument throws ClassCastException here, before anything else runs;
        // b is never read.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) a;
        // len is the changed-flag word and gets bit 0 set first, for example 0 becomes 1.
        // defaultFlags is forwarded last, untouched.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(len | 1);
        AppBarKt.BottomAppBar_e_3WI5M(HEX_RADIX, HEX_DIGITS, SUBSET_ROTATION_MODULUS, SALT_INITIAL_RADIX, SALT_MULTIPLIER_MODULUS, TIMESTAMP_RADIX, SEQ_INITIAL_RADIX, buf, c, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
