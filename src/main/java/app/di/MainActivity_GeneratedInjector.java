package app.di;

import com.zaldavo.goglowai.MainActivity;

/**
 * Entry point through which MainActivityInjector has the activity's fields filled; the activity
 * component implements it.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
