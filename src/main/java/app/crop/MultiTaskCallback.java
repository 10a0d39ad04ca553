/*
 * Packs four unrelated zero-argument tasks into one Function0, each reading its two stored objects
 * as the types its kind needs. Kind 0 reapplies a crop controller's current rect and then runs a
 * follow-up callback, and kind 1 returns an enum serial descriptor. Kind 2 and the default
 * delegate to text context menu and text selection helpers.
 */
package app.crop;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumDescriptor;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiTaskCallback implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                CropController cropController = (CropController) first;
                Function0 function0 = (Function0) second;
                // The rect is applied before function0 runs, so the callback sees the crop state
                // already updated.
                cropController.applyCropRect(cropController.currentCropRect());
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                EnumSerializer enumCache = (EnumSerializer) first;
                String name = (String) second;
                SerialDescriptor enumStateSet = enumCache.cachedSet;
                // When cachedSet is null, a fresh descriptor is built from the constants and
                // returned without being stored, so this path runs again on the next call.
                if (enumStateSet == null) {
                    Enum[] enumArr = enumCache.constants;
                    EnumDescriptor enumStateSetImpl = new EnumDescriptor(name, enumArr.length);
                    for (Enum constant : enumArr) {
                        // Constants are added in array order under their name(), each with false
                        // as the second argument, and an empty array yields a descriptor of size
                        // zero with no elements.
                        enumStateSetImpl.add(constant.name(), false);
                    }
                    return enumStateSetImpl;
                }
                return enumStateSet;
            case 2:
                return DefaultTextContextMenuDropdownProvider_androidKt.k((TextContextMenuItem) first, (TextContextMenuSession) second);
            default:
                return TextFieldSelectionState.f((TextFieldSelectionState) first, (Handle) second);
        }
    }
}
