/*
 * Starts each web page activity directly, checks through Robolectric's WebView shadow the URL it
 * loaded during setup, then clicks its back arrow and expects the activity to finish.
 */
package com.elveBex.todolist.view.WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elveBex.todolist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help and privacy-policy pages load their URL and their back arrow closes them. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Test
    public void helpPageLoadsAndGoesBack() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // getLastLoadedUrl reports the most recent load, so this address must be what the page
        // loaded while being created, with no later load replacing it.
        assertEquals("https://docs.example/2024/02/guide-todo-list-app.html", shadowOf(help.helpWebView).getLastLoadedUrl());
        help.findViewById(R.id.img_back_help).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsAndGoesBack() {
        PrivatePolicyActivity policy = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        assertEquals("https://docs.example/2024/02/privacy-policy.html", shadowOf(policy.policyWebView).getLastLoadedUrl());
        policy.findViewById(R.id.img_back_private).performClick();
        assertTrue(policy.isFinishing());
    }
}
