/*
 * Replays one of three composable calls chosen by kind, keeping up to four arguments as Objects
 * plus a lambda and the change and defaults words. Kind 0 rebuilds a MaterialTheme with forced
 * flags and returns Unit; kinds 1 and 2 hand the raw words and incoming flags to screen helpers
 * and return what they return.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.components.TaskResultSuccessKt;
import com.zaldavo.goglowai.ui.screens.ImagePackScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import app.callbacks2.ActionCallbackHolder;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;
   /**
    * Declared as ActionCallbackHolder but cast to Function2 or Function1 in invoke, so the stored
    * object must also implement the interface its kind needs, or invoke throws ClassCastException.
    */
   public final ActionCallbackHolder lambda;
   public final int changed;
   public final int defaults;

   /**
    * Always builds kind 2; analyticsViewModel lands in fourthArg even though it follows lambda in
    * the argument list, and lambda must already be an ActionCallbackHolder or the cast here fails.
    */
   public ScreenContentLambda(String text, Modifier modifier, Function0 action, Function2 lambda, AnalyticsViewModel analyticsViewModel, int changed, int defaults) {
      this.kind = 2;
      this.firstArg = text;
      this.secondArg = modifier;
      this.thirdArg = action;
      this.lambda = (ActionCallbackHolder)lambda;
      this.fourthArg = analyticsViewModel;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * General form for any kind; the caller must place objects of the types invoke casts for that
    * kind, since nothing is checked until invoke runs.
    */
   public ScreenContentLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, ActionCallbackHolder lambda, int changed, int defaults, int kind) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.lambda = lambda;
      this.changed = changed;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      switch(this.kind) {
      case 0:
         ColorSchemeHolder colorScheme = (ColorSchemeHolder)this.firstArg;
         MotionScheme motionScheme = (MotionScheme)this.secondArg;
         TypographyHolder typography = (TypographyHolder)this.thirdArg;
         ShapeHolder shapes = (ShapeHolder)this.fourthArg;
         Function2 content = (Function2)this.lambda;
         composer = (Composer)composer;
         ((Integer)flags).intValue();
         // Only the theme path forces recomposition here; the other kinds pass changed unmodified
         // and leave flag handling to their helpers.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         MaterialThemeKt.MaterialTheme(colorScheme, motionScheme, typography, shapes, content, (Composer)composer, updatedFlags, this.defaults);
         return kotlin.Unit.INSTANCE;
      case 1:
         String text = (String)this.firstArg;
         Modifier modifier = (Modifier)this.secondArg;
         Function0 action = (Function0)this.thirdArg;
         Task task = (Task)this.fourthArg;
         Function1 onResult = (Function1)this.lambda;
         int changedFlags = this.changed;
         int defaultFlags = this.defaults;
         composer = (Composer)composer;
         // The incoming flags are used as a value here, unlike case 0, which ignores them.
         int flagValue = (Integer)flags;
         return TaskResultSuccessKt.TaskResultSuccess(text, modifier, action, task, onResult, changedFlags, defaultFlags, (Composer)composer, flagValue);
      default:
         text = (String)this.firstArg;
         modifier = (Modifier)this.secondArg;
         action = (Function0)this.thirdArg;
         Function2 content2 = (Function2)this.lambda;
         AnalyticsViewModel analyticsViewModel = (AnalyticsViewModel)this.fourthArg;
         flagValue = this.changed;
         int defaultValue = this.defaults;
         composer = (Composer)composer;
         int composerFlags = (Integer)flags;
         return ImagePackScreenKt.callImagePackScreen(text, modifier, action, content2, analyticsViewModel, flagValue, defaultValue, (Composer)composer, composerFlags);
      }
   }
}
