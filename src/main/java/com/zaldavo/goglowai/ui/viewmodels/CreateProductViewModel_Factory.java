/*
 * Supplies CreateProductViewModel, which takes no dependencies, so create hands out one shared
 * factory from InstanceHolder while each get still builds a new view model through newInstance.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class CreateProductViewModel_Factory implements dagger.internal.Provider {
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
