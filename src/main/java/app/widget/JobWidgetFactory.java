/*
 * Feeds a list widget the names of jobs whose dateEnd matches today's date in dd/MM/yyyy form.
 * onCreate builds the view model and main-looper handler, computes today and reads the matching
 * jobs synchronously into listJob; onDataSetChanged recomputes today and reads again, so a new day
 * shows on the next refresh. When listJob is empty, getCount reports one row and getViewAt returns
 * the empty_view layout for it. onCreate must run before getCount, getViewAt and onDataSetChanged,
 * which throw while listJob or handler is unset.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.lifecycle.Observer;

import app.category.dao.JobRepositoryImpl;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.utlis.MyApplication;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import todolist.model.Job;
import todolist.viewmodel.JobViewModel;

import kotlin.collections.EmptyList;

public final class JobWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    /**
     * onDataSetChanged only checks it against null, to confirm onCreate ran.
     */
    public Handler handler;
    /**
     * null until onCreate; replaced by a fresh copy at each read.
     */
    public ArrayList listJob;
    public List<Job> entries;
    public JobViewModel jobViewModel;
    /**
     * Empty until onCreate, then today's date as dd/MM/yyyy, the key passed to getJobsByDateEnd.
     */
    public String today;

    public JobWidgetFactory(Context context) {
        this.context = context;
        this.entries = EmptyList.INSTANCE;
        this.today = "";
    }

    @Override
    @SuppressLint("RemoteViewLayout")
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.item_list);
        if (this.listJob == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listJob");
            throw null;
        } else if (this.listJob.isEmpty()) {
            // The single row getCount reports for an empty list gets the empty layout.
            return new RemoteViews(this.context.getPackageName(), R.layout.empty_view);
        } else {
            remoteViews.setViewVisibility(R.id.tv_name, View.VISIBLE);
            if (this.listJob == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listJob");
                throw null;
            }
            // For a non-empty list getCount equals its size, so position indexes listJob directly.
            Job job = (Job) this.listJob.get(position);
            MyApplication myApplication = new MyApplication();
            int textSize = myApplication.getPrefInt("valueList", 0);
            // 0 gives 14sp and 1 gives 16sp; other values keep the layout's size.
            if (textSize == 0) {
                remoteViews.setTextViewTextSize(R.id.tv_name, TypedValue.COMPLEX_UNIT_SP, 14.0F);
            } else if (textSize == 1) {
                remoteViews.setTextViewTextSize(R.id.tv_name, TypedValue.COMPLEX_UNIT_SP, 16.0F);
            }
            remoteViews.setTextViewText(R.id.tv_name, job.name);
            return remoteViews;
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts can come back: item_list and empty_view.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
        ArrayList arrayList = new ArrayList();
        // listJob is non-null even before the read below.
        this.listJob = arrayList;
        this.jobViewModel = new JobViewModel(new JobRepositoryImpl(AppDatabase.companion.getDatabase(this.context).jobDao()));
        this.handler = new Handler(Looper.getMainLooper());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar now = Calendar.getInstance();
        this.today = simpleDateFormat.format(now.getTime());
        Handler handler = this.handler;
        if (handler != null) {
            // Copied into a new ArrayList that getCount and getViewAt index.
            this.listJob = new ArrayList(this.jobViewModel.jobRepository.getJobsByDateEnd(this.today));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    @Override
    public void onDataSetChanged() {
        // Recomputed each refresh, so after midnight the next refresh asks for the new day's jobs.
        this.today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        Handler handler = this.handler;
        if (handler != null) {
            // Replaces listJob with a new list instead of changing the old one.
            this.listJob = new ArrayList(this.jobViewModel.jobRepository.getJobsByDateEnd(this.today));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        // Nothing to release: the tasks are read synchronously, with no observer to remove.
    }

    @Override
    public int getCount() {
        ArrayList listJob = this.listJob;
        if (listJob == null) {
            // Thrown when the widget host asks for a count before onCreate.
            Intrinsics.throwUninitializedPropertyAccessException("listJob");
            throw null;
        }
        // an empty list still takes one row, for the empty view
        return listJob.isEmpty() ? 1 : listJob.size();
    }

    /**
     * Adapts a Function1 to an Observer; equals and hashCode follow the callback alone, so
     * adapters wrapping one function compare equal.
     */
    public static final class JobObserverAdapter implements Observer, FunctionAdapter {
        public final Function1 callback;

        public JobObserverAdapter(Function1 callback) {
            this.callback = callback;
        }

        @Override
        public final void onChanged(Object obj) {
            this.callback.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            // FunctionAdapter exposes the other callback; Observer limits matches to adapters of
            // this kind.
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }
            return Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final Function1 getFunctionDelegate() {
            return this.callback;
        }

        @Override
        public final int hashCode() {
            return this.callback.hashCode();
        }
    }
}
