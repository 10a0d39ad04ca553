/*
 * Computes one of five deferred results from a single payload: a URI-to-file failure message, the
 * child serializers of a generated serial descriptor, static helper results for a clickable node
 * or a Context, and an auth log line that includes whether a user is anonymous. Only the
 * serializer branch has a fallback path; the others return their call's result directly.
 */
package app.media;

import android.content.Context;

import androidx.compose.foundation.AbstractClickableNode;

import app.compose.runtime.MessageFormatter;

import coil.decode.ImageSources;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Kind picks the branch. To match it, value must be an Exception, PluginGeneratedSerialDescriptor,
 * AbstractClickableNode, Context or FirebaseUser.
 */
public final class UriFileDispatchSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public UriFileDispatchSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.concat("URI转File失败: ", ((Exception) this.value).getMessage());
            case 1:
                // The null checks run in order. A missing provider skips the childSerializers()
                // call entirely, and a null result from that call also ends at the fallback.
                GeneratedSerializer serializerProvider = ((PluginGeneratedSerialDescriptor) this.value).serializerProvider;
                if (serializerProvider != null) {
                    kotlinx.serialization.KSerializer[] childSerializers = serializerProvider.childSerializers();
                    if (childSerializers != null) {
                        return childSerializers;
                    }
                }
                // Falls back to the shared empty array when no child serializers exist.
                return PluginHelperInterfacesKt.EMPTY;
            case 2:
                return AbstractClickableNode.J((AbstractClickableNode) this.value);
            case 3:
                return ImageSources.b((Context) this.value);
            default:
                // isAnonymous() is evaluated at invoke time, so the line reflects the user's state
                // then, not at construction.
                return MessageFormatter.concat("[Auth][邮箱登录] authState已立即更新 | isAnonymous=", ((FirebaseUser) this.value).isAnonymous());
        }
    }
}
