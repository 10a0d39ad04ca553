/*
 * Bundles two objects and a kind into a Function0. Kind 0 passes a callback and a template
 * category to the section handler. Any other kind ends the auth session and, for a non-anonymous
 * user, sets a boolean state to false.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.zaldavo.goglowai.auth.UserState;
import com.zaldavo.goglowai.data.TemplateCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.media.AuthSessionManager;

public final class CategorySectionCallback implements Function0 {
    public final int callbackKind;
    public final Object stateOrCallback;
    public final Object categoryOrValue;

    public CategorySectionCallback(int callbackKind, Object stateOrCallback, Object categoryOrValue) {
        this.callbackKind = callbackKind;
        this.stateOrCallback = stateOrCallback;
        this.categoryOrValue = categoryOrValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return CategoryTemplateSectionKt.invokeCategoryCallbackAlt((Function1) this.stateOrCallback, (TemplateCategory) this.categoryOrValue);
            default:
                State state = (State) this.stateOrCallback;
                MutableState mutableState = (MutableState) this.categoryOrValue;
                // Runs before the user check, so the session is marked inactive for anonymous
                // users too.
                AuthSessionManager.setActive(false);
                // Reads the current user from the State when invoked, not when constructed. For
                // anonymous users the flag keeps its value.
                if (!((UserState) state.getValue()).isAnonymous) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
