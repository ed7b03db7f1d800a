package app.calendar2;

import androidx.lifecycle.Observer;

import app.calendar.UiActionCallback;
import functions.Callback;

// Wraps a callback so it can observe LiveData
public final class ObserverAdapter implements Observer, h9.e {
   public final Callback callback;

   public ObserverAdapter(UiActionCallback function) {
      this.callback = function;
   }

   /**
    * Identity follows the wrapped callback. equals accepts any Observer that is also an h9.e and
    * compares the two a() results, and hashCode is the callback's.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof Observer && other instanceof h9.e) {
         Callback otherFunction = ((h9.e)other).a();
         result = h9.i_2.a(this.a(), otherFunction);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Callback a() {
      return this.callback;
   }

   @Override
   public final int hashCode() {
      return this.a().hashCode();
   }

   @Override
   public final void onChanged(Object value) {
      this.callback.invoke(value);
   }
}
