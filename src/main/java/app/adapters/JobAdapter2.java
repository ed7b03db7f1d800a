/*
 * Binds a list of Job objects to item_job rows for a RecyclerView. onCreateViewHolder inflates a
 * row, and JobViewHolder finds its views and attaches click listeners that receive the holder and
 * this adapter. onBindViewHolder styles the row in a fixed order: first by colorTheme, then by
 * imageTheme, whose checkbox tint overrides the first step's tint when both match. It then applies
 * strike-through and icon colors depending on whether the job's status is "done", and finally
 * fills in the texts. getItemCount and onBindViewHolder both read the shared jobs list, which
 * updateJobs replaces before redrawing every row.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import todolist.model.Job;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.JobViewModel;

/**
 * Binds Job items to item_job rows. It styles each row from colorTheme, from imageTheme and from
 * whether the job's status is "done".
 */
public final class JobAdapter2 extends RecyclerView.Adapter<JobAdapter2.JobViewHolder> {


    /**
     * Held for the adapter's users; this class never reads it.
     */
    public final CategoryViewModel categoryViewModel;
    /**
     * The list the rows are drawn from. Its positions match adapter positions, so it is read by
     * index on every bind. updateJobs replaces the reference rather than copying.
     */
    public List<Job> jobs;
    public final JobViewModel jobViewModel;
    public final Context context;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * colorTheme is matched against 1 to 6, and imageTheme against drawable resource ids; any
     * other value matches no case and leaves those views as they already are.
     */
    public final int colorTheme, imageTheme;
    public final FragmentManager fragmentManager;


    /**
     * Stores the list reference as given, so later changes to that list are seen at the next bind
     * or count.
     */
    public JobAdapter2(CategoryViewModel categoryViewModel, List<Job> jobs, JobViewModel jobViewModel,
                       Context context, int colorTheme, int imageTheme, FragmentManager fragmentManager) {
        this.categoryViewModel = categoryViewModel;
        this.jobs = jobs;
        this.jobViewModel = jobViewModel;
        this.context = context;
        this.colorTheme = colorTheme;
        this.imageTheme = imageTheme;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this on layout to learn the row count; an empty list gives 0 rows,
        // and a null list would throw here.
        return this.jobs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        Job job = jobs.get(position);

        CheckBox checkbox = holder.checkBox;
        ImageView imgDelete = holder.deleteIcon;
        ImageView imgRingtone = holder.ringtoneIcon;
        ImageView imgCheckbox = holder.checkIcon;
        LinearLayout ringtoneLayout = holder.ringtoneLayout;
        LinearLayout itemLayout = holder.itemLayout;

        // Item background and checkbox tint for the selected color theme.
        switch (colorTheme) {
            // Themes 1 and 2 share the same background and dark-blue tint.
            case 1:
            case 2:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryDarkBlue)));
                break;
            case 3:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeBlueDark1)));
                break;

            case 4:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeYellow)));
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeYellow)));
                break;

            case 5:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeRed)));
                break;

            case 6:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themePink)));
                break;


        }

        // Checkbox tint for the selected background.
        switch (imageTheme) {
            case R.drawable.ic_new_background_1:
            case R.drawable.ic_backgroud_h17:
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorNewPurpleCategory)));
                break;

            case R.drawable.ic_backgroud_h2:
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryDarkBlue)));
                // SRC_IN keeps each icon's shape and alpha but replaces its pixels with the single
                // given color. These deep-blue filters are overwritten below: by colorCancel if
                // the job is done, or set to deep blue again by the second imageTheme switch if it
                // is not.
                imgRingtone.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                imgCheckbox.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                imgDelete.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                break;

            case R.drawable.ic_background_h8:
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPurpleCategoryChecked)));
                break;

            case R.drawable.ic_backgroud_h5:
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryDarkBlue)));
                break;

            case R.drawable.ic_backgroud_h11:
                checkbox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeGreenDark4)));
                break;

        }

        // Records which job this recycled holder now shows, replacing the job from any earlier
        // bind.
        holder.boundJob = job;

        //Set status of checkbox.
        String status = job.status;
        // Only the exact, case-sensitive string "done" counts as finished; a null status gives
        // false without throwing, since equals is called on the literal.
        checkbox.setChecked("done".equals(status));

        TextView tvName = holder.titleView;
        // The flag is OR-ed in for done jobs and masked out otherwise, so a recycled row that was
        // struck through loses the line when it shows an unfinished job. Other paint flags are
        // kept.
        tvName.setPaintFlags("done".equals(status) ? tvName.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG : tvName.getPaintFlags() &
                ~Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvNote = holder.noteView;
        tvNote.setPaintFlags("done".equals(status) ? tvNote.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG : tvNote.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvDate = holder.dateView;
        tvDate.setPaintFlags("done".equals(status) ? tvDate.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG : tvDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvTime = holder.timeView;
        tvTime.setPaintFlags("done".equals(status) ? tvTime.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG : tvTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // Done rows get colorCancel on all three icons, and the theme colors below are skipped;
        // only unfinished rows take theme icon colors.
        if (checkbox.isChecked()) {
            imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
            imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
            imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
        } else {
            // Icon colors for the selected color theme.
            switch (colorTheme) {
                case 1:
                    imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    break;
                case 2:
                    imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    break;
                case 3:
                    imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.themeBlue), PorterDuff.Mode.SRC_IN);
                    imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.themeBlue), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.themeBlue), PorterDuff.Mode.SRC_IN);
                    break;

                case 4:
                    imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.themeYellow), PorterDuff.Mode.SRC_IN);
                    imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.themeYellow), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.themeYellow), PorterDuff.Mode.SRC_IN);
                    break;

                case 5:
                    imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.themeRed), PorterDuff.Mode.SRC_IN);
                    imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.themeRed), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.themeRed), PorterDuff.Mode.SRC_IN);
                    break;

                case 6:
                    imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.themePink), PorterDuff.Mode.SRC_IN);
                    imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.themePink), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.themePink), PorterDuff.Mode.SRC_IN);
                    break;


            }

            // Icon colors for the selected background.
            switch (imageTheme) {
                case R.drawable.ic_new_background_1:
                case R.drawable.ic_backgroud_h17:
                    imgRingtone.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN);
                    imgDelete.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN);
                    break;

                case R.drawable.ic_backgroud_h2:
                    imgRingtone.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                    imgDelete.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                    break;

                case R.drawable.ic_background_h8:
                    imgRingtone.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN);
                    imgDelete.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN);
                    break;

                case R.drawable.ic_backgroud_h5:
                    imgRingtone.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    imgDelete.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN);
                    break;

                case R.drawable.ic_backgroud_h11:
                    imgRingtone.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.themeGreenDark4), PorterDuff.Mode.SRC_IN);
                    imgCheckbox.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.themeGreenDark4), PorterDuff.Mode.SRC_IN);
                    imgDelete.setColorFilter(ContextCompat.getColor(ringtoneLayout.getContext(), R.color.themeGreenDark4), PorterDuff.Mode.SRC_IN);
                    break;

            }
        }
        String note = job.note;
        // Both a null note and an empty note count as no note.
        boolean noteEmpty = (note == null || note.length() == 0);
        TextView noteView = holder.noteView;
        if (noteEmpty) {
            // GONE also removes the view's space from the layout. Visibility is set in both
            // branches because the holder may have been showing a note before.
            noteView.setVisibility(View.GONE);
        } else {
            noteView.setVisibility(View.VISIBLE);
            // Cannot fail here, because noteEmpty is false only when note is non-null.
            assert note != null;
            // Notes longer than 4 characters are cut to their first 4 and get "..." appended. A
            // 4-character note is shown unchanged, and a 5-character one gets the suffix.
            if (note.length() > 4) {
                noteView.setText(StringsKt.take(note, 4) + "...");
            } else
                noteView.setText(note);
        }

        // The title, date and time texts are set from the job as they are, with no formatting.
        TextView tvTitle = holder.titleView;
        tvTitle.setText(job.name);
        TextView tvDeadline = holder.dateView;
        tvDeadline.setText(job.dateEnd);
        TextView tvTimeDeadline = holder.timeView;
        tvTimeDeadline.setText(job.timeEnd);
        // For done jobs, the checked state, the strike-through on all four texts and the
        // colorCancel icon tint are applied again here, after the texts are set. A done row
        // therefore ends with these values whatever the earlier switches set.
        if("done".equals(status)){
            checkbox.setChecked(true);
            tvName.setPaintFlags(tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvNote.setPaintFlags(tvNote.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDate.setPaintFlags(tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            imgDelete.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
            imgRingtone.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
            imgCheckbox.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
        }

    }

    @NonNull

    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so that the layout's size parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_job, parent, false);

        // Throws NullPointerException if inflation yielded null, before a holder is built around
        // it.
        Intrinsics.checkNotNull(view);
        return new JobViewHolder(view);
    }

    /**
     * Inner, not static, so the listeners can be given the enclosing adapter through
     * JobAdapter2.this.
     */
    public final class JobViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and reused on every bind, so onBindViewHolder does no
         * view searches.
         */
        public final TextView titleView, noteView, dateView, timeView;
        public final LinearLayout ringtoneLayout;
        public final CheckBox checkBox;
        public final LinearLayout itemLayout;
        public final ImageView deleteIcon, ringtoneIcon, checkIcon;
        public Job boundJob;

        public JobViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.textviewTen);
            this.noteView = itemView.findViewById(R.id.textviewNote);
            this.dateView = itemView.findViewById(R.id.textviewDate);
            this.timeView = itemView.findViewById(R.id.textviewTime);
            // Kept only as a local because it is needed just to attach its click listener below.
            LinearLayout deleteLayout = itemView.findViewById(R.id.imageviewDelete);

            this.ringtoneLayout = itemView.findViewById(R.id.img_ringtone);

            this.checkBox = itemView.findViewById(R.id.checkbox_id);

            this.itemLayout = itemView.findViewById(R.id.linear_item_job);

            this.deleteIcon = itemView.findViewById(R.id.img_delete_job);

            this.ringtoneIcon = itemView.findViewById(R.id.img_ringtone_job);

            this.checkIcon = itemView.findViewById(R.id.img_check_job);

            // Each listener is built with this holder, an int and the enclosing adapter. The
            // holder's boundJob is updated on every bind, so the same listener object serves
            // whichever job the row currently shows.
            itemView.setOnClickListener(new ThemeSelectListener(this, 2, JobAdapter2.this));
            ringtoneLayout.setOnClickListener(new DispatchClickListener(this, 3, JobAdapter2.this));

            deleteLayout.setOnClickListener(new ThemeClickListener(this, 2, JobAdapter2.this));
            checkBox.setOnClickListener(new ClickDispatcher(this, 3, JobAdapter2.this));

        }


    }

    /**
     * Replaces the whole list and redraws every visible row. This drops item animations, which is
     * why the lint warning about notifyDataSetChanged is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateJobs(List<Job> newJobList) {
        this.jobs = newJobList;
        // Must follow the assignment, so that the rebinds it triggers read the new list in
        // getItemCount and onBindViewHolder.
        notifyDataSetChanged();

    }

}
