/*
 * Re-invokes one of two composables with captured arguments plus the Composer and changed value it
 * is given. The first constructor sets kind 0 for subscriptionPackagesContent; the second sets
 * kind 1 for renderTaskGridItem. Six shared Object slots carry different types per kind, and both
 * paths forward changedFlags and defaultFlags unchanged.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaldavo.goglowai.data.Task;
import com.revenuecat.purchases.CustomerInfo;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallOrWorksContentLambda implements Function2 {
    // 0: paywall packages content, 1: works grid item; the other fields hold that call's arguments.
    public final int $kind;
    /**
     * First list for kind 0, WorksContent for kind 1.
     */
    public final Object arg;
    /**
     * Typed kotlin.Function so one slot holds the Function1 package callback for kind 0 and the
     * second Function0 action for kind 1.
     */
    public final kotlin.Function callback;
    /**
     * Selected Package for kind 0, first action for kind 1.
     */
    public final Object thirdArg;
    /**
     * Second list for kind 0, Task for kind 1.
     */
    public final Object secondArg;
    /**
     * Map for kind 0, third action for kind 1.
     */
    public final Object fifthArg;
    /**
     * CustomerInfo for kind 0, Modifier for kind 1.
     */
    public final Object field;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                List firstList = (List)this.arg;
                com.revenuecat.purchases.Package selectedPackage = (com.revenuecat.purchases.Package)this.thirdArg;
                Function1 onPackageSelected = (Function1)this.callback;
                List secondList = (List)this.secondArg;
                Map valueMap = (Map)this.fifthArg;
                CustomerInfo customerInfo = (CustomerInfo)this.field;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                // Slots are read out in constructor order, not field order: thirdArg feeds the
                // second parameter and callback the third.
                return PaywallScreenKt.subscriptionPackagesContent(firstList, selectedPackage, onPackageSelected, secondList, valueMap, customerInfo, this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
        WorksContent context = (WorksContent)this.arg;
        Task task = (Task)this.secondArg;
        Function0 firstAction = (Function0)this.thirdArg;
        Function0 secondAction = (Function0)this.callback;
        Function0 thirdAction = (Function0)this.fifthArg;
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.field;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Here secondArg is the Task and callback the second action, so each slot's meaning
        // differs from kind 0.
        return WorksContent.renderTaskGridItem(context, task, firstAction, secondAction, thirdAction, modifier, this.changedFlags, this.defaultFlags, composer, changed);
    }

    /**
     * Fixes kind to 0; selectedPackage lands in thirdArg and secondList in secondArg.
     */
    public PaywallOrWorksContentLambda(List firstList, com.revenuecat.purchases.Package selectedPackage, Function1 onPackageSelected, List secondList, Map valueMap, CustomerInfo customerInfo, int changedFlags, int defaultFlags) {
        this.$kind = 0;
        this.arg = firstList;
        this.thirdArg = selectedPackage;
        this.callback = onPackageSelected;
        this.secondArg = secondList;
        this.fifthArg = valueMap;
        this.field = customerInfo;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public PaywallOrWorksContentLambda(WorksContent context, Task task, Function0 firstAction, Function0 secondAction, Function0 thirdAction, androidx.compose.ui.Modifier modifier, int changedFlags, int defaultFlags) {
        this.$kind = 1;
        this.arg = context;
        this.secondArg = task;
        this.thirdArg = firstAction;
        this.callback = secondAction;
        this.fifthArg = thirdAction;
        this.field = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
