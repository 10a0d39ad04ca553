/*
 * Evaluates one of three deferred operations on a single payload: a close-stream message for an
 * IOException, the type-parameter descriptors of a generated serial descriptor, or hiding a
 * template view model's notification. The serializer branch walks the descriptor's serializer
 * provider and passes the collected descriptors, or null, to Platform_commonKt.compact.
 */
package app.media;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Kind picks the branch and the cast: IOException, PluginGeneratedSerialDescriptor or TemplateViewModel.
 */
public final class SerializerDispatchSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public SerializerDispatchSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageUtils.closeOutputStreamMessage((IOException) this.value);
            case 1:
                // Stays null when the provider is absent or returns a null array. An empty array
                // still yields an empty list, not null.
                ArrayList arrayList = null;
                GeneratedSerializer serializerProvider = ((PluginGeneratedSerialDescriptor) this.value).serializerProvider;
                kotlinx.serialization.KSerializer[] typeParametersSerializers = serializerProvider != null ? serializerProvider.typeParametersSerializers() : null;
                if (typeParametersSerializers != null) {
                    // Sized to the serializer count. For example, a class with two type parameters
                    // gives two serializers and a list of two descriptors in the same order.
                    ArrayList descriptors = new ArrayList(typeParametersSerializers.length);
                    for (kotlinx.serialization.KSerializer typeSerializer : typeParametersSerializers) {
                        descriptors.add(typeSerializer.getDescriptor());
                    }
                    arrayList = descriptors;
                }
                return Platform_commonKt.compact(arrayList);
            default:
                ((TemplateViewModel) this.value).hideAddedToWorksNotification();
                return Unit.INSTANCE;
        }
    }
}
