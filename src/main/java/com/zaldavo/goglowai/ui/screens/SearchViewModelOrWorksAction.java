package com.zaldavo.goglowai.ui.screens;

import H.M0_2;

import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel;

import kotlin.jvm.functions.Function0;

public final class SearchViewModelOrWorksAction implements Function0 {

    public final int kind;

    public final M0_2 owner;

    public final Object payload;

    /**
     * Two M0_2 arguments select kind 1. Passing a SearchViewModel first selects the other
     * constructor, kind 0.
     */
    public SearchViewModelOrWorksAction(M0_2 owner, M0_2 payload) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes payload before owner, while kind 1 passes owner first.
                return SearchScreenKt$SearchScreen$8$6$1$3.clearHistory((SearchViewModel) this.payload, this.owner);
            default:
                return WorksContent.showFeedbackDialog(this.owner, (M0_2) this.payload);
        }
    }

    public SearchViewModelOrWorksAction(SearchViewModel searchViewModel, M0_2 showOptionsDialog) {
        this.kind = 0;
        this.payload = searchViewModel;
        this.owner = showOptionsDialog;
    }
}
