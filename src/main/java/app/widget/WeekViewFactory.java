package app.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.calendar.DateTextUtils;
import app.category.dao.JobRepositoryImpl;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.utlis.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import todolist.model.Job;

/**
 * Day strip of the week widgets: one yyyy-MM-dd cell per day of the current week, Sunday to
 * Saturday, with a dot on days that have a task, as CalendarWidgetFactory does for the month.
 */
public final class WeekViewFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final ArrayList<String> dates = new ArrayList<>();
    public List<Job> jobs = new ArrayList<>();

    public WeekViewFactory(Context context) {
        this.context = context;
    }

    // Rebuilds the seven days of this week and reads the tasks, on the calling thread
    public final void loadWeek() {
        Calendar calendar = Calendar.getInstance();
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dates.clear();
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(context).jobDao()).getDoneJobs();
    }

    @Override
    public final void onCreate() {
        loadWeek();
    }

    @Override
    public final void onDataSetChanged() {
        loadWeek();
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCount() {
        return dates.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        String date = dates.get(position);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_date_month);
        remoteViews.setTextViewText(R.id.tv_month_week, DateTextUtils.parseDayOfMonth(date));
        // valueWeek 1 (large widget) gives 16sp, otherwise 14sp, as the month grid does
        int textSize = new MyApplication().getPrefInt("valueWeek", 0);
        remoteViews.setTextViewTextSize(R.id.tv_month_week, TypedValue.COMPLEX_UNIT_SP, textSize == 1 ? 16.0F : 14.0F);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        DateTextUtils.styleDayCell(context, remoteViews, date, today, R.id.tv_month_week, "weekBackground");
        // Tasks keep their due date as dd/MM/yyyy
        String[] parts = date.split("-");
        String dueDate = parts[2] + "/" + parts[1] + "/" + parts[0];
        boolean hasJob = false;
        for (Job job : jobs) {
            if (dueDate.equals(job.dateEnd)) {
                hasJob = true;
                break;
            }
        }
        remoteViews.setViewVisibility(R.id.btn_dot, hasJob ? View.VISIBLE : View.GONE);
        return remoteViews;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
