/*
 * A single click listener whose action is chosen by an integer type code; the target object is
 * cast to the screen that code expects. Codes 1 to 3 act on activities: going back from
 * HomeWidgetActivity, opening SearchActivity from MainActivity, or showing the create-category
 * dialog. Any other code treats the target as a CalendarFragment and switches it to month display.
 * The cast happens on every click, so each code must be paired with a target of the matching type.
 */
package app.ui;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.calendar2.CalendarFragment;

import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.elveBex.todolist.view.HomeWidgetActivity;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ManageCategoryActivity;
import com.elveBex.todolist.view.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 1, 2 and 3 falls to the calendar
     * fragment case.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on; its required type depends on type.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1 -> {
                HomeWidgetActivity activity = (HomeWidgetActivity) target;
                // This Kotlin helper throws if the cast target is null, before any action runs.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
            }
            case 2 -> {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SearchActivity.class));
            }
            case 3 -> {
                ManageCategoryActivity activity = (ManageCategoryActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showCreateCategoryDialog();
            }
            // Hides the down arrow, shows the up arrow, switches the calendar to month mode and
            // sets the height ratio to 0.35, in that order.
            default -> {
                CalendarFragment fragment = (CalendarFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ImageView imgDownCalendarView = fragment.imgDownCalendarView;
                // A null field here means the lateinit view was never assigned. The Kotlin helper
                // throws, so the throw null after it is never reached.
                if (imgDownCalendarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgDownCalendarView");
                    throw null;
                }
                imgDownCalendarView.setVisibility(View.GONE);
                ImageView imgUpCalendarView = fragment.imgUpCalendarView;
                if (imgUpCalendarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgUpCalendarView");
                    throw null;
                }
                imgUpCalendarView.setVisibility(View.VISIBLE);
                MaterialCalendarView calendarView = fragment.calendarView;
                if (calendarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }
                // A display mode change goes through the state builder and takes effect only on
                // commit().
                calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                fragment.setCalendarHeightRatio(0.35);
            }
        }
    }
}
