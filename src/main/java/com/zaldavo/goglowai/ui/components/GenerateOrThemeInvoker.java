/*
 * Serves as the restart lambda for two composables, the brand generate-action row and the theme
 * settings screen. Which one it drives depends on the constructor that built the instance. Each
 * constructor fixes variantKind and fills the two Object slots with that composable's own
 * arguments; the action, modifier and two ints are shared. On invoke the slots are cast back, and
 * the composable is called with the given composer.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

import com.zaldavo.goglowai.ui.screens.ThemeSettingsScreenKt;
import com.zaldavo.goglowai.ui.theme.ThemeViewModel;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class GenerateOrThemeInvoker implements Function2 {
    public final int variantKind;
    /**
     * Holds the first text in variant 0 and the ThemeViewModel in variant 1. The cast in invoke
     * depends on variantKind matching what was stored.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Function0 onAction;
    public final Modifier layoutConfig;
    public final int firstInt;
    public final int secondInt;

    /**
     * Variant 0 stores both texts in the Object slots, in argument order.
     */
    public GenerateOrThemeInvoker(String firstText, String secondText, Function0 onAction, Modifier layoutConfig, int firstInt, int secondInt) {
        this.variantKind = 0;
        this.firstArg = firstText;
        this.secondArg = secondText;
        this.onAction = onAction;
        this.layoutConfig = layoutConfig;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * In variant 1 the action and modifier come first. The view models go into the slots in the
     * order theme, then analytics.
     */
    public GenerateOrThemeInvoker(Function0 onAction, Modifier layoutConfig, ThemeViewModel themeViewModel, AnalyticsViewModel analyticsViewModel, int firstInt, int secondInt) {
        this.variantKind = 1;
        this.onAction = onAction;
        this.layoutConfig = layoutConfig;
        this.firstArg = themeViewModel;
        this.secondArg = analyticsViewModel;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // variantKind is final and set only by the constructors, so the default branch is reached
        // only for variant 1. Both variants use firstInt (low bit set) as the changed mask and secondInt as defaults.
        switch (this.variantKind) {
            case 0:
                String firstText = (String) this.firstArg;
                String secondText = (String) this.secondArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The mask passed on is built from firstInt, not from changedArg. With firstInt 2
                // it is 2 | 1 = 3 before updateChangedFlags.
                BrandGenerateActionRowKt.BrandGenerateActionRow(firstText, secondText, this.onAction, this.layoutConfig, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            default:
                ThemeViewModel themeViewModel = (ThemeViewModel) this.firstArg;
                AnalyticsViewModel analyticsViewModel = (AnalyticsViewModel) this.secondArg;
                Composer themeComposer = (Composer) composerArg;
                int themeChanged = (Integer) changedArg;
                // Handles the mask and defaults the same way as variant 0, so both branches have
                // to change together if the int fields change meaning.
                ThemeSettingsScreenKt.ThemeSettingsScreen(this.onAction, this.layoutConfig, themeViewModel, analyticsViewModel, themeComposer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }
}
