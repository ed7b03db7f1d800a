/*
 * Serves two click roles chosen by the action fixed at construction. Action 0 starts
 * TaskCompletedActivity. Any other action toggles recyclerJob. Unlike the sibling toggles, the
 * direction here comes from the fragment's shared listCollapsed flag rather than the list's
 * visibility, and the arrow icon is switched to match.
 */
package app.calendar2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.TaskCompletedActivity;

public final class TaskCompletedOrToggleListener implements View.OnClickListener {
    public final int action;

    public final HomeFragment fragment;

    public TaskCompletedOrToggleListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                fragment.startActivity(new Intent(fragment.getActivity(), TaskCompletedActivity.class));
                return;
            }
            default: {
                // listCollapsed is also written by the other toggle listeners. If another list was
                // just collapsed, this click takes the show path even when recyclerJob is already
                // visible.
                if (!fragment.listCollapsed) {
                    View recyclerJob = fragment.recyclerJob;
                    // The list also gives up its layout space.
                    recyclerJob.setVisibility(View.GONE);
                    ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                    imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button_top);
                    fragment.listCollapsed = true;
                    return;
                }
                View recyclerJob = fragment.recyclerJob;
                // Showing the list pairs with ic_arrow_button and clears the flag.
                recyclerJob.setVisibility(View.VISIBLE);
                ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button);
                fragment.listCollapsed = false;
                return;
            }
        }
    }
}
