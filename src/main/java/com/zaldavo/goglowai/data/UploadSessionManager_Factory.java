/*
 * Supplies UploadSessionManager instances for Dagger with no dependencies, so create() returns one
 * shared factory held in InstanceHolder, while get() still builds a new manager on each call.
 */
package com.zaldavo.goglowai.data;

public final class UploadSessionManager_Factory implements dagger.internal.Provider {
  @Override
  public UploadSessionManager get() {
    return newInstance();
  }

  public static UploadSessionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadSessionManager newInstance() {
    return new UploadSessionManager();
  }

  public static final class InstanceHolder {
    static final UploadSessionManager_Factory INSTANCE = new UploadSessionManager_Factory();

    private InstanceHolder() {}
  }
}
