package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.data.upload.SubscriptionPipeline;

import di.DependencyProvider;
import di.ProviderFactories;

import javax.inject.Provider;

/**
 * Builds a new PhotoUploadService on every get() call, since nothing in this factory caches the
 * result. Whether the two collaborators are shared depends only on how their providers are bound.
 */
public final class PhotoUploadService_Factory implements DependencyProvider {
  private final DependencyProvider<ImageUploadManager> imageUploadManagerProvider;

  private final DependencyProvider<SubscriptionPipeline> subscriptionPipelineProvider;

  public PhotoUploadService_Factory(DependencyProvider<ImageUploadManager> imageUploadManagerProvider,
      DependencyProvider<SubscriptionPipeline> subscriptionPipelineProvider) {
    this.imageUploadManagerProvider = imageUploadManagerProvider;
    this.subscriptionPipelineProvider = subscriptionPipelineProvider;
  }

  @Override
  public PhotoUploadService get() {
    // Both providers are read on each call, left to right, in the constructor's parameter order.
    return newInstance(imageUploadManagerProvider.get(), subscriptionPipelineProvider.get());
  }

  /**
   * This overload takes javax.inject providers and wraps each one, so both create paths store
   * DependencyProvider fields.
   */
  public static PhotoUploadService_Factory create(
      Provider<ImageUploadManager> imageUploadManagerProvider,
      Provider<SubscriptionPipeline> subscriptionPipelineProvider) {
    return new PhotoUploadService_Factory(ProviderFactories.asDependencyProvider(imageUploadManagerProvider),
        ProviderFactories.asDependencyProvider(subscriptionPipelineProvider));
  }

  /**
   * Constructs directly from ready instances, with no provider involved.
   */
  public static PhotoUploadService newInstance(ImageUploadManager imageUploadManager,
      SubscriptionPipeline subscriptionPipeline) {
    return new PhotoUploadService(imageUploadManager, subscriptionPipeline);
  }

  public static PhotoUploadService_Factory create(
      DependencyProvider<ImageUploadManager> imageUploadManagerProvider,
      DependencyProvider<SubscriptionPipeline> subscriptionPipelineProvider) {
    return new PhotoUploadService_Factory(imageUploadManagerProvider, subscriptionPipelineProvider);
  }
}
