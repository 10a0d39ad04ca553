/*
 * Captures a mode, a template, a flag and a PhotoSelectionViewModel, and on invoke returns the
 * string PhotoSelectionViewModel.describeInitialize builds from all four.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Template;

import kotlin.jvm.functions.Function0;

public final class TemplateSelectionThunk implements Function0<String> {
    public final int mode;
    public final Template template;
    public final boolean enabled;
    public final PhotoSelectionViewModel viewModel;

    public TemplateSelectionThunk(int mode, Template template, boolean enabled, PhotoSelectionViewModel viewModel) {
        this.mode = mode;
        this.template = template;
        this.enabled = enabled;
        this.viewModel = viewModel;
    }

    @Override
    public final String invoke() {
        // All four fields are passed in constructor order; the view model is kept as a reference,
        // so its state is the one at invoke, not at construction.
        return PhotoSelectionViewModel.describeInitialize(mode, template, enabled, viewModel);
    }
}
