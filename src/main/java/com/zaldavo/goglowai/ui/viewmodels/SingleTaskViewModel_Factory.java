/*
 * Creates SingleTaskViewModel instances for Dagger from a single TaskRepository provider. Each get
 * call resolves the provider again and passes the result to newInstance, while the static create
 * overloads only wrap a provider and resolve nothing.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.TaskRepository;

import javax.inject.Provider;

public final class SingleTaskViewModel_Factory implements dagger.internal.Provider<SingleTaskViewModel> {
  private final dagger.internal.Provider<TaskRepository> taskRepositoryProvider;

  public SingleTaskViewModel_Factory(
      dagger.internal.Provider<TaskRepository> taskRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public SingleTaskViewModel get() {
    // Each call returns a new view model, and whether the repository is reused depends on how its
    // provider is scoped.
    return newInstance(taskRepositoryProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. The provider is adapted through
   * Providers.asDaggerProvider first.
   */
  public static SingleTaskViewModel_Factory create(
      Provider<TaskRepository> taskRepositoryProvider) {
    return new SingleTaskViewModel_Factory(dagger.internal.Providers.asDaggerProvider(taskRepositoryProvider));
  }

  public static SingleTaskViewModel_Factory create(
      dagger.internal.Provider<TaskRepository> taskRepositoryProvider) {
    // Stores the provider unchanged, with no adaptation needed.
    return new SingleTaskViewModel_Factory(taskRepositoryProvider);
  }

  public static SingleTaskViewModel newInstance(TaskRepository taskRepository) {
    return new SingleTaskViewModel(taskRepository);
  }
}
