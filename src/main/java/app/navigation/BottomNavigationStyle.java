/*
 * Points the bottom navigation base class at this app's item layout and default item margin
 * resources, so the base class builds its items from them.
 */
package app.navigation;

import android.content.Context;

import com.elveBex.todolist.R;

import navigationbar.BottomNavigationStyleBase;

public final class BottomNavigationStyle extends BottomNavigationStyleBase {

    public BottomNavigationStyle(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
