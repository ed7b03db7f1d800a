/*
 * Shows or hides one of the fragment's job lists and swaps the shared arrow icon to match. Action
 * 0 toggles recyclerJob, and any other action toggles recyclerJobFuture. The current visibility of
 * the chosen list decides the direction. Both branches write the fragment's listCollapsed flag,
 * which other toggle listeners also read and write.
 */
package app.calendar2;

import android.view.View;
import android.widget.ImageView;

import com.elveBex.todolist.R;

public final class JobListToggleListener implements View.OnClickListener {
    /**
     * 0 selects recyclerJob, and every other value selects recyclerJobFuture.
     */
    public final int action;

    public final HomeFragment fragment;

    public JobListToggleListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // The branch is chosen from the view's visibility, not from listCollapsed. A list
                // that is INVISIBLE rather than GONE therefore takes the show path.
                if (fragment.recyclerJob.getVisibility() == View.VISIBLE) {
                    View recyclerJob = fragment.recyclerJob;
                    recyclerJob.setVisibility(View.GONE);
                    ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                    // The top arrow marks the collapsed state and ic_arrow_button marks the
                    // expanded one. Both lists share this single image.
                    imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button_top);
                    // This records the state for other listeners. It reflects only the list this
                    // click changed.
                    fragment.listCollapsed = true;
                    return;
                }
                View recyclerJob = fragment.recyclerJob;
                recyclerJob.setVisibility(View.VISIBLE);
                ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button);
                fragment.listCollapsed = false;
                return;
            }
            default: {
                // This mirrors case 0 but acts on the future-jobs list.
                if (fragment.recyclerJobFuture.getVisibility() == View.VISIBLE) {
                    View recyclerJobFuture = fragment.recyclerJobFuture;
                    // The hidden list gives up its layout
                    // space rather than leaving a blank area.
                    recyclerJobFuture.setVisibility(View.GONE);
                    ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                    imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button_top);
                    fragment.listCollapsed = true;
                    return;
                }
                View recyclerJobFuture = fragment.recyclerJobFuture;
                recyclerJobFuture.setVisibility(View.VISIBLE);
                ImageView imgShowRecyclerJob = fragment.imgShowRecyclerJob;
                imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button);
                fragment.listCollapsed = false;
                return;
            }
        }
    }
}
