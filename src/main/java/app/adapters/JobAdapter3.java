/*
 * Shows a list of Job records in a RecyclerView, one inflated item_job row per entry in the jobs
 * list, which the adapter stores as the caller passed it rather than copying. onCreateViewHolder
 * inflates a row, and JobViewHolder looks up its views and attaches its click listeners once per
 * holder. onBindViewHolder runs for each position: it stores the Job on the holder, tints the row
 * from the two theme values, and fills the text fields. Both theme values are fixed at
 * construction, so every row gets the same styling. The image theme is applied after the color
 * theme, so it wins wherever both set the checkbox tint.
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

public final class JobAdapter3 extends RecyclerView.Adapter {

    public final CategoryViewModel categoryViewModel;
    /**
     * Backing list shared with the caller; getItemCount and onBindViewHolder read it directly, so
     * the caller's later changes appear only once RecyclerView is notified of them.
     */
    public final List<Job> jobs;
    public final JobViewModel jobViewModel;
    public final Context context;

    /**
     * Selects the checkbox tint in onBindViewHolder; only values 1 through 6 have cases, and any
     * other value leaves the row's views untouched by that switch.
     */
    public final int colorTheme;
    /**
     * Compared against drawable resource ids, not small numbers; a matching id can override the
     * checkbox tint chosen from colorTheme.
     */
    public final int imageTheme;

    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final FragmentManager fragmentManager;

    public final class JobViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;

        /**
         * Reassigned on every bind, so it refers to the Job at the row's latest bound position;
         * the listeners built in the constructor receive this holder rather than a Job.
         */
        public Job job;

        public final TextView textTitle;
        public final TextView textNote;
        public final TextView textDate;
        public final TextView textTime;

        public final LinearLayout ringtoneLayout;
        public final CheckBox checkBox;

        public final LinearLayout itemLayout;
        public final ImageView deleteImage;

        public final ImageView ringtoneImage;
        public final ImageView checkImage;

        public JobViewHolder(View itemView) {
            super(itemView);

            // Ánh xạ các thành phần trong item layout
            View title = itemView.findViewById(R.id.textviewTen);
            // Each lookup throws at holder creation if item_job lacks the id, instead of failing
            // later during a bind.
            Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
            this.textTitle = (TextView)title;
            View note = itemView.findViewById(R.id.textviewNote);
            Intrinsics.checkNotNullExpressionValue(note, "findViewById(...)");
            this.textNote = (TextView)note;
            View date = itemView.findViewById(R.id.textviewDate);
            Intrinsics.checkNotNullExpressionValue(date, "findViewById(...)");
            this.textDate = (TextView)date;
            View time = itemView.findViewById(R.id.textviewTime);
            Intrinsics.checkNotNullExpressionValue(time, "findViewById(...)");
            this.textTime = (TextView)time;
            View deleteView = itemView.findViewById(R.id.imageviewDelete);
            Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
            // The delete container is kept only as a local, because after its listener is attached
            // the holder never touches it again.
            LinearLayout deleteLayout = (LinearLayout)deleteView;
            View ringtoneView = itemView.findViewById(R.id.img_ringtone);
            Intrinsics.checkNotNullExpressionValue(ringtoneView, "findViewById(...)");
            this.ringtoneLayout = (LinearLayout)ringtoneView;
            View checkBoxView = itemView.findViewById(R.id.checkbox_id);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "findViewById(...)");
            this.checkBox = (CheckBox)checkBoxView;
            View itemLayoutView = itemView.findViewById(R.id.linear_item_job);
            Intrinsics.checkNotNullExpressionValue(itemLayoutView, "findViewById(...)");
            this.itemLayout = (LinearLayout)itemLayoutView;
            View deleteImageView = itemView.findViewById(R.id.img_delete_job);
            Intrinsics.checkNotNullExpressionValue(deleteImageView, "findViewById(...)");
            this.deleteImage = (ImageView)deleteImageView;
            View ringtoneImageView = itemView.findViewById(R.id.img_ringtone_job);
            Intrinsics.checkNotNullExpressionValue(ringtoneImageView, "findViewById(...)");
            this.ringtoneImage = (ImageView)ringtoneImageView;
            View checkImageView = itemView.findViewById(R.id.img_check_job);
            Intrinsics.checkNotNullExpressionValue(checkImageView, "findViewById(...)");
            this.checkImage = (ImageView)checkImageView;

            // Listeners are created once per holder, not once per bind, and each one receives this
            // holder and the enclosing adapter; the numeric argument is passed through unchanged.
            itemView.setOnClickListener(new ThemeSelectListener(this, 3, JobAdapter3.this));
            ringtoneLayout.setOnClickListener(new DispatchClickListener(this, 4, JobAdapter3.this));
            deleteLayout.setOnClickListener(new ThemeClickListener(this, 3, JobAdapter3.this));
            checkBox.setOnClickListener(new ClickDispatcher(this, 4, JobAdapter3.this));
        }
    }

    /**
     * jobs is stored as given, and colorTheme and imageTheme stay fixed for the adapter's
     * lifetime.
     */
    public JobAdapter3(CategoryViewModel categoryViewModel, ArrayList jobs, JobViewModel jobViewModel, Context context, int colorTheme, int imageTheme, FragmentManager fragmentManager) {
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
        // One row per Job; an empty list shows no rows.
        return this.jobs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a JobViewHolder.
        JobAdapter3.JobViewHolder holder = (JobAdapter3.JobViewHolder)viewHolder;
        Job job = this.jobs.get(position);
        Intrinsics.checkNotNullParameter(job, "job");
        holder.job  = job;
        // Cases 1 and 2 share a tint, and every listed case sets the same transparent row
        // background; any other value changes nothing here, so a recycled row keeps the styling it
        // already had.
        switch (this.colorTheme) {
            case 1:
            case 2:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorPrimaryDarkBlue)));
                break;
            case 3:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeBlue)));
                break;
            case 4:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeYellow)));
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeYellow)));
                break;
            case 5:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeRed)));
                break;
            case 6:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themePink)));
                break;
            default:
                break;
        }

        // Runs after the color switch. For example, colorTheme 3 with imageTheme ic_background_h8
        // ends with colorPurpleCategoryChecked on the checkbox, not themeBlue.
        int imageTheme = this.imageTheme;
        if (imageTheme != R.drawable.ic_background_h8) {
            if (imageTheme != R.drawable.ic_new_background_1) {
                switch (imageTheme) {
                    case R.drawable.ic_backgroud_h11:
                        holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeGreenDark4)));
                        break;
                    case R.drawable.ic_backgroud_h17:
                        holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorNewPurpleCategory)));
                        break;
                    case R.drawable.ic_backgroud_h2:
                        // This case keeps the checkbox tint from colorTheme and instead recolors
                        // the ringtone, check and delete icons deepBlue; SRC_IN keeps each icon's
                        // shape and replaces its color.
                        ImageView icon = holder.ringtoneImage;
                        Context ringtoneContext = holder.ringtoneLayout.getContext();
                        icon.setColorFilter(ContextCompat.getColor(ringtoneContext, R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                        icon = holder.checkImage;
                        Context layoutContext = holder.ringtoneLayout.getContext();
                        icon.setColorFilter(ContextCompat.getColor(layoutContext, R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                        icon = holder.deleteImage;
                        layoutContext = holder.ringtoneLayout.getContext();
                        icon.setColorFilter(ContextCompat.getColor(layoutContext, R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                        break;
                    default:
                        break;
                }
            } else {
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorNewPurpleCategory)));
            }
        } else {
            holder.checkBox.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorPurpleCategoryChecked)));
        }

        // A null or empty note hides the view with GONE, so it takes no space in the row.
        String note = job.note;
        boolean noteEmpty;
        if (note != null && note.length() != 0) {
            noteEmpty = false;
        } else {
            noteEmpty = true;
        }

        TextView noteView = holder.textNote;
        if (!noteEmpty) {
            noteView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(note);
            String noteText;
            // Notes longer than four characters are cut to a short preview: "Groceries" becomes
            // "Groc...", while "Milk" is shown as is.
            if (note.length() > 4) {
                noteText = StringsKt.take(note, 4) + "...";
            } else {
                noteText = note;
            }

            noteView.setText(noteText);
        } else {
            noteView.setVisibility(View.GONE);
        }

        // Name, end date and end time are shown as stored, with no formatting applied.
        TextView textView = holder.textTitle;
        textView.setText(job.name);
        textView = holder.textDate;
        textView.setText(job.dateEnd);
        textView = holder.textTime;
        textView.setText(job.timeEnd);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false);
        Intrinsics.checkNotNull(view);
        return this.new JobViewHolder(view);
    }


}
