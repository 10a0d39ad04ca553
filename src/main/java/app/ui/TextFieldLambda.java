/*
 * Replays one TextField call built on a TextFieldState: the constructor stores all twenty-five
 * arguments together with three change words and a defaults mask, and invoke returns them to
 * TextFieldKt.TextField in the same order with a fresh Composer. The class adds no logic, so its
 * fields must stay in step with the callee's parameter list.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
   public final TextFieldState state;
   public final Modifier modifier;
   public final boolean enabled;
   public final boolean readOnly;
   public final TextStyle textStyle;
   public final TextFieldHolder fieldHolder;
   /**
    * The label slot is a Function3 while the other content slots are Function2, so the label
    * cannot be swapped with them by mistake.
    */
   public final Function3 label;
   public final Function2 placeholder;
   public final Function2 leadingIcon;
   public final Function2 trailingIcon;
   public final Function2 prefix;
   public final Function2 suffix;
   /**
    * Six slots from placeholder to supportingText share Function2; passing them out of order still
    * compiles and would draw content in the wrong place.
    */
   public final Function2 supportingText;
   /**
    * Only stored and forwarded; nothing here derives it.
    */
   public final boolean isError;
   public final InputTransformation inputTransformation;
   public final OutputTransformation outputTransformation;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActionHandler onKeyboardAction;
   public final TextFieldLineLimits lineLimits;
   /**
    * Also a Function2, typed the same as the content slots above, so only position tells it apart.
    */
   public final Function2 onTextLayout;
   public final ScrollState scrollState;
   public final Shape shape;
   public final ColorsHolder colors;
   public final PaddingValues contentPadding;
   public final MutableInteractionSource interactionSource;
   /**
    * First change word: the force bit plus three bits for each of the first ten parameters.
    */
   public final int changed;
   /**
    * Second change word, for parameters eleven to twenty.
    */
   public final int changed1;
   /**
    * Third change word, for the last five; twenty-five parameters at three bits each need 75 bits,
    * more than two words of thirty can hold.
    */
   public final int changed2;
   /**
    * Mask of parameters left at default; passed through untouched.
    */
   public final int defaults;

   public TextFieldLambda(TextFieldState state, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, TextFieldHolder fieldHolder, Function3 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError, InputTransformation inputTransformation, OutputTransformation outputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler onKeyboardAction, TextFieldLineLimits lineLimits, Function2 onTextLayout, ScrollState scrollState, Shape shape, ColorsHolder colors, PaddingValues contentPadding, MutableInteractionSource interactionSource, int changed, int changed1, int changed2, int defaults) {
      this.state = state;
      this.modifier = modifier;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.textStyle = textStyle;
      this.fieldHolder = fieldHolder;
      this.label = label;
      this.placeholder = placeholder;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.prefix = prefix;
      this.suffix = suffix;
      this.supportingText = supportingText;
      this.isError = isError;
      this.inputTransformation = inputTransformation;
      this.outputTransformation = outputTransformation;
      this.keyboardOptions = keyboardOptions;
      this.onKeyboardAction = onKeyboardAction;
      this.lineLimits = lineLimits;
      this.onTextLayout = onTextLayout;
      this.scrollState = scrollState;
      this.shape = shape;
      this.colors = colors;
      this.contentPadding = contentPadding;
      this.interactionSource = interactionSource;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.defaults = defaults;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      // Only the first word is forced; the invoke flags are unboxed and then dropped.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
      TextFieldKt.TextField(this.state, this.modifier, this.enabled, this.readOnly, this.textStyle, this.fieldHolder, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.inputTransformation, this.outputTransformation, this.keyboardOptions, this.onKeyboardAction, this.lineLimits, this.onTextLayout, this.scrollState, this.shape, this.colors, this.contentPadding, this.interactionSource, (Composer)composer, updatedFlags, updatedFlags1, updatedFlags2, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}
