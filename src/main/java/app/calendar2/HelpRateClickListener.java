/*
 * Routes a click from the settings screen to one of two destinations, chosen by the int passed to
 * the constructor. Type 0 opens the in-app help activity. Any other value opens the app's store
 * listing, first through a market URI and then through a web URL if nothing handles the first one.
 */
package app.calendar2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elveBex.todolist.view.WebView.HelpActivity;

public final class HelpRateClickListener implements View.OnClickListener {

   public final int type;
   public final SettingsFragment fragment;

   public HelpRateClickListener(SettingsFragment settingsFragment, int type) {
      this.type = type;
      this.fragment = settingsFragment;
   }

   @Override
   public final void onClick(View v) {
      // Only 0 is matched explicitly, so every other value, including negative ones, takes the
      // store-listing path.
      switch (type) {
         case 0: {
            fragment.startActivity(new Intent(fragment.requireActivity(), HelpActivity.class));
            return;
         }
         default: {
            try {
               fragment.startActivity(new Intent(
                       "android.intent.action.VIEW",
                       Uri.parse("market://details?id=com.example.todolist")
               ));
            } catch (ActivityNotFoundException unused) {
               fragment.startActivity(new Intent(
                       "android.intent.action.VIEW",
                       Uri.parse("https://play.google.com/store/apps/details?id=com.example.todolist")
               ));
               return;
            }
            return;
         }
      }
   }
}
