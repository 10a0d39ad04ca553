/*
 * A single Function1 whose behaviour depends on which constructor built it. Variant 0 takes an
 * Offset, scales both coordinates by the float in the selection state, and stores the result in
 * the MutableState. It skips this when the holder is Inactive. Variant 1 builds an album grid in a
 * LazyGridScope from the state, a GalleryMediaFilter and a callback. The first and second fields
 * hold different types in each variant, and invoke casts them to match.
 */
package app.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import app.ui.TextFieldHolder;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import com.zaldavo.goglowai.data.GalleryMediaFilter;
import com.zaldavo.goglowai.ui.screens.components.AlbumComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumGridLambda implements Function1 {

    /**
     * 0 for the offset-scaling constructor and 1 for the grid constructor; invoke sends any value
     * other than 0 to the grid branch.
     */
    public final int variant;

    public final Object first;

    public final Object second;

    public final MutableState state;

    public AlbumGridLambda(TextFieldHolder textFieldHolder, State selectionState, MutableState mutableState) {
        this.variant = 0;
        this.first = textFieldHolder;
        this.second = selectionState;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0: {
                TextFieldHolder textFieldHolder = (TextFieldHolder) this.first;
                State selectionState = (State) this.second;
                Offset offset = (Offset) argument;
                if (!(textFieldHolder instanceof TextFieldHolder.Inactive)) {
                    float scale = ((Number) selectionState.getValue()).floatValue();
                    // The offset packs x in the high 32 bits and y in the low 32 bits.
                    float scaledX = Float.intBitsToFloat((int) (offset.value >> 32)) * scale;
                    float scaledY = Float.intBitsToFloat((int) (offset.value & 4294967295L)) * scale;
                    MutableState mutableState = this.state;
                    // The state is written only when the scaled x or y differs from the stored
                    // offset, so an unchanged position sets nothing.
                    if (Float.intBitsToFloat((int) (((Offset) mutableState.getValue()).value >> 32)) != scaledX
                            || Float.intBitsToFloat((int) (((Offset) mutableState.getValue()).value & 4294967295L)) != scaledY) {
                        // Example: offset (10, 20) with scale 2 gives (20, 40). The raw bits of x
                        // go in the high 32 bits and those of y in the low 32. The mask stops a
                        // negative y from filling the high half with ones.
                        long packed = (long) Float.floatToRawIntBits(scaledX) << 32 | Float.floatToRawIntBits(scaledY) & 4294967295L;
                        mutableState.setValue(new Offset(packed));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                GalleryMediaFilter galleryMediaFilter = (GalleryMediaFilter) this.first;
                Function1 function1 = (Function1) this.second;
                LazyGridScope lazyGridScope = (LazyGridScope) argument;
                return AlbumComponentsKt.buildAlbumGrid(this.state, galleryMediaFilter, function1, lazyGridScope);
            }
        }
    }

    public AlbumGridLambda(MutableState mutableState, GalleryMediaFilter galleryMediaFilter, Function1 function1) {
        this.variant = 1;
        this.state = mutableState;
        this.first = galleryMediaFilter;
        this.second = function1;
    }
}
