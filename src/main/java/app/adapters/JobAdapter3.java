package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * Adapter that shows one item_job row per Job in the jobs list. Rows are themed from two values
 * fixed at construction: colorTheme, a number from 1 to 6, and imageTheme, a drawable resource id.
 */
public final class JobAdapter3 extends RecyclerView.Adapter {

    public final CategoryViewModel categoryViewModel;
    public final List<Job> jobs;
    public final JobViewModel jobViewModel;
    public final Context context;

    public final int colorTheme;
    public final int imageTheme;

    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final FragmentManager fragmentManager;

    /**
     * Holds the views of one item_job row. The job field is reassigned on every bind, so it always
     * names the job this row currently shows.
     */
    public final class JobViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;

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
            View var5 = itemView.findViewById(R.id.textviewTen);
            Intrinsics.checkNotNullExpressionValue(var5, "findViewById(...)");
            this.textTitle = (TextView)var5;
            View var6 = itemView.findViewById(R.id.textviewNote);
            Intrinsics.checkNotNullExpressionValue(var6, "findViewById(...)");
            this.textNote = (TextView)var6;
            View var7 = itemView.findViewById(R.id.textviewDate);
            Intrinsics.checkNotNullExpressionValue(var7, "findViewById(...)");
            this.textDate = (TextView)var7;
            View var8 = itemView.findViewById(R.id.textviewTime);
            Intrinsics.checkNotNullExpressionValue(var8, "findViewById(...)");
            this.textTime = (TextView)var8;
            View var9 = itemView.findViewById(R.id.imageviewDelete);
            Intrinsics.checkNotNullExpressionValue(var9, "findViewById(...)");
            LinearLayout deleteLayout = (LinearLayout)var9;
            View var10 = itemView.findViewById(R.id.img_ringtone);
            Intrinsics.checkNotNullExpressionValue(var10, "findViewById(...)");
            this.ringtoneLayout = (LinearLayout)var10;
            View var11 = itemView.findViewById(R.id.checkbox_id);
            Intrinsics.checkNotNullExpressionValue(var11, "findViewById(...)");
            this.checkBox = (CheckBox)var11;
            View var12 = itemView.findViewById(R.id.linear_item_job);
            Intrinsics.checkNotNullExpressionValue(var12, "findViewById(...)");
            this.itemLayout = (LinearLayout)var12;
            View var13 = itemView.findViewById(R.id.img_delete_job);
            Intrinsics.checkNotNullExpressionValue(var13, "findViewById(...)");
            this.deleteImage = (ImageView)var13;
            View var14 = itemView.findViewById(R.id.img_ringtone_job);
            Intrinsics.checkNotNullExpressionValue(var14, "findViewById(...)");
            this.ringtoneImage = (ImageView)var14;
            View var15 = itemView.findViewById(R.id.img_check_job);
            Intrinsics.checkNotNullExpressionValue(var15, "findViewById(...)");
            this.checkImage = (ImageView)var15;

            // The listeners get the holder, not a Job, because job is still unset at this point. A
            // click therefore reads holder.job as it is when clicked, which is the job most
            // recently bound to this row.
            itemView.setOnClickListener(new ThemeSelectListener((Object)this, 3, (Object)JobAdapter3.this));
            ringtoneLayout.setOnClickListener(new DispatchClickListener((Object)this, 4, (Object)JobAdapter3.this));
            deleteLayout.setOnClickListener(new ThemeClickListener((Object)this, 3, (Object)JobAdapter3.this));
            checkBox.setOnClickListener(new ClickDispatcher((Object)this, 4, (Object)JobAdapter3.this));
        }
    }

    /**
     * The jobs list is stored as passed, not copied. If the caller changes it, the RecyclerView
     * must be notified or rows and getItemCount will drift apart.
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
        return this.jobs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder K, int position) {
        JobAdapter3.JobViewHolder holder = (JobAdapter3.JobViewHolder)K;
        Job job = this.jobs.get(position);
        // A null entry in jobs fails here, before the row is touched.
        Intrinsics.checkNotNullParameter(job, "job");
        holder.job  = job;
        CompoundButton var10000;
        // Themes 1 and 2 look the same. Any value outside 1 to 6 leaves the layout's own
        // background and checkbox tint in place.
        switch (this.colorTheme) {
            case 1:
            case 2:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                var10000 = (CompoundButton)holder.checkBox;
                var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorPrimaryDarkBlue)));
                break;
            case 3:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                var10000 = (CompoundButton)holder.checkBox;
                var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeBlue)));
                break;
            case 4:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                var10000 = (CompoundButton)holder.checkBox;
                var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeYellow)));
                var10000 = (CompoundButton)holder.checkBox;
                var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeYellow)));
                break;
            case 5:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                var10000 = (CompoundButton)holder.checkBox;
                var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeRed)));
                break;
            case 6:
                holder.itemLayout.setBackgroundResource(R.drawable.background_button_widget_app_transparent);
                var10000 = (CompoundButton)holder.checkBox;
                var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themePink)));
                break;
            default:
                break;
        }

        // The image theme is applied after the colour theme, so its checkbox tint wins whenever
        // both set one. The h2 case only tints the icons, so the colour theme's checkbox tint is
        // kept there.
        int var5 = this.imageTheme;
        if (var5 != R.drawable.ic_background_h8) {
            if (var5 != R.drawable.ic_new_background_1) {
                switch (var5) {
                    case R.drawable.ic_backgroud_h11:
                        var10000 = (CompoundButton)holder.checkBox;
                        var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.themeGreenDark4)));
                        break;
                    case R.drawable.ic_backgroud_h17:
                        var10000 = (CompoundButton)holder.checkBox;
                        var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorNewPurpleCategory)));
                        break;
                    case R.drawable.ic_backgroud_h2:
                        ImageView var6 = holder.ringtoneImage;
                        Context var10 = holder.ringtoneLayout.getContext();
                        // SRC_IN replaces the icon's colour but keeps its alpha, so the icon shape
                        // stays the same.
                        var6.setColorFilter(ContextCompat.getColor(var10, R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                        var6 = holder.checkImage;
                        Context var15 = holder.ringtoneLayout.getContext();
                        var6.setColorFilter(ContextCompat.getColor(var15, R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                        var6 = holder.deleteImage;
                        var15 = holder.ringtoneLayout.getContext();
                        var6.setColorFilter(ContextCompat.getColor(var15, R.color.deepBlue), PorterDuff.Mode.SRC_IN);
                        break;
                    default:
                        break;
                }
            } else {
                var10000 = (CompoundButton)holder.checkBox;
                var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorNewPurpleCategory)));
            }
        } else {
            var10000 = (CompoundButton)holder.checkBox;
            var10000.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorPurpleCategoryChecked)));
        }

        String var16 = job.note;
        boolean var17;
        // A null note and an empty note are treated alike: both hide the note view.
        if (var16 != null && var16.length() != 0) {
            var17 = false;
        } else {
            var17 = true;
        }

        TextView var18 = holder.textNote;
        if (var17 ^ true) {
            var18.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(var16);
            String var19;
            // Notes longer than four characters are cut to four characters plus "...". For
            // example, "Groceries" shows as "Groc...". A note of exactly four characters is shown
            // whole.
            if (var16.length() > 4) {
                var19 = StringsKt.take(var16, 4) + "...";
            } else {
                var19 = var16;
            }

            var18.setText(var19);
        } else {
            var18.setVisibility(View.GONE);
        }

        TextView var20 = holder.textTitle;
        var20.setText(job.name);
        var20 = holder.textDate;
        var20.setText(job.dateEnd);
        var20 = holder.textTime;
        var20.setText(job.timeEnd);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false);
        Intrinsics.checkNotNull(view);
        return this.new JobViewHolder(view);
    }


}
