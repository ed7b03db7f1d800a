/*
 * Binds Job objects to the same item_job rows as JobAdapter and uses the same colorStyle and note
 * rules. Binding fills in only colours, note, title, date and time; the checkbox state and
 * strike-through are not set from the job's status. The themeId chain differs for ic_backgroud_h2,
 * which tints the ringtone, check and delete icons deepBlue instead of the checkbox. Holders keep
 * their last bound Job and register the shared listener classes with modes 1 and 2, passing the
 * holder first.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import todolist.model.Job;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.JobViewModel;

/**
 * colorStyle and themeId are fixed at construction, so a different look needs a new adapter.
 */
public final class JobStatusAdapter extends RecyclerView.Adapter {
    /**
     * The constructor's list itself, not a copy, so the caller's changes show after a notify call.
     */
    public final List<Job> jobs;
    public final CategoryViewModel categoryViewModel;
    public final JobViewModel jobViewModel;
    /**
     * Used to resolve tint colours during binding.
     */
    public final Context context;
    public final int colorStyle;
    /**
     * A drawable resource id compared in onBindViewHolder; a match overrides the colorStyle tint,
     * except ic_backgroud_h2, which tints icons instead.
     */
    public final int themeId;
    public final FragmentManager fragmentManager;
    /**
     * Left null by the constructor until assigned.
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    public JobStatusAdapter(CategoryViewModel categoryViewModel, ArrayList jobList, JobViewModel jobViewModel, Context context, int colorStyle, int themeId, FragmentManager fragmentManager) {
        this.categoryViewModel = categoryViewModel;
        this.jobs = jobList;
        this.jobViewModel = jobViewModel;
        this.context = context;
        this.colorStyle = colorStyle;
        this.themeId = themeId;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final int getItemCount() {
        return this.jobs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JobStatusViewHolder jobStatusViewHolder = (JobStatusViewHolder) viewHolder;
        // The position lies from 0 to getItemCount() - 1 for the current list.
        Job job = this.jobs.get(position);
        Intrinsics.checkNotNullParameter(job, "job");
        // Refreshed on each bind so the holder's listeners act on the job currently shown.
        jobStatusViewHolder.job = job;
        JobStatusAdapter jobStatusAdapter = jobStatusViewHolder.outer;
        int colorStyle = jobStatusAdapter.colorStyle;
        Context context = jobStatusAdapter.context;
        LinearLayout itemLayout = jobStatusViewHolder.itemLayout;
        // Values 1 to 6 set the transparent background and a checkbox tint; any other value, such
        // as 0, changes neither.
        switch (colorStyle) {
            case 1:
            case 2:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryDarkBlue)));
                break;
            case 3:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeBlue)));
                break;
            case 4:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeYellow)));
                jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeYellow)));
                break;
            case 5:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeRed)));
                break;
            case 6:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themePink)));
                break;
        }
        // Checked after the switch, so a matching themeId decides the final tint. ic_backgroud_h2
        // and ic_backgroud_h5 are handled separately here.
        int themeId = jobStatusAdapter.themeId;
        if (themeId == R.drawable.ic_backgroud_h11) {
            jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeGreenDark4)));
        } else if (themeId == R.drawable.ic_backgroud_h17 || themeId == R.drawable.ic_new_background_1) {
            jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorNewPurpleCategory)));
        } else if (themeId == R.drawable.ic_backgroud_h2) {
            // For ic_backgroud_h2 the checkbox keeps its colorStyle tint, and the three icons get
            // deepBlue with SRC_IN, resolved through ringtoneLayout's context.
            jobStatusViewHolder.ringtoneImage.setColorFilter(ContextCompat.getColor(jobStatusViewHolder.ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
            jobStatusViewHolder.checkImage.setColorFilter(ContextCompat.getColor(jobStatusViewHolder.ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
            jobStatusViewHolder.deleteImage.setColorFilter(ContextCompat.getColor(jobStatusViewHolder.ringtoneLayout.getContext(), R.color.deepBlue), PorterDuff.Mode.SRC_IN);
        } else if (themeId == R.drawable.ic_backgroud_h5) {
            jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryDarkBlue)));
        } else if (themeId == R.drawable.ic_background_h8) {
            jobStatusViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPurpleCategoryChecked)));
        }
        String note = job.note;
        // With a null or empty note, the view is GONE and takes no space.
        if (note == null || note.length() == 0) {
            jobStatusViewHolder.noteView.setVisibility(View.GONE);
        } else {
            jobStatusViewHolder.noteView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(note);
            // For example, "appointment" becomes "appo..."; notes of four characters or fewer show
            // in full.
            if (note.length() > 4) {
                note = StringsKt.take(note, 4) + "...";
            }
            jobStatusViewHolder.noteView.setText(note);
        }
        // Values go straight to the views; a null name, date or time shows as empty text.
        jobStatusViewHolder.titleView.setText(job.name);
        jobStatusViewHolder.dateView.setText(job.dateEnd);
        jobStatusViewHolder.timeView.setText(job.timeEnd);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching; RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false);
        Intrinsics.checkNotNull(view);
        return new JobStatusViewHolder(view);
    }

    public final class JobStatusViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView noteView;
        public final TextView dateView;
        public final TextView timeView;
        public final CheckBox checkBox;
        public final LinearLayout itemLayout;
        public final ImageView deleteImage;
        public final ImageView ringtoneImage;
        public final ImageView checkImage;
        /**
         * Kept as a field, unlike in JobAdapter, because binding uses its context to resolve
         * deepBlue.
         */
        public final LinearLayout ringtoneLayout;
        public final JobStatusAdapter outer;
        /**
         * Null until the first bind.
         */
        public Job job;

        public JobStatusViewHolder(View view) {
            super(view);
            this.outer = JobStatusAdapter.this;
            // Every lookup is checked, so a layout lacking any of these ids fails at construction.
            View title = view.findViewById(R.id.textviewTen);
            Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
            this.titleView = (TextView) title;
            View note = view.findViewById(R.id.textviewNote);
            Intrinsics.checkNotNullExpressionValue(note, "findViewById(...)");
            this.noteView = (TextView) note;
            View date = view.findViewById(R.id.textviewDate);
            Intrinsics.checkNotNullExpressionValue(date, "findViewById(...)");
            this.dateView = (TextView) date;
            View time = view.findViewById(R.id.textviewTime);
            Intrinsics.checkNotNullExpressionValue(time, "findViewById(...)");
            this.timeView = (TextView) time;
            View deleteView = view.findViewById(R.id.imageviewDelete);
            Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
            // The delete container is only a local, needed just to attach its listener.
            final LinearLayout deleteLayout = (LinearLayout) deleteView;
            View ringtoneView = view.findViewById(R.id.img_ringtone);
            Intrinsics.checkNotNullExpressionValue(ringtoneView, "findViewById(...)");
            this.ringtoneLayout = (LinearLayout) ringtoneView;
            View checkBoxView = view.findViewById(R.id.checkbox_id);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "findViewById(...)");
            this.checkBox = (CheckBox) checkBoxView;
            View itemLayoutView = view.findViewById(R.id.linear_item_job);
            Intrinsics.checkNotNullExpressionValue(itemLayoutView, "findViewById(...)");
            this.itemLayout = (LinearLayout) itemLayoutView;
            View deleteImageView = view.findViewById(R.id.img_delete_job);
            Intrinsics.checkNotNullExpressionValue(deleteImageView, "findViewById(...)");
            this.deleteImage = (ImageView) deleteImageView;
            View ringtoneImageView = view.findViewById(R.id.img_ringtone_job);
            Intrinsics.checkNotNullExpressionValue(ringtoneImageView, "findViewById(...)");
            this.ringtoneImage = (ImageView) ringtoneImageView;
            View checkImageView = view.findViewById(R.id.img_check_job);
            Intrinsics.checkNotNullExpressionValue(checkImageView, "findViewById(...)");
            this.checkImage = (ImageView) checkImageView;
            // Mode 1 goes to the three listener classes that JobAdapter builds with mode 0, and
            // each one gets the holder and this adapter.
            view.setOnClickListener(new ThemeClickListener(this, 1, JobStatusAdapter.this));
            this.ringtoneLayout.setOnClickListener(new ClickDispatcher(this, 1, JobStatusAdapter.this));
            deleteLayout.setOnClickListener(new ThemeSelectListener(this, 1, JobStatusAdapter.this));
            // The holder comes first and the mode is 2 here, whereas JobAdapter passes its adapter
            // first with mode 1.
            this.checkBox.setOnClickListener(new DispatchClickListener(this, 2, JobStatusAdapter.this));
        }
    }
}
