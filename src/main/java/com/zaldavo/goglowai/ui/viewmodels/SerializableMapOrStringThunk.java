/*
 * Stores a Serializable payload and casts it by mode on invoke. Mode 0 expects a LinkedHashMap and
 * describes a task status distribution. Any other mode expects a String and builds a notification
 * permission-granted message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.io.Serializable;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class SerializableMapOrStringThunk implements Function0 {
    public final int mode;
    public final Serializable payload;

    /**
     * The mode comes first here, while several sibling wrappers take the payload first.
     */
    public SerializableMapOrStringThunk(int i, Serializable serializable) {
        this.mode = i;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        // A String with mode 0, or a map with any other mode, throws ClassCastException at the
        // cast.
        switch (this.mode) {
            case 0:
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
                return TasksViewModel$startTaskObservation$2$1.describeStatusDistribution(linkedHashMap);
            default:
                String str = (String) this.payload;
                return NotificationViewModel.permissionGrantedMessage(str);
        }
    }
}
