/*
 * Supplies one of six results chosen by classId, casting value to the type its branch needs. Most
 * branches return text, while branch 2 drains a PlayerPool, handing each occupied key of every
 * queued entry to that entry's callback, and returns Unit.
 */
package app.fcm;

import androidx.compose.foundation.text.selection.SelectionManager;

import com.zaldavo.goglowai.data.upload.SubscriptionCheckContext;
import com.zaldavo.goglowai.data.upload.UserDocumentChecker;
import com.zaldavo.goglowai.ui.screens.TestScreenKt;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;

import J.c_2;
import player.PlayerPool;
import app.compose.runtime.MessageFormatter;
import u.X_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoggingAction implements Function0<Object> {
   public final int classId;
   public final Object value;

   public LoggingAction(Object obj, int i) {
      this.classId = i;
      this.value = obj;
   }

   @Override
   public final Object invoke() {
      switch (this.classId) {
         case 0:
            return MessageFormatter.formatPair("No image URL found in: ", (String)this.value);
         case 1:
            PurchasesError error = (PurchasesError)this.value;
            PurchasesErrorCode code = error.getCode();
            String message = error.getMessage();
            return "[RC][登出失败] RevenueCat登出失败 | code=" + code + " | message=" + message;
         case 2:
            PlayerPool pool = (PlayerPool)this.value;

            do {
               // Callbacks run while pool.lock is held, so threads synchronizing on it wait for
               // the whole pass.
               synchronized(pool.lock) {
                  // A callback that re-enters on the same thread reacquires the reentrant monitor
                  // but finds draining set and skips the scan.
                  if (!pool.draining) {
                     pool.draining = true;

                     try {
                        c_2 queue = pool.queue;
                        Object[] entries = queue.a;
                        int size = queue.c;

                        for(int i = 0; i < size; ++i) {
                           PlayerPool.Entry entry = (PlayerPool.Entry)entries[i];
                           X_2 set = entry.values;
                           Function1 callback = entry.callback;
                           Object[] keys = set.b;
                           long[] ctrl = set.a;
                           // The last control word is never scanned; with fewer than two words the
                           // entry has no groups to visit.
                           int lastGroup = ctrl.length - 2;
                           if (lastGroup >= 0) {
                              int group = 0;

                              // Each control word covers 8 slots; a byte below 0x80 marks an occupied slot
                              while(true) {
                                 long word = ctrl[group];
                                 // The constant keeps only each byte's top bit. A word is skipped
                                 // when every byte has its top bit set and its lowest bit clear,
                                 // so none of its bytes is occupied.
                                 if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                                    // Yields 8 before the last group and 7 on it: with lastGroup
                                    // 2, group 0 gives 8 - 0 and group 2 gives 8 - 1.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    int slot = 0;

                                    while(slot < slotCount) {
                                       if ((word & 255L) < 128L) {
                                          callback.invoke(keys[(group << 3) + slot]);
                                       }

                                       ++slot;
                                       word >>= 8;
                                    }

                                    // A count of 7 means the last group was just scanned, so the
                                    // loop ends.
                                    if (slotCount != 8) {
                                       break;
                                    }
                                 }

                                 if (group == lastGroup) {
                                    break;
                                 }

                                 ++group;
                              }
                           }

                           set.e();
                        }
                     } finally {
                        // Reset in finally so that a throwing callback does not leave draining
                        // set, which would skip every later scan.
                        pool.draining = false;
                     }
                  }

                  Unit unit = Unit.INSTANCE;
               }
            } while(pool.hasPendingWork());

            return Unit.INSTANCE;
         case 3:
            return SelectionManager.a((SelectionManager)this.value);
         case 4:
            return UserDocumentChecker.fetchSucceededMessage((SubscriptionCheckContext) this.value);
         default:
            return TestScreenKt.confirmAndInvoke((Function0)this.value);
      }
   }
}
