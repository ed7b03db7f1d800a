/*
 * Switches MainActivity's tabs: onNavigationItemSelected maps the tapped menu id to a new fragment
 * and swaps it into the container, returning true so the bottom bar marks the item selected.
 */
package app.listener;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.calendar2.CalendarFragment;
import app.calendar2.HomeFragment;
import app.calendar2.SettingsFragment;
import app.calendar2.StatusFragment;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Kind 8: MainActivity's bottom navigation. The chosen tab's fragment replaces the one in
 * fragment_container.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final MainActivity activity;

    public NavigationItemListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Any other kind, or an unknown item below, returns false, so the bar keeps its current
        // selection and nothing is replaced.
        if (kind != 8) {
            return false;
        }
        Fragment fragment;
        int id = item.getItemId();
        if (id == R.id.navigation_Tab) {
            fragment = new HomeFragment();
        } else if (id == R.id.navigation_Calendar) {
            fragment = new CalendarFragment();
        } else if (id == R.id.navigation_Status) {
            fragment = new StatusFragment();
        } else if (id == R.id.navigation_Setting) {
            fragment = new SettingsFragment();
        } else {
            return false;
        }
        // Every tap makes a new fragment, even on the current tab, and the old one's view is
        // destroyed, which makes HomeFragment unregister its receiver. commit performs the swap
        // asynchronously, after this method returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }
}
