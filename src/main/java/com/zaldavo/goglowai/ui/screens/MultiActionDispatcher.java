/*
 * Runs one of four actions as a Kotlin Function0, choosing by kind and reading its two captured
 * operands as that branch's types. Three branches forward to static calls; the last builds, in
 * place, a text line describing one Intent extra.
 */
package com.zaldavo.goglowai.ui.screens;

import android.content.Intent;
import android.os.BaseBundle;

import com.zaldavo.goglowai.MainActivity;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;
import com.zaldavo.goglowai.ui.viewmodels.MakeupStudioViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiActionDispatcher implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Fields are read into locals once, so every branch casts the same two values.
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return CoinPurchaseScreenKt.onPackageSelected((Function1) first, (com.revenuecat.purchases.Package) second);
            case 1:
                return SimplePhotoPreviewScreenKt.confirmPreviewNext((AnalyticsViewModel) first, (Function0) second);
            case 2:
                return MakeupStudioViewModel.buildLoadFailedLogMessage((String) first, (Exception) second);
            // In this branch first is the extra's key and second the Intent; a null Intent throws
            // NullPointerException at getExtras.
            default:
                {
                    String s = (String) first;
                    Intent intent = (Intent) second;
                    MainActivity.MainActivityCompanion companion = MainActivity.Companion;
                    BaseBundle extras = intent.getExtras();
                    Class type = null;
                    // An Intent without extras, or without this key, leaves value null.
                    Object value = extras != null ? extras.get(s) : null;
                    BaseBundle bundle = intent.getExtras();
                    // The extras are read again to find the runtime class of the stored value;
                    // type stays null when the key is absent or maps to null.
                    if (bundle != null) {
                        Object extraValue = bundle.get(s);
                        if (extraValue != null) {
                            type = extraValue.getClass();
                        }
                    }
                    // Example: key "count" holding Integer 3 yields "count -> 3 (class
                    // java.lang.Integer)", and an absent key yields "count -> null (null)".
                    return s + " -> " + value + " (" + type + ")";
                }
        }
    }
}
