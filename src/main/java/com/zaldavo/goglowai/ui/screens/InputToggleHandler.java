/*
 * Adapts a single Boolean callback argument into a call to onFocusChange, supplying the six values
 * captured at construction alongside it and returning that call's result.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class InputToggleHandler implements Function1 {
    public final androidx.compose.runtime.MutableState host;
    public final String sourceKey;
    public final Set selectedItems;
    public final SnapshotStateMap dataSource;
    public final Map valueMap;
    public final String label;

    /**
     * Constructor parameter order differs from both the field order and the order onFocusChange
     * receives them, so match arguments by name when editing.
     */
    public InputToggleHandler(SnapshotStateMap dataSource, String sourceKey, androidx.compose.runtime.MutableState host, Map valueMap, String label, Set selectedItems) {
        this.host = host;
        this.sourceKey = sourceKey;
        this.selectedItems = selectedItems;
        this.dataSource = dataSource;
        this.valueMap = valueMap;
        this.label = label;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Boolean one.
        boolean booleanValue = (Boolean) value;
        return InputScreenKt$InputScreen$10$2$1$1$1$1$1.onFocusChange(host, sourceKey, selectedItems, dataSource, valueMap, label, booleanValue);
    }
}
