/*
 * Builds a six-entry list of resource ids for the widget picker. It holds white at positions 0, 1
 * and 4, two accent color ids at positions 2 and 3 that depend on
 * WidgetPickerDialog.pendingSelection, and a background drawable id at position 5.
 */
package app.calendar;

import com.elveBex.todolist.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Provides the 6-element list of theme colors (and drawables) based on the current theme setting.
 */
public final class ThemeColorsProvider implements Function0 {

    /**
     * @return A List<Integer> of length 6, combining white, theme accents, and a background drawable id.
     */
    @Override
    public final Object invoke() {
        Integer white = Integer.valueOf(R.color.white);

        // The static selection is read on every call, so the list reflects the selection at the
        // moment invoke runs.
        int currentTheme = WidgetPickerDialog.pendingSelection;

        int themeAccentRes;
        // This switch sets entry 2: selections 3 to 6 get blue, yellow, red and pink, and every
        // other value gets lightblue.
        switch (currentTheme) {
            case 3:
                themeAccentRes = R.color.themBlueLight;
                break;
            case 4:
                themeAccentRes = R.color.themeYellowLight;
                break;
            case 5:
                themeAccentRes = R.color.themeRedLight;
                break;
            case 6:
                themeAccentRes = R.color.themePinkLight;
                break;
            case 1:
            case 2:
            default:
                themeAccentRes = R.color.lightblue;
                break;
        }

        // This chain sets entry 3. For selections 1 to 6 it gives the same color as entry 2. Any
        // other value, such as 0, gives yellow here while entry 2 is lightblue.
        int accentColor = R.color.themePinkLight;
        int theme = WidgetPickerDialog.pendingSelection;
        if (theme == 1 || theme == 2) {
            accentColor = R.color.lightblue;
        } else if (theme == 3) {
            accentColor = R.color.themBlueLight;
        } else if (theme == 5) {
            accentColor = R.color.themeRedLight;
        } else if (theme != 6) {
            accentColor = R.color.themeYellowLight;
        }

        return CollectionsKt.listOf(
                white,
                white,
                themeAccentRes,
                accentColor,
                white,
                R.drawable.background_all_task2
        );
    }
}
