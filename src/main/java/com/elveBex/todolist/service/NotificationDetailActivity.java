/*
 * Shows the notification detail screen: on creation the activity only inflates its layout, with no
 * other logic.
 */
package com.elveBex.todolist.service;

import android.os.Bundle;

import com.elveBex.todolist.R;

public final class NotificationDetailActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_notification_detail);
    }
}
