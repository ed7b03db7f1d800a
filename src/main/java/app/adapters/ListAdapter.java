/*
 * Shows the name of each Job in an item_list row with a checkbox; onCreateViewHolder inflates the
 * row, ListViewHolder finds its two views once, and onBindViewHolder fills them from items by
 * position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import todolist.model.Job;

// Adapter for the RecyclerView
public final class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
    /**
     * The caller's list is kept as given; its size sets the row count.
     */
    public final List<Job> items;
    /**
     * Final and true, so every row's checkbox is shown.
     */
    public final boolean showCheckBox = true;

    public ListAdapter(List<Job> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list, parent, false);
        Intrinsics.checkNotNull(view);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListAdapter.ListViewHolder holder, int position) {
        Job job = items.get(position);
        holder.titleView.setText(job.name);

        // Toggle visibility of CheckBox
        int checkBoxSet = showCheckBox ? View.VISIBLE : View.GONE;
        // Set on every bind because holders are recycled; with showCheckBox fixed at true this is
        // always VISIBLE.
        holder.checkBox.setVisibility(checkBoxSet);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public final class ListViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView titleView;

        public ListViewHolder(View itemView) {
            super(itemView);

            // The checkbox has the id btn_job and the title has the id tv_name in item_list.
            this.checkBox = itemView.findViewById(R.id.btn_job);

            this.titleView = itemView.findViewById(R.id.tv_name);

        }
    }
}
