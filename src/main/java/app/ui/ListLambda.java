/*
 * Dispatches on kind to one of three two-argument actions. Kind 0 renders a slot through
 * renderSlotR, kind 1 queries a measurable's intrinsicHeight, and any other kind saves a LongPair.
 */
package app.ui;

import app.geometry.LongPair;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.layout.IntrinsicMeasurable;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

import app.text.TypeConverters;

import app.unit.LongValueHolder;

public final class ListLambda implements Function2 {
    public final int kind;

    public ListLambda(int kind) {
        this.kind = kind;
    }

    @Override public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0: return ComposeLambdas.renderSlotR((Composer) o, (Integer) o1);
            case 1: return ((IntrinsicMeasurable) o).intrinsicHeight((Integer) o1);
            default: {
                // Each half of the pair is wrapped in a LongValueHolder and saved with
                // longValueSaver in the scope. This gives a two-slot array in first, second order.
                Object[] items = new Object[2];
                SaverScope scope = (SaverScope) o;
                LongPair pair = (LongPair) o1;
                long first = pair.first;
                items[0] = TypeConverters.save(new LongValueHolder(first), TypeConverters.longValueSaver, scope);
                long second = pair.second;
                items[1] = TypeConverters.save(new LongValueHolder(second), TypeConverters.longValueSaver, scope);
                return kotlin.collections.u_2.f(items);
            }
        }
    }
}
