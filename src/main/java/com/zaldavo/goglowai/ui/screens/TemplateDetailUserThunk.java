/*
 * One Function0 class reused by the template-detail, image-creator and settings screens. It
 * forwards its captured target to the body that matches its case number.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.auth.UserViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * caseId 0 needs a List, 1 an MutableState, and anything else a UserViewModel. The raw List cast does not
 * check element types.
 */
public final class TemplateDetailUserThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public TemplateDetailUserThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target is cast at every call, so a mismatched case and target pairing fails each
        // time invoke runs rather than when the object is built. A null target reaches the chosen
        // body as null.
        switch (this.caseId) {
            case 0:
                return TemplateDetailScreenKt$TemplateDetailScreen$4.TemplateDetailScreen$lambda$66$lambda$61$lambda$57$lambda$55$lambda$52((List) this.target);
            case 1:
                return ImageCreatorScreenKt.ImageCreatorScreen$lambda$66$lambda$65$lambda$64$lambda$63((MutableState) this.target);
            default:
                return SettingsScreenKt.SettingsScreen$lambda$58$lambda$56((UserViewModel) this.target);
        }
    }
}
