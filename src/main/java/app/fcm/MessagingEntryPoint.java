/*
 * Hilt entry point installed in the service component; InjectableMessagingService casts its
 * generated component to this type and calls injectService during onCreate.
 */
package app.fcm;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = MiraFirebaseMessagingService.class
)
@InstallIn({ServiceComponent.class})
@GeneratedEntryPoint
public interface MessagingEntryPoint {
   void injectService(MiraFirebaseMessagingService service);
}
