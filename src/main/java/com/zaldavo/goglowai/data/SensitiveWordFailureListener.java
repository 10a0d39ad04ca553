/*
 * Task failure listener that passes the exception to SensitiveWordRepository.logConfigListenError
 * and does not rethrow it.
 */
package com.zaldavo.goglowai.data;

import com.google.android.gms.tasks.OnFailureListener;

public final class SensitiveWordFailureListener implements OnFailureListener {
   @Override
   public final void onFailure(Exception it) {
      SensitiveWordRepository.logConfigListenError(it);
   }
}
