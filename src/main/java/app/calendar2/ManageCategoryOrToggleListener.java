/*
 * Serves two click roles chosen by the action fixed at construction. Action 0 starts
 * ManageCategoryActivity from the fragment's activity. Any other action toggles recyclerJobToday.
 * That toggle uses the list's current visibility to pick hide or show, swaps the shared arrow
 * icon, and writes the fragment's listCollapsed flag, which the other toggle listeners also use.
 */
package app.calendar2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.ManageCategoryActivity;

public final class ManageCategoryOrToggleListener implements View.OnClickListener {
    public final int action;

    public final HomeFragment fragment;

    public ManageCategoryOrToggleListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // The fragment starts the activity, so getActivity() supplies the Intent's
                // context.
                fragment.startActivity(new Intent(fragment.getActivity(), ManageCategoryActivity.class));
                return;
            }
            default: {
                // The direction comes from the view's visibility, not from listCollapsed. This
                // list's state is read directly even if another listener last changed the flag.
                if (fragment.recyclerJobToday.getVisibility() == View.VISIBLE) {
                    View recyclerJobToday = fragment.recyclerJobToday;
                    // The top arrow shows the collapsed state.
                    recyclerJobToday.setVisibility(View.GONE);
                    ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                    imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button_top);
                    fragment.listCollapsed = true;
                    return;
                }
                View recyclerJobToday = fragment.recyclerJobToday;
                // This restores the list and the default arrow.
                recyclerJobToday.setVisibility(View.VISIBLE);
                ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button);
                fragment.listCollapsed = false;
                return;
            }
        }
    }
}
