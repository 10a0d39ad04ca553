package app.media;

import app.compose.runtime.MessageFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import state.ToggleState;

import kotlin.Lazy;

/**
 * Kind selects the branch. Value must be an Exception, PluginGeneratedSerialDescriptor or ToggleState to
 * match.
 */
public final class FileSaveDispatchSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public FileSaveDispatchSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.concat("保存文件失败: ", ((Exception) this.value).getMessage());
            case 1:
                PluginGeneratedSerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) this.value;
                // The lazy value is cast to SerialDescriptor[], so any other content throws
                // ClassCastException.
                return PluginGeneratedSerialDescriptorKt.hashOf(descriptor, (SerialDescriptor[]) ((Lazy) descriptor.lazyDescriptors).getValue());
            // Clears the toggle instead of returning text.
            default:
                ((ToggleState) this.value).active = false;
                return Unit.INSTANCE;
        }
    }
}
