/*
 * Shows the app's privacy policy in a WebView under a header themed from saved preferences.
 * onCreate inflates its layout, binds the header container, title, back arrow and WebView, and
 * reads a color-theme number and a background-image resource id from "MyPrefs". The color switch
 * styles the header first. The image switch then runs over it, so a listed image decides the final
 * background and, in some cases, turns title and arrow white. After theming, JavaScript is turned
 * on, link taps are kept inside the WebView, the policy page is loaded, and the back arrow gets a
 * MultiActionClickListener.
 */
package com.elveBex.todolist.view.WebView;

import app.ui.MultiActionClickListener;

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
 * onCreate holds all the logic; since no instance state is saved or restored here, each recreation
 * re-reads the preferences and reloads the policy page.
 */
public final class PrivatePolicyActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Default for both preference lookups; 0 is outside the color cases 1 to 6, so an unset color
     * leaves the header exactly as the layout defines it.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bound to the view with id webView; its guards below report the string "webView" when it is
     * null.
     */
    public WebView policyWebView;
    public ImageView policyBackButton;
    public TextView policyTitle;
    public LinearLayout policyLinearLayout;
    /**
     * Public field assigned in onCreate; in this class only the two theme reads use it.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Lint suppressions for enabling JavaScript and for ids lint cannot match to the inflated
     * layout; runtime behavior is unchanged.
     */
    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation has to precede the lookups below, since findViewById searches this layout and
        // yields null for an absent id.
        setContentView(com.elveBex.todolist.R.layout.activity_private_policy);
        policyWebView = findViewById(com.elveBex.todolist.R.id.webView);
        // A missing id here is only noticed later, when a guard throws
        // UninitializedPropertyAccessException with the message "btnBackPrivate" rather than the
        // field name.
        policyBackButton = findViewById(com.elveBex.todolist.R.id.img_back_private);
        policyLinearLayout = findViewById(com.elveBex.todolist.R.id.linear_private);
        policyTitle = findViewById(com.elveBex.todolist.R.id.title_private);

        // Opened by file name, so the colors shown here follow whatever other app code stored
        // under these two keys in "MyPrefs".
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        this.sharedPreferences = sharedPreferences;
        // Every value read from a field goes into a local and through this guard; the Intrinsics
        // call throws on null, making the following throw null unreachable and the code after it
        // free to use the value.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Only 1 to 6 change anything below; the default 0 and any other number skip the whole
        // color switch.
        int colorTheme = sharedPreferences.getInt("key_color_theme", DEFAULT_VALUE);
        // Reads the field a second time, repeating the guard, though it is the same object just
        // stored.
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // A drawable resource id matched directly against R.drawable constants, not a small index;
        // an unlisted id keeps the color switch's result.
        int imageTheme = sharedPreferences2.getInt("key_image_theme", DEFAULT_VALUE);
        // Apply the selected color theme
        switch (colorTheme) {
            // Case 1 clears the header to transparent and leaves title and arrow at their layout
            // colors.
            case 1:
                LinearLayout linearLayoutPrivate = policyLinearLayout;
                if (linearLayoutPrivate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            // Case 2 is the one color case touching text and icon: black title, white arrow, dark
            // blue header.
            case 2:
                TextView textView1 = policyTitle;
                if (textView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titlePrivate");
                    throw null;
                }
                textView1.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.black));
                LinearLayout linearLayoutPrivate2 = policyLinearLayout;
                if (linearLayoutPrivate2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate2.setBackgroundResource(com.elveBex.todolist.R.color.colorPrimaryDarkBlue);
                ImageView imageView1 = policyBackButton;
                if (imageView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackPrivate");
                    throw null;
                }
                // PorterDuff SRC_IN paints the arrow solid white within its own alpha outline,
                // replacing its drawn colors.
                imageView1.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            // Cases 3 to 6 swap only the header background for a solid theme color.
            case 3:
                LinearLayout linearLayoutPrivate3 = policyLinearLayout;
                if (linearLayoutPrivate3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate3.setBackgroundResource(com.elveBex.todolist.R.color.themeBlue);
                break;
            case 4:
                LinearLayout linearLayoutPrivate4 = policyLinearLayout;
                if (linearLayoutPrivate4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate4.setBackgroundResource(com.elveBex.todolist.R.color.themeYellow);
                break;
            case 5:
                LinearLayout linearLayoutPrivate5 = policyLinearLayout;
                if (linearLayoutPrivate5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate5.setBackgroundResource(com.elveBex.todolist.R.color.themeRed);
                break;
            case 6:
                LinearLayout linearLayoutPrivate6 = policyLinearLayout;
                if (linearLayoutPrivate6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate6.setBackgroundResource(com.elveBex.todolist.R.color.themePink);
                break;
        }
        // Adjust the header to the selected background image
        switch (imageTheme) {
            // Overrides the color switch's background. h1, h11, h17, h2 and ic_new_background_1
            // set only a transparent header, so earlier text colors survive: color 4 with h11
            // drops the yellow but leaves the layout's title and arrow colors, and color 2 with h1
            // keeps the black title and white arrow.
            case com.elveBex.todolist.R.drawable.ic_backgroud_h1:
                LinearLayout linearLayoutPrivate7 = policyLinearLayout;
                if (linearLayoutPrivate7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate7.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h11:
                LinearLayout linearLayoutPrivate8 = policyLinearLayout;
                if (linearLayoutPrivate8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate8.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h17:
                LinearLayout linearLayoutPrivate9 = policyLinearLayout;
                if (linearLayoutPrivate9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate9.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h2:
                LinearLayout linearLayoutPrivate10 = policyLinearLayout;
                if (linearLayoutPrivate10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate10.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
            // h3, h9 and ic_background_h8 pair a transparent header with a white title and white
            // arrow; after color 2 this turns the black title white.
            case com.elveBex.todolist.R.drawable.ic_backgroud_h3:
                LinearLayout linearLayoutPrivate11 = policyLinearLayout;
                if (linearLayoutPrivate11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate11.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                TextView textView2 = policyTitle;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titlePrivate");
                    throw null;
                }
                textView2.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView2 = policyBackButton;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackPrivate");
                    throw null;
                }
                imageView2.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            // h5 alone replaces the header with the solid freshBlue color rather than
            // transparency, again forcing title and arrow to white.
            case com.elveBex.todolist.R.drawable.ic_backgroud_h5:
                LinearLayout linearLayoutPrivate12 = policyLinearLayout;
                if (linearLayoutPrivate12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate12.setBackgroundResource(com.elveBex.todolist.R.color.freshBlue);
                TextView textView3 = policyTitle;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titlePrivate");
                    throw null;
                }
                textView3.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView3 = policyBackButton;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackPrivate");
                    throw null;
                }
                imageView3.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case com.elveBex.todolist.R.drawable.ic_backgroud_h9:
                LinearLayout linearLayoutPrivate13 = policyLinearLayout;
                if (linearLayoutPrivate13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate13.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                TextView textView4 = policyTitle;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titlePrivate");
                    throw null;
                }
                textView4.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView4 = policyBackButton;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackPrivate");
                    throw null;
                }
                imageView4.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case com.elveBex.todolist.R.drawable.ic_background_h8:
                LinearLayout linearLayoutPrivate14 = policyLinearLayout;
                if (linearLayoutPrivate14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate14.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                TextView textView5 = policyTitle;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titlePrivate");
                    throw null;
                }
                textView5.setTextColor(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white));
                ImageView imageView5 = policyBackButton;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBackPrivate");
                    throw null;
                }
                imageView5.setColorFilter(ContextCompat.getColor(this, com.elveBex.todolist.R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case com.elveBex.todolist.R.drawable.ic_new_background_1:
                LinearLayout linearLayoutPrivate15 = policyLinearLayout;
                if (linearLayoutPrivate15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrivate");
                    throw null;
                }
                linearLayoutPrivate15.setBackgroundResource(com.elveBex.todolist.R.color.colorTransparent);
                break;
        }
        // Setup from here on is the same for every theme combination.
        WebView webView = policyWebView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // checkNotNullExpressionValue throws a NullPointerException naming "getSettings(...)" if
        // the settings object came back null.
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        // Allows scripts in the policy page to run; parts of a page that depend on JavaScript stay
        // inactive otherwise.
        settings.setJavaScriptEnabled(true);
        WebView webView2 = policyWebView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // Installing a default WebViewClient keeps navigation from links inside this WebView
        // instead of launching an external browser.
        webView2.setWebViewClient(new WebViewClient());
        WebView webView3 = policyWebView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // Begins an asynchronous load; with no callbacks overridden, network or page errors fall
        // to the WebView's default handling.
        webView3.loadUrl("https://docs.example/2024/02/privacy-policy.html");
        ImageView imageView6 = policyBackButton;
        if (imageView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBackPrivate");
            throw null;
        }
        // The arrow's click is handled by MultiActionClickListener, built from the integer 3 and
        // this activity; what a tap does is decided inside that class, not here.
        imageView6.setOnClickListener(new MultiActionClickListener(3, this));
    }
}
