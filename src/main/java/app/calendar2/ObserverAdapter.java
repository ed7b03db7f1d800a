package app.calendar2;

import androidx.lifecycle.Observer;

import app.calendar.UiActionCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Wraps a callback so it can observe LiveData
public final class ObserverAdapter implements Observer, FunctionAdapter {
   public final Function1 callback;

   public ObserverAdapter(UiActionCallback function) {
      this.callback = function;
   }

   /**
    * Identity follows the wrapped callback. equals accepts any Observer that is also a FunctionAdapter and
    * compares the two getFunctionDelegate() results, and hashCode is the callback's.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         Object otherFunction = ((FunctionAdapter)other).getFunctionDelegate();
         result = Intrinsics.areEqual(this.getFunctionDelegate(), otherFunction);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Function1 getFunctionDelegate() {
      return this.callback;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public final void onChanged(Object value) {
      this.callback.invoke(value);
   }
}
