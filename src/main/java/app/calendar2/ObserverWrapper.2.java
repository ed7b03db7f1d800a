package app.calendar2;

import androidx.lifecycle.Observer;

import app.calendar.ResultHandler;

/**
 * Adapts a ResultHandler to an Observer. Equality and hash use only the wrapped callback, so two
 * wrappers around one handler compare equal.
 */
public final class ObserverWrapper implements Observer, h9.e {
   public final g9.l_2 callback;

   public ObserverWrapper(ResultHandler handler) {
      this.callback = handler;
   }

   @Override
   public final g9.l_2 a() {
      return this.callback;
   }

   @Override
   public final void onChanged(Object value) {
      this.callback.k(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof Observer && other instanceof h9.e) {
         result = h9.i_2.a(this.a(), ((h9.e) other).a());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.a().hashCode();
   }
}
