/*
 * Saves the widget layout and background color chosen in a picker, then asks the launcher to pin
 * the matching app widget. The pager's current page chooses both the layout value stored under
 * keyLayout and the provider taken from listProviderInfo, so that list must be in page order. On
 * any page but the first, the color goes under a suffixed key. If it equals entry 0 or 2 of the
 * shared theme color list, it is first swapped for entry 1 or 3.
 */
package app.calendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elveBex.todolist.utlis.MyApplication;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PinWidgetClickListener implements View.OnClickListener {
    public final ViewPager2 pager;
    public final List listProviderInfo;
    public final Context context;
    public final String keyLayout;
    public final String keyBackground;
    public final int colorId;
    /**
     * Held but only checked for null in onClick; the picker's color list is read through
     * WidgetPickerDialog.ListHolder instead.
     */
    public final WidgetPickerDialog host;

    public PinWidgetClickListener(
            String keyLayout,
            ViewPager2 pager,
            String keyBackground,
            int colorId,
            List listProviderInfo,
            Context context,
            WidgetPickerDialog host
    ) {
        this.keyLayout = keyLayout;
        this.pager = pager;
        this.keyBackground = keyBackground;
        this.colorId = colorId;
        this.listProviderInfo = listProviderInfo;
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        List listProviderInfo = this.listProviderInfo;
        String keyBackground = this.keyBackground;
        int colorId = this.colorId;
        String keyLayout = this.keyLayout;

        Intrinsics.checkNotNullParameter(keyLayout, "$keyLayout");
        Intrinsics.checkNotNullParameter(keyBackground, "$keyBackground");
        Intrinsics.checkNotNullParameter(listProviderInfo, "$listProviderInfo");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(this.host, "this$0");

        // Save selected layout preference
        new MyApplication().putPrefInt(keyLayout, pager.getCurrentItem());

        ViewPager2 pager = this.pager;
        int color = colorId;
        String key = keyBackground;
        MyApplication prefs;
        // The first page stores colorId unchanged under keyBackground itself.
        if (pager.getCurrentItem() == 0) {
            // Default background and color
            prefs = new MyApplication();
        } else {
            // Layout B variant
            prefs = new MyApplication();
            // Later pages store under keyBackground with "Lager" appended, so the two layouts keep
            // separate color preferences.
            key = keyBackground.concat("Lager");

            int firstIndex = 1; // 2nd position in ThemeColors list
            int secondIndex = 3; // 4th position in ThemeColors list

            // Entries 0 and 2 are the colors to replace; entries 1 and 3 are their replacements.
            int themeColorFirst = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
            int themeColorSecond = ((Number) WidgetPickerDialog.ListHolder.getList().get(2)).intValue();

            // Worked case: colorId equal to entry 0 is saved as entry 1, equal to entry 2 as entry
            // 3, and any other value is saved as given.
            boolean useAdjustedColor =
                    (color == themeColorFirst) ||
                            (color == themeColorSecond);

            if (useAdjustedColor) {
                int adjustedIndex;
                List list;
                // Entry 0 is tested first, so if entries 0 and 2 hold the same color, entry 1 is
                // chosen.
                if (color == ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue()) {
                    adjustedIndex = firstIndex;
                    list = WidgetPickerDialog.ListHolder.getList();
                } else {
                    adjustedIndex = secondIndex;
                    list = WidgetPickerDialog.ListHolder.getList();
                }
                int adjustedColor = ((Number) list.get(adjustedIndex)).intValue();
                color = adjustedColor;
            }
        }

        // Save the color under the background key ("Lager" suffix for the second layout)
        prefs.putPrefInt(key, color);

        // Now retrieve the corresponding AppWidgetProviderInfo
        AppWidgetProviderInfo info = (AppWidgetProviderInfo) listProviderInfo.get(pager.getCurrentItem());
        // Picking the provider by page index throws IndexOutOfBoundsException if the pager has
        // more pages than listProviderInfo has entries.
        Intrinsics.checkNotNullParameter(info, "<this>");

        // Create a PendingIntent that the widget provider will receive when pinned
        Intent intent = new Intent().setComponent(info.provider);
        // The intent carries only the provider component, so request code 0 with
        // FLAG_UPDATE_CURRENT yields the same PendingIntent for every click on one provider.
        // FLAG_IMMUTABLE is required for targets on recent Android versions.
        PendingIntent pending = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Present the pin dialog
        AppWidgetManager.getInstance(context)
                .requestPinAppWidget(info.provider, null, pending);
    }
}
