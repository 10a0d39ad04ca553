/*
 * Zero-argument action whose constructor fixes kind: the SearchViewModel constructor sets kind 0,
 * so invoke clears search history using the view model and the owner state; the two-MutableState
 * constructor sets kind 1, so invoke shows the feedback dialog with owner and payload.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel;

import kotlin.jvm.functions.Function0;

public final class SearchViewModelOrWorksAction implements Function0 {

    public final int kind;

    public final MutableState owner;

    public final Object payload;

    /**
     * Two MutableState arguments select kind 1. Passing a SearchViewModel first selects the other
     * constructor, kind 0.
     */
    public SearchViewModelOrWorksAction(MutableState owner, MutableState payload) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // payload is cast back to SearchViewModel here, which only the kind 0 constructor
                // stores there.
                return SearchScreenKt$SearchScreen$8$6$1$3.clearHistory((SearchViewModel) this.payload, this.owner);
            default:
                return WorksContent.showFeedbackDialog(this.owner, (MutableState) this.payload);
        }
    }

    public SearchViewModelOrWorksAction(SearchViewModel searchViewModel, MutableState showOptionsDialog) {
        this.kind = 0;
        this.payload = searchViewModel;
        this.owner = showOptionsDialog;
    }
}
