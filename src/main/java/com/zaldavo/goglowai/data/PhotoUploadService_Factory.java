/*
 * Builds PhotoUploadService instances for Dagger by reading an ImageUploadManager and a
 * SubscriptionPipeline from two stored providers on every get(). The two create overloads differ
 * only in whether they wrap javax.inject providers first, and newInstance holds the one
 * constructor call, so get() and direct callers build the service the same way.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.data.upload.SubscriptionPipeline;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class PhotoUploadService_Factory implements dagger.internal.Provider {
  /**
   * Queried afresh on each get(); whether that yields a new or a shared ImageUploadManager depends
   * on the provider supplied.
   */
  private final dagger.internal.Provider<ImageUploadManager> imageUploadManagerProvider;

  private final dagger.internal.Provider<SubscriptionPipeline> subscriptionPipelineProvider;

  public PhotoUploadService_Factory(dagger.internal.Provider<ImageUploadManager> imageUploadManagerProvider,
      dagger.internal.Provider<SubscriptionPipeline> subscriptionPipelineProvider) {
    this.imageUploadManagerProvider = imageUploadManagerProvider;
    this.subscriptionPipelineProvider = subscriptionPipelineProvider;
  }

  @Override
  public PhotoUploadService get() {
    // Argument order matches the PhotoUploadService constructor, upload manager first and pipeline
    // second.
    return newInstance(imageUploadManagerProvider.get(), subscriptionPipelineProvider.get());
  }

  /**
   * This overload takes javax.inject providers and wraps each one, so both create paths store
   * dagger.internal.Provider fields.
   */
  public static PhotoUploadService_Factory create(
      Provider<ImageUploadManager> imageUploadManagerProvider,
      Provider<SubscriptionPipeline> subscriptionPipelineProvider) {
    return new PhotoUploadService_Factory(Providers.asDaggerProvider(imageUploadManagerProvider),
        Providers.asDaggerProvider(subscriptionPipelineProvider));
  }

  public static PhotoUploadService newInstance(ImageUploadManager imageUploadManager,
      SubscriptionPipeline subscriptionPipeline) {
    return new PhotoUploadService(imageUploadManager, subscriptionPipeline);
  }

  /**
   * Used when the caller already holds dagger.internal providers, so no wrapping is needed.
   */
  public static PhotoUploadService_Factory create(
      dagger.internal.Provider<ImageUploadManager> imageUploadManagerProvider,
      dagger.internal.Provider<SubscriptionPipeline> subscriptionPipelineProvider) {
    return new PhotoUploadService_Factory(imageUploadManagerProvider, subscriptionPipelineProvider);
  }
}
