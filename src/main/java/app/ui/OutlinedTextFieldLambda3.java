/*
 * Replays an OutlinedTextFieldLayout call: the constructor captures the field's slots, its
 * single-line flag, label progress, a label-measured callback and padding, and invoke forwards
 * them all with a new Composer. The callee takes fifteen parameters, more than one change word
 * holds, so two words are stored and only the first is forced.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import app.compose.FloatSupplier;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda3 implements Function2 {
   public final Modifier modifier;
   public final Function2 textField;
   public final Function3 placeholder;
   public final Function2 label;
   public final Function2 leading;
   public final Function2 trailing;
   public final Function2 prefix;
   public final Function2 suffix;
   public final boolean singleLine;
   public final TextFieldHolder fieldHolder;
   /**
    * The layout receives the supplier object itself rather than a sampled float.
    */
   public final FloatSupplier labelProgress;
   /**
    * Callback handed to the layout; this class never calls it.
    */
   public final Function1 onLabelMeasured;
   public final Function2 container;
   public final Function2 supporting;
   public final PaddingValues paddingValues;
   /**
    * Covers the first ten parameters, three bits each after the force bit.
    */
   public final int changed;
   /**
    * Covers the remaining five: labelProgress, onLabelMeasured, container, supporting and
    * paddingValues.
    */
   public final int changed1;

   /**
    * Eight parameters are Function2 and one is Function3. Mixing up their order still
    * compiles but draws content in the wrong slot.
    */
   public OutlinedTextFieldLambda3(Modifier modifier, Function2 textField, Function3 placeholder, Function2 label, Function2 leading, Function2 trailing, Function2 prefix, Function2 suffix, boolean singleLine, TextFieldHolder fieldHolder, FloatSupplier labelProgress, Function1 onLabelMeasured, Function2 container, Function2 supporting, PaddingValues paddingValues, int changed, int changed1) {
      this.modifier = modifier;
      this.textField = textField;
      this.placeholder = placeholder;
      this.label = label;
      this.leading = leading;
      this.trailing = trailing;
      this.prefix = prefix;
      this.suffix = suffix;
      this.singleLine = singleLine;
      this.fieldHolder = fieldHolder;
      this.labelProgress = labelProgress;
      this.onLabelMeasured = onLabelMeasured;
      this.container = container;
      this.supporting = supporting;
      this.paddingValues = paddingValues;
      this.changed = changed;
      this.changed1 = changed1;
   }

   public Object invoke(Object composer, Object flags) {
      composer = (Composer)composer;
      ((Integer)flags).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Second word passed without the force bit, which belongs only to the first; there is no
      // defaults mask because the layout call takes none.
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      OutlinedTextFieldKt.OutlinedTextFieldLayout(this.modifier, this.textField, this.placeholder, this.label, this.leading, this.trailing, this.prefix, this.suffix, this.singleLine, this.fieldHolder, this.labelProgress, this.onLabelMeasured, this.container, this.supporting, this.paddingValues, (Composer)composer, updatedFlags, updatedFlags1);
      return kotlin.Unit.INSTANCE;
   }
}
