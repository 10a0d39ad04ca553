package com.zaldavo.goglowai.ui.viewmodels;

import g8.d_2;

/**
 * CreateProductViewModel takes no dependencies, so one shared factory from InstanceHolder serves
 * every caller. Each get() still builds a new view model.
 */
public final class CreateProductViewModel_Factory implements d_2 {
  @Override
  public CreateProductViewModel get() {
    return newInstance();
  }

  public static CreateProductViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateProductViewModel newInstance() {
    return new CreateProductViewModel();
  }

  public static final class InstanceHolder {
    static final CreateProductViewModel_Factory INSTANCE = new CreateProductViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
