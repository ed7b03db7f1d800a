/*
 * Binds a list of Job objects to rows inflated from item_job, filling in the title, a shortened
 * note, the end date and the end time. Each bind first applies the checkbox tint and background
 * for colorStyle, then lets themeId override the tint. It then marks done jobs with a checked box,
 * strike-through text and colorCancel icons, and undoes all three for other jobs. Every holder
 * keeps the Job it last bound in its job field and registers four click listeners that receive the
 * holder and this adapter, so they act on the row's current job.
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

public final class JobAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list passed to the constructor, not a copy, so the caller's later changes show
     * after a notify call.
     */
    public final List<Job> jobs;
    public final CategoryViewModel categoryViewModel;
    public final JobViewModel jobViewModel;
    public final Context context;
    /**
     * Values 1 to 6 choose a checkbox tint and the transparent row background; any other value
     * sets neither.
     */
    public final int colorStyle;
    /**
     * Compared with drawable resource ids; a match overrides the tint chosen by colorStyle.
     */
    public final int themeId;
    public final FragmentManager fragmentManager;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    public JobAdapter(CategoryViewModel categoryViewModel, ArrayList jobList, JobViewModel jobViewModel, Context context, int colorStyle, int themeId, FragmentManager fragmentManager) {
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
        JobViewHolder jobViewHolder = (JobViewHolder) viewHolder;
        // RecyclerView only passes positions from 0 to getItemCount() - 1 for this list.
        Job job = this.jobs.get(position);
        Intrinsics.checkNotNullParameter(job, "job");
        // Updated on every bind so that listeners reading holder.job see the job now shown, not
        // one from before recycling.
        jobViewHolder.job = job;
        JobAdapter jobAdapter = jobViewHolder.outer;
        int colorStyle = jobAdapter.colorStyle;
        Context context = jobAdapter.context;
        LinearLayout itemLayout = jobViewHolder.itemLayout;
        // There is no default case: with colorStyle 0, for example, the background and tint stay
        // as the inflated layout or an earlier bind left them.
        switch (colorStyle) {
            case 1:
            case 2:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryDarkBlue)));
                break;
            case 3:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeBlue)));
                break;
            case 4:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeYellow)));
                jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeYellow)));
                break;
            case 5:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeRed)));
                break;
            case 6:
                itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themePink)));
                break;
        }
        int themeId = jobAdapter.themeId;
        // Runs after the switch, so colorStyle 3 with themeId ic_backgroud_h11 ends with the
        // themeGreenDark4 tint. Ids that match no branch keep the colorStyle tint.
        if (themeId == R.drawable.ic_backgroud_h11) {
            jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.themeGreenDark4)));
        } else if (themeId == R.drawable.ic_backgroud_h17 || themeId == R.drawable.ic_new_background_1) {
            jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorNewPurpleCategory)));
        } else if (themeId == R.drawable.ic_backgroud_h2 || themeId == R.drawable.ic_backgroud_h5) {
            jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimaryDarkBlue)));
        } else if (themeId == R.drawable.ic_background_h8) {
            jobViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getColor(R.color.colorPurpleCategoryChecked)));
        }
        String note = job.note;
        // A null or empty note hides the view with GONE, so it takes no space in the row.
        if (note == null || note.length() == 0) {
            jobViewHolder.noteView.setVisibility(View.GONE);
        } else {
            jobViewHolder.noteView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(note);
            // Keeps the first four characters and adds an ellipsis: "groceries" becomes "groc...",
            // while "milk" is shown unchanged.
            if (note.length() > 4) {
                note = StringsKt.take(note, 4) + "...";
            }
            jobViewHolder.noteView.setText(note);
        }
        jobViewHolder.titleView.setText(job.name);
        jobViewHolder.dateView.setText(job.dateEnd);
        jobViewHolder.timeView.setText(job.timeEnd);
        // areEqual is null-safe, so a null status counts as not done.
        if (Intrinsics.areEqual(job.status, "done")) {
            jobViewHolder.checkBox.setChecked(true);
            // OR adds the strike-through flag without dropping other paint flags already set.
            jobViewHolder.titleView.setPaintFlags(jobViewHolder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            jobViewHolder.noteView.setPaintFlags(jobViewHolder.noteView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            jobViewHolder.dateView.setPaintFlags(jobViewHolder.dateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            jobViewHolder.timeView.setPaintFlags(jobViewHolder.timeView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // SRC_IN replaces each icon's colours with colorCancel while keeping the transparency
            // of its shape.
            jobViewHolder.deleteImage.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
            jobViewHolder.ringtoneImage.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
            jobViewHolder.checkImage.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN);
        } else {
            // A reused row may still carry the marks of a done job it showed before.
            jobViewHolder.checkBox.setChecked(false);
            // AND with the inverted flag clears only strike-through and leaves the other paint
            // flags intact.
            jobViewHolder.titleView.setPaintFlags(jobViewHolder.titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            jobViewHolder.noteView.setPaintFlags(jobViewHolder.noteView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            jobViewHolder.dateView.setPaintFlags(jobViewHolder.dateView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            jobViewHolder.timeView.setPaintFlags(jobViewHolder.timeView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Clearing the filter restores each icon's own drawable colours.
            jobViewHolder.deleteImage.clearColorFilter();
            jobViewHolder.ringtoneImage.clearColorFilter();
            jobViewHolder.checkImage.clearColorFilter();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false);
        Intrinsics.checkNotNull(view);
        return new JobViewHolder(view);
    }

    /**
     * Suppresses the lint check about passing colour resource ids for the whole holder class.
     */
    @SuppressLint("ResourceAsColor")
    public final class JobViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView noteView;
        public final TextView dateView;
        public final TextView timeView;
        public final CheckBox checkBox;
        public final LinearLayout itemLayout;
        public final ImageView deleteImage;
        public final ImageView ringtoneImage;
        public final ImageView checkImage;
        public final JobAdapter outer;
        /**
         * Null until the holder's first bind.
         */
        public Job job;

        public JobViewHolder(View view) {
            super(view);
            this.outer = JobAdapter.this;
            // Each lookup is checked, so an id missing from item_job makes construction throw.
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
            // The delete and ringtone containers are kept only as locals, because they are needed
            // just to attach listeners.
            final LinearLayout deleteLayout = (LinearLayout) deleteView;
            View ringtoneView = view.findViewById(R.id.img_ringtone);
            Intrinsics.checkNotNullExpressionValue(ringtoneView, "findViewById(...)");
            final LinearLayout ringtoneContainer = (LinearLayout) ringtoneView;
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
            // The row, ringtone container and delete container listeners get the holder, mode 0
            // and this adapter; JobStatusAdapter passes mode 1 to the same classes.
            view.setOnClickListener(new ThemeClickListener(this, 0, JobAdapter.this));
            ringtoneContainer.setOnClickListener(new ClickDispatcher(this, 0, JobAdapter.this));
            deleteLayout.setOnClickListener(new ThemeSelectListener(this, 0, JobAdapter.this));
            // The argument order differs here: adapter first, holder last, with mode 1.
            // JobStatusAdapter passes its holder first with mode 2.
            this.checkBox.setOnClickListener(new DispatchClickListener(JobAdapter.this, 1, this));
        }
    }
}
