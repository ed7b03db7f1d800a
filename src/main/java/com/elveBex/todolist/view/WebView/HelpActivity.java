/*
 * Shows the app's help guide in a WebView beneath a header whose look follows the user's saved
 * theme. onCreate inflates the layout, finds the header container, title, back arrow and WebView,
 * then reads two integers from the "MyPrefs" preferences: a color-theme number and a
 * background-image resource id. A switch over the color number styles the header first. A second
 * switch over the image id runs afterwards, so for a listed image its background, and in some
 * cases its white title and arrow, replace the color choice. Last, JavaScript is enabled, link
 * taps are kept inside the WebView, the guide page is loaded and the back arrow is set to close
 * the screen.
 */
package com.elveBex.todolist.view.WebView;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * All work happens in onCreate, and savedInstanceState is only passed to super, so every new
 * instance (for example after rotation) reads the preferences again and reloads the page from
 * scratch.
 */
public final class HelpActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Fallback for both preference reads; 0 matches none of the color cases 1 to 6, so with no
     * saved color the header keeps the background and colors the layout XML gives it.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Tinted white by some theme cases and given its click handler at the end of onCreate; stays
     * null until findViewById assigns it.
     */
    public ImageView helpBackButton;
    public WebView helpWebView;
    public LinearLayout helpLinearLayout;
    public TextView helpTitle;
    /**
     * Kept in a public field after onCreate runs; within this class only the two getInt reads
     * below use it.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Silences the lint warnings about turning on JavaScript and about view ids lint cannot find
     * in the inflated layout; it has no effect at runtime.
     */
    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, which search this inflated hierarchy and return
        // null for any id the layout lacks.
        setContentView(com.elveBex.todolist.R.layout.activity_help);

        // A null result is not reported here; it surfaces at the first guarded use below as an
        // UninitializedPropertyAccessException whose message is the string given in that guard,
        // "btnBackHelp" for this field, so search for that string rather than the field name.
        helpBackButton = findViewById(com.elveBex.todolist.R.id.img_back_help);
        helpWebView = findViewById(com.elveBex.todolist.R.id.webViewHelp);
        helpLinearLayout = findViewById(com.elveBex.todolist.R.id.linear_help);
        helpTitle = findViewById(com.elveBex.todolist.R.id.title_help);

        // The file is opened by name, so the theme shown here is whatever other code in the app
        // last wrote under these keys in "MyPrefs".
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        this.sharedPreferences = sharedPreferences;
        // Each read of the preferences or of a view field is copied into a local and checked; on
        // null the Intrinsics call throws, so the throw null after it is never reached and code
        // past a guard can treat the value as present.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Theme number; only 1 to 6 are handled below, and any other value, including the default
        // 0, leaves the header untouched by the first switch.
        int colorTheme = sharedPreferences.getInt("key_color_theme", DEFAULT_VALUE);
        // The field is read again instead of reusing the local, so the same guard repeats; both
        // refer to the object assigned just above.
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Holds a drawable resource id, not an index, and is compared directly against R.drawable
        // constants in the second switch; an id not listed there leaves the color switch's result
        // in place.
        int imageTheme = sharedPreferences2.getInt("key_image_theme", DEFAULT_VALUE);
        // Apply the selected color theme
        switch (colorTheme) {
            // Case 1 only makes the header transparent; title and back arrow keep their layout
            // colors.
            case 1:
                LinearLayout linearLayoutHelp = helpLinearLayout;
                if (linearLayoutHelp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            // Case 2 is the only color case that also recolors text and icon: black title and
            // white arrow on a dark blue header.
            case 2:
                TextView textView1 = helpTitle;
                if (textView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleHelp");
                    throw null;
                }
                textView1.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.black));
                LinearLayout linearLayoutHelp2 = helpLinearLayout;
                if (linearLayoutHelp2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp2.setBackgroundResource(com.elveBex.todolist.R.color.colorPrimaryDarkBlue);
                ImageView imageView1 = helpBackButton;
                if (imageView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackHelp");
                    throw null;
                }
                // SRC_IN keeps the icon's shape from its own alpha and fills it with solid white,
                // replacing its drawn colors.
                imageView1.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            // Cases 3 to 6 each change only the header background, to one solid theme color.
            case 3:
                LinearLayout linearLayoutHelp3 = helpLinearLayout;
                if (linearLayoutHelp3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp3.setBackgroundResource(com.elveBex.todolist.R.color.themeBlue);
                break;
            case 4:
                LinearLayout linearLayoutHelp4 = helpLinearLayout;
                if (linearLayoutHelp4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp4.setBackgroundResource(com.elveBex.todolist.R.color.themeYellow);
                break;
            case 5:
                LinearLayout linearLayoutHelp5 = helpLinearLayout;
                if (linearLayoutHelp5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp5.setBackgroundResource(com.elveBex.todolist.R.color.themeRed);
                break;
            case 6:
                LinearLayout linearLayoutHelp6 = helpLinearLayout;
                if (linearLayoutHelp6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp6.setBackgroundResource(com.elveBex.todolist.R.color.themePink);
                break;
        }
        // Adjust the header to the selected background image
        switch (imageTheme) {
            // Runs after the color switch and overrides its background. The background-only cases
            // (h1, h11, h17, h2 and ic_new_background_1) make the header transparent but keep the
            // earlier text colors: with color 2 and h1, the dark blue goes away while the title
            // stays black and the arrow white.
            case com.elveBex.todolist.R.drawable.ic_backgroud_h1:
                LinearLayout linearLayoutHelp7 = helpLinearLayout;
                if (linearLayoutHelp7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp7.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h11:
                LinearLayout linearLayoutHelp8 = helpLinearLayout;
                if (linearLayoutHelp8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp8.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h17:
                LinearLayout linearLayoutHelp9 = helpLinearLayout;
                if (linearLayoutHelp9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp9.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h2:
                LinearLayout linearLayoutHelp10 = helpLinearLayout;
                if (linearLayoutHelp10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp10.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            // h3, h9 and ic_background_h8 also force a white title and white arrow; with color 2
            // and h3 the black title set earlier ends up white on a transparent header.
            case com.elveBex.todolist.R.drawable.ic_backgroud_h3:
                LinearLayout linearLayoutHelp11 = helpLinearLayout;
                if (linearLayoutHelp11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp11.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                TextView textView2 = helpTitle;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleHelp");
                    throw null;
                }
                textView2.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView2 = helpBackButton;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackHelp");
                    throw null;
                }
                imageView2.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            // h5 is the only image case that gives the header a solid color, freshBlue, instead of
            // transparency, again with white title and arrow.
            case com.elveBex.todolist.R.drawable.ic_backgroud_h5:
                LinearLayout linearLayoutHelp12 = helpLinearLayout;
                if (linearLayoutHelp12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp12.setBackgroundResource(com.elveBex.todolist.R.color.freshBlue);
                TextView textView3 = helpTitle;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleHelp");
                    throw null;
                }
                textView3.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView3 = helpBackButton;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackHelp");
                    throw null;
                }
                imageView3.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h9:
                LinearLayout linearLayoutHelp13 = helpLinearLayout;
                if (linearLayoutHelp13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp13.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                TextView textView4 = helpTitle;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleHelp");
                    throw null;
                }
                textView4.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView4 = helpBackButton;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackHelp");
                    throw null;
                }
                imageView4.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case com.elveBex.todolist.R.drawable.ic_background_h8:
                LinearLayout linearLayoutHelp14 = helpLinearLayout;
                if (linearLayoutHelp14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp14.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                TextView textView5 = helpTitle;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleHelp");
                    throw null;
                }
                textView5.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView5 = helpBackButton;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackHelp");
                    throw null;
                }
                imageView5.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case com.elveBex.todolist.R.drawable.ic_new_background_1:
                LinearLayout linearLayoutHelp15 = helpLinearLayout;
                if (linearLayoutHelp15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearHelp");
                    throw null;
                }
                linearLayoutHelp15.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
        }
        // The WebView setup below does not depend on either preference and runs whatever theme
        // branch was taken.
        WebView webView = helpWebView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewHelp");
            throw null;
        }
        // checkNotNullExpressionValue throws a NullPointerException naming "getSettings(...)" if
        // the platform returned null.
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        // Lets scripts in the loaded page run; without this, page features that rely on JavaScript
        // do nothing.
        settings.setJavaScriptEnabled(true);
        WebView webView2 = helpWebView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewHelp");
            throw null;
        }
        // With a plain WebViewClient set, links tapped inside the page load in this same WebView
        // instead of being handed to an external browser app.
        webView2.setWebViewClient(new WebViewClient());
        WebView webView3 = helpWebView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewHelp");
            throw null;
        }
        // Starts the page load asynchronously; no WebViewClient callback is overridden, so a
        // failed load is left to the WebView's default handling.
        webView3.loadUrl("https://docs.example/2024/02/guide-todo-list-app.html");
        ImageView imageView6 = helpBackButton;
        if (imageView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBackHelp");
            throw null;
        }
        // Tapping the arrow calls finish(), closing this screen and returning to whatever activity
        // lies below it on the back stack.
        imageView6.setOnClickListener(view -> finish());
    }
}
