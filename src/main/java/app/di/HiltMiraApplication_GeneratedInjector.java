package app.di;

import com.zaldavo.goglowai.MiraApplication;

/**
 * Entry point through which HiltMiraApplication has the application's fields filled; AppComponent
 * implements it.
 */
public interface HiltMiraApplication_GeneratedInjector {
  void injectMiraApplication(MiraApplication miraApplication);
}
