package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * What HiltViewModelFactory asks of a view-model component: the providers of the @HiltViewModel
 * classes, keyed by class name. ViewModelComponentImpl is the one implementation.
 */
public abstract class AbstractViewModelComponent implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
