/*
 * Creates TasksViewModel instances for Dagger from providers of a task repository and
 * FirebaseAuth. Each get call resolves both providers and hands the values to newInstance, so
 * every call gives a new view model, while the create overloads only wrap providers.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.auth.FirebaseAuth;
import com.zaldavo.goglowai.data.TaskRepository;

import javax.inject.Provider;

public final class TasksViewModel_Factory implements dagger.internal.Provider<TasksViewModel> {
  private final dagger.internal.Provider<TaskRepository> taskRepositoryProvider;

  private final dagger.internal.Provider<FirebaseAuth> authProvider;

  public TasksViewModel_Factory(dagger.internal.Provider<TaskRepository> taskRepositoryProvider,
      dagger.internal.Provider<FirebaseAuth> authProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.authProvider = authProvider;
  }

  @Override
  public TasksViewModel get() {
    // The repository is resolved before auth, and if either provider throws, no view model is
    // built.
    return newInstance(taskRepositoryProvider.get(), authProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. Both providers pass through
   * Providers.asDaggerProvider.
   */
  public static TasksViewModel_Factory create(Provider<TaskRepository> taskRepositoryProvider,
      Provider<FirebaseAuth> authProvider) {
    return new TasksViewModel_Factory(dagger.internal.Providers.asDaggerProvider(taskRepositoryProvider), dagger.internal.Providers.asDaggerProvider(authProvider));
  }

  public static TasksViewModel_Factory create(
      dagger.internal.Provider<TaskRepository> taskRepositoryProvider,
      dagger.internal.Provider<FirebaseAuth> authProvider) {
    // Wraps the providers as they are, and resolution is left to get.
    return new TasksViewModel_Factory(taskRepositoryProvider, authProvider);
  }

  public static TasksViewModel newInstance(TaskRepository taskRepository, FirebaseAuth auth) {
    // Builds the view model directly from ready dependencies and skips the providers.
    return new TasksViewModel(taskRepository, auth);
  }
}
