/*
 * Handles taps on two settings rows, chosen by the mode given at construction. Mode 0 opens a mail
 * composer with a bug-report subject and body already filled in, and any other mode opens
 * HomeWidgetActivity. The listener reads the fragment's versionName only when the row is tapped,
 * so the subject gets whatever value the fragment holds at that moment.
 */
package app.calendar2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.HomeWidgetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackWidgetClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public FeedbackWidgetClickListener(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        SettingsFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                String appName = fragment.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                // If the package lookup in SettingsFragment failed, versionName is null, and Java
                // string concatenation then writes the word null into the subject.
                String subject = "Report Bug issue & suggested - Version: " + fragment.versionName + " " + appName;
                String body = "Please describe your issue or suggested here";
                // The subject and body are percent-encoded separately, so spaces and the ampersand
                // in the subject cannot break the query string; for example, each space becomes
                // %20.
                Uri uri = Uri.parse("mailto:support@mail.example?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
                Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                Intent intent = new Intent("android.intent.action.SENDTO", uri);
                try {
                    fragment.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // A SENDTO intent with a mailto URI throws when no installed app can handle
                    // it. The error then appears as a short toast and the fragment keeps running.
                    Toast.makeText(fragment.requireActivity(), "Gmail app not found", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            default: {
                fragment.startActivity(new Intent(fragment.requireActivity(), HomeWidgetActivity.class));
                return;
            }
        }
    }
}
