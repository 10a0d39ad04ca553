/*
 * Collects the Service, then builds a ServiceComponentImpl that receives only the app component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Handed out by AppComponent.serviceComponentBuilder(); builds the component of one service.
 */
public final class ServiceBuilder implements ServiceComponentBuilder {
  public final AppComponent singletonC;

  public Service service;

  public ServiceBuilder(AppComponent singletonC) {
    this.singletonC = singletonC;
  }

  @Override
  public ServiceBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    // build throws unless service() was first called with a non-null service. Each call makes a
    // new component.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(singletonC);
  }
}
