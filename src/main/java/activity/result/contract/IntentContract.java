/*
 * Contract that launches an Intent the caller builds, unchanged, and wraps the returned result
 * code and data Intent in an ActivityResult.
 */
package activity.result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class IntentContract extends ActivityResultContract<Intent, androidx.activity.result.ActivityResult> {

    @Override
    public final Intent createIntent(ComponentActivity context, Serializable serializable) {
        Intent input = (Intent) serializable;
        Intrinsics.checkNotNullParameter(context, "context");
        return input;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Neither argument is checked, so a null intent is stored as it is next to the code.
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
