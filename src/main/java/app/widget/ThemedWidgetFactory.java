/*
 * Feeds a list widget the names of all jobs, read synchronously from the job repository into
 * listJob by onCreate and again by onDataSetChanged. Each row shows btn_job only when getPrefInt
 * gives the fifth ListHolder entry for "ListBackground" or for "ListBackgroundLager", and takes
 * its text size from "valueList". An empty listJob still counts as one row, drawn with empty_view.
 * onCreate must run first: getCount, getViewAt, onDataSetChanged and onDestroy throw while listJob
 * or handler is unset.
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

import app.calendar.WidgetPickerDialog;
import app.category.dao.JobRepositoryImpl;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.utlis.MyApplication;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import todolist.model.Job;
import todolist.viewmodel.JobViewModel;

import kotlin.collections.EmptyList;

public final class ThemedWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    /**
     * Only checked against null, as a sign that onCreate ran.
     */
    public Handler handler;
    /**
     * null until onCreate; replaced by a fresh copy at each read.
     */
    public ArrayList listJob;
    public List<Job> entries;
    public JobViewModel jobViewModel;

    public ThemedWidgetFactory(Context context) {
        this.context = context;
        this.entries = EmptyList.INSTANCE;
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
            if (this.listJob != null) {
                // For a non-empty list getCount equals its size, so position indexes listJob
                // directly.
                Job job = (Job) this.listJob.get(position);
                MyApplication myApplication = new MyApplication();
                // Both list background keys default to 0.
                int listBackground = myApplication.getPrefInt("ListBackground", 0);
                MyApplication myApplication2 = new MyApplication();
                int listBackgroundLarge = myApplication2.getPrefInt("ListBackgroundLager", 0);
                // One match is enough: "ListBackground" at 0 with "ListBackgroundLager" equal to
                // entry 4 still shows the button.
                if (listBackground == ((Number) WidgetPickerDialog.ListHolder.getList().get(4)).intValue() || listBackgroundLarge == ((Number) WidgetPickerDialog.ListHolder.getList().get(4)).intValue()) {
                    remoteViews.setViewVisibility(R.id.btn_job, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.btn_job, View.GONE);
                }
                MyApplication myApplication3 = new MyApplication();
                int textSize = myApplication3.getPrefInt("valueList", 0);
                // 0 gives 14sp and 1 gives 16sp; other values keep the layout's size.
                if (textSize == 0) {
                    remoteViews.setTextViewTextSize(R.id.tv_name, TypedValue.COMPLEX_UNIT_SP, 14.0F);
                } else if (textSize == 1) {
                    remoteViews.setTextViewTextSize(R.id.tv_name, TypedValue.COMPLEX_UNIT_SP, 16.0F);
                }
                remoteViews.setTextViewText(R.id.tv_name, job.name);
                return remoteViews;
            }
            Intrinsics.throwUninitializedPropertyAccessException("listJob");
            throw null;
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
        Handler handler = this.handler;
        if (handler != null) {
            // A copy of every job, read on the calling thread.
            this.listJob = new ArrayList(this.jobViewModel.jobRepository.getAllJobs());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    @Override
    public void onDataSetChanged() {
        Handler handler = this.handler;
        if (handler != null) {
            // Re-read in full on each refresh, replacing the old list rather than changing it.
            this.listJob = new ArrayList(this.jobViewModel.jobRepository.getAllJobs());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        Handler handler = this.handler;
        if (handler != null) {
            // Nothing to release: the tasks are read synchronously, with no observer to remove.
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    @Override
    public int getCount() {
        ArrayList listJob = this.listJob;
        // Thrown when the widget host asks for a count before onCreate.
        if (listJob == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listJob");
            throw null;
        }
        // an empty list still takes one row, for the empty view
        return listJob.isEmpty() ? 1 : listJob.size();
    }

    /**
     * hashCode is the callback's, so equals compares callbacks alone; the other object must be
     * both Observer and FunctionAdapter to expose its callback.
     */
    public static final class ThemedObserverAdapter implements Observer, FunctionAdapter {
        /**
         * The wrapped function; onChanged forwards each observed value to it.
         */
        public final Function1 callback;

        public ThemedObserverAdapter(Function1 callback) {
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
