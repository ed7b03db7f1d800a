/*
 * Handles taps on the policy and share rows of SettingsFragment. Mode 0 opens
 * PrivatePolicyActivity. Any other mode builds a send intent that carries the app name as its
 * subject and a recommendation text as its body, then shows a chooser.
 */
package app.calendar2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.WebView.PrivatePolicyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyShareClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public PolicyShareClickListener(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Fragment host = this.fragment;
        switch (mode) {
            case 0: {
                host.startActivity(new Intent(host.requireActivity(), PrivatePolicyActivity.class));
                return;
            }
            default: {
                // The app name is read from resources at tap time, so it reflects the
                // configuration that is current when the row is pressed.
                String appName = host.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                String shareText = "I am using " + appName + " to plan my day, It's really a convenientnt to-do list. Share it with you now.Download it here: https://play.google.com/store/apps/details?id=com.example.planner";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
                intent.putExtra("android.intent.extra.SUBJECT", appName);
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // Wrapping the intent in a chooser makes the system list the matching apps on each
                // tap instead of going straight to a remembered default handler.
                host.startActivity(Intent.createChooser(intent, "Send email..."));
                return;
            }
        }
    }
}
