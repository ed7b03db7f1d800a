/*
 * Builds the settings screen. onCreateView inflates the fragment layout, binds its rows, shows the
 * installed version name and attaches one click listener per row. Each listener class serves two
 * rows, told apart by a mode of 0 or 1: help and rate share HelpRateClickListener, policy and
 * share share PolicyShareClickListener, language and theme share LanguageThemeClickListener, and
 * feedback and widget share FeedbackWidgetClickListener. The fragment also reaches into the host
 * activity to hide its calendar arrows and collapse its calendar view. versionName is public so
 * that FeedbackWidgetClickListener can read it when building the report subject.
 */
package app.calendar2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.elveBex.todolist.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment {
    /**
     * This field and the two arrow ImageViews refer to views owned by the host activity, not to
     * views in this fragment's layout.
     */
    public MaterialCalendarView calendarView;
    public ImageView imgDownCalendarView;
    public ImageView imgUpCalendarView;
    public LinearLayout linearLanguage;
    public LinearLayout linearShareAppLayout;
    public LinearLayout linerThemeLayout;
    public LinearLayout linerWidget;
    public LinearLayout feedbackLayout;
    public LinearLayout helpLayout;
    public LinearLayout policyLayout;
    public LinearLayout rateLayout;
    public TextView version;
    /**
     * Stays null when the package lookup fails, and FeedbackWidgetClickListener reads it on each
     * feedback tap.
     */
    public String versionName;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_setting, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        this.linearShareAppLayout = inflate.findViewById(R.id.liner_share_layout);
        this.feedbackLayout = inflate.findViewById(R.id.FeedbackLayout);
        this.rateLayout = inflate.findViewById(R.id.RateLayout);
        this.helpLayout = inflate.findViewById(R.id.HelpLayout);
        this.policyLayout = inflate.findViewById(R.id.PolicyLayout);
        this.linearLanguage = inflate.findViewById(R.id.linear_language);
        this.linerThemeLayout = inflate.findViewById(R.id.liner_theme_layout);
        this.version = inflate.findViewById(R.id.version);
        // These three lookups go through requireActivity, so the activity's content must already
        // contain these ids. If an id is missing, the field stays null and the matching check
        // further down throws.
        this.calendarView = (MaterialCalendarView) requireActivity().findViewById(R.id.calendarView);
        this.imgUpCalendarView = (ImageView) requireActivity().findViewById(R.id.img_up_calendarView);
        this.imgDownCalendarView = (ImageView) requireActivity().findViewById(R.id.img_down_calendarView);
        this.linerWidget = inflate.findViewById(R.id.liner_widget);
        try {
            // Flag 0 requests no extra package data, because only versionName is read. If the
            // lookup throws, both the version text and versionName stay unset and setup carries
            // on.
            PackageInfo packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");
            String str = packageInfo.versionName;
            this.versionName = str;
            TextView textView = this.version;
            if (textView != null) {
                // The version string resource takes the name as its format argument.
                textView.setText(getResources().getString(R.string.version, str));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("version");
                throw null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed, so the rest of the view setup still runs when the
            // version cannot be read.
            e.printStackTrace();
        }
        LinearLayout linearLayout = this.helpLayout;
        // Each of these checks throws an UninitializedPropertyAccessException naming the field
        // when findViewById returned null. The throw null after it is never reached.
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("helpLayout");
            throw null;
        }
        linearLayout.setOnClickListener(new HelpRateClickListener(this, 0));
        LinearLayout linearLayout2 = this.policyLayout;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("policyLayout");
            throw null;
        }
        linearLayout2.setOnClickListener(new PolicyShareClickListener(this, 0));
        LinearLayout linearLayout3 = this.linearLanguage;
        if (linearLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linearLanguage");
            throw null;
        }
        linearLayout3.setOnClickListener(new LanguageThemeClickListener(this, 0));
        LinearLayout linearLayout4 = this.feedbackLayout;
        if (linearLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedbackLayout");
            throw null;
        }
        // Mode 0 sends the feedback mail. The same class with mode 1 is attached to the widget row
        // further down.
        linearLayout4.setOnClickListener(new FeedbackWidgetClickListener(this, 0));
        LinearLayout linearLayout5 = this.rateLayout;
        if (linearLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateLayout");
            throw null;
        }
        linearLayout5.setOnClickListener(new HelpRateClickListener(this, 1));
        LinearLayout linearLayout6 = this.linearShareAppLayout;
        if (linearLayout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linearShareAppLayout");
            throw null;
        }
        linearLayout6.setOnClickListener(new PolicyShareClickListener(this, 1));
        LinearLayout linearLayout7 = this.linerThemeLayout;
        if (linearLayout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linerThemeLayout");
            throw null;
        }
        linearLayout7.setOnClickListener(new LanguageThemeClickListener(this, 1));
        ImageView imageView = this.imgUpCalendarView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgUpCalendarView");
            throw null;
        }
        // The arrows stay in the layout but are not drawn.
        imageView.setVisibility(View.INVISIBLE);
        ImageView imageView2 = this.imgDownCalendarView;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgDownCalendarView");
            throw null;
        }
        imageView2.setVisibility(View.INVISIBLE);
        MaterialCalendarView materialCalendarView = this.calendarView;
        if (materialCalendarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
            throw null;
        }
        // The height is set to 0 on the existing params, which are then passed back through
        // setLayoutParams so the activity's calendar takes no space. Changing the params object
        // alone would not request a new layout.
        ViewGroup.LayoutParams layoutParams = materialCalendarView.getLayoutParams();
        layoutParams.height = 0;
        MaterialCalendarView materialCalendarView2 = this.calendarView;
        if (materialCalendarView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
            throw null;
        }
        materialCalendarView2.setLayoutParams(layoutParams);
        LinearLayout linearLayout8 = this.linerWidget;
        if (linearLayout8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linerWidget");
            throw null;
        }
        linearLayout8.setOnClickListener(new FeedbackWidgetClickListener(this, 1));
        return inflate;
    }
}
