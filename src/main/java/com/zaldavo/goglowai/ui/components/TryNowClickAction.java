package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function3;

import com.zaldavo.goglowai.data.Template;
import com.zaldavo.goglowai.ui.screens.PhotoPreviewScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class TryNowClickAction implements Function0
{
    public final int kind;

    public TryNowClickAction(Function3 composableFunction3, Template template, String str)
    {
        this.kind = 0;
        this.template = template;
        this.firstArg = composableFunction3;
        this.secondArg = str;
    }

    @Override
    public final Object invoke()
    {
        // The constructor used sets kind, and kind sets how firstArg and secondArg are cast. kind
        // 0 expects an Function3 and a String; kind 1 expects a Function1 and an AnalyticsViewModel.
        switch (kind) {
            case 0:
                return GroupPortraitSectionKt.invokeTryNow((Function3) firstArg,
                        (Template) template, (String) secondArg);
            default:
                return PhotoPreviewScreenKt.onNextStepClick(
                        (Template) template,
                        (Function1) firstArg, // Function1
                        (AnalyticsViewModel) secondArg); // AnalyticsViewModel
        }
    }

    public final Template template;
    public final Object firstArg;  // Used for multiple types
    public final Object secondArg; // Used for multiple types

    /**
     * Sets kind 1, so invoke routes to the photo preview screen's next-step handler.
     */
    public TryNowClickAction(Template template, Function1 onNextStep, AnalyticsViewModel analytics) {
        this.kind = 1;
        this.template = template;
        this.firstArg = onNextStep;
        this.secondArg = analytics;
    }
}
