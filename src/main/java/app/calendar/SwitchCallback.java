/*
 * Implements one Function1 callback type whose kind field picks one of six unrelated result
 * handlers, with payload holding the object that handler works on. Kinds 0 to 4 set a spinner
 * position, resume an in-progress immediate app update, raise a boolean flag, refill the
 * category-management list and rename categories before restarting the main screen. Any other kind
 * schedules reminder work for upcoming jobs. Each branch casts payload and result to its own
 * types, so the caller must pair kind and payload correctly or get a ClassCastException. Every
 * branch returns Unit.INSTANCE.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.elveBex.todolist.util.JsonConverter;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ManageCategoryActivity;
import com.elveBex.todolist.workmanager.JobWorker;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.adapters.CategoryAdapter;
import app.calendar2.HomeFragment;
import app.calendar2.JobDateComparator;
import app.calendar2.LanguageDialogFragment;
import app.category.dao.CategoryDao;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import todolist.model.Category;
import todolist.model.Job;
import todolist.viewmodel.CategoryViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SwitchCallback implements Function1 {
    /**
     * Branch selector: 0 to 4 pick their own handlers, and every other value falls to the
     * job-scheduling default.
     */
    public final int kind;
    public final Object payload;

    public SwitchCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                Spinner spinner = (Spinner) payload;
                Integer position = (Integer) result;
                // A null position throws NullPointerException here instead of failing later when
                // it is unboxed for setSelection.
                Intrinsics.checkNotNull(position);
                spinner.setSelection(position);
                return Unit.INSTANCE;
            case 1:
                Activity activity = (Activity) payload;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The stored update is resumed only when one is in progress; any other value
                // does nothing.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // The update manager is a static field that must be set before this callback
                    // runs; if it is null, Kotlin's uninitialized-property exception is thrown.
                    AppUpdateManager appUpdateManager = AppHolder.appUpdateManager;
                    if (appUpdateManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    try {
                        // The outcome of the update flow reaches the activity's result callback
                        // under request code 42.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 42);
                    } catch (IntentSender.SendIntentException e) {
                        // invoke cannot declare checked exceptions, so a failed send is rethrown
                        // unchecked.
                        throw new RuntimeException(e);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Ref.BooleanRef check = (Ref.BooleanRef) payload;
                // The list's contents are not read; only the fact that the callback ran matters.
                List updates = (List) result;
                Intrinsics.checkNotNullParameter(check, "$check");
                // The flag lives in a shared Ref, so the code that created it sees true once this
                // callback has run.
                check.element = true;
                return Unit.INSTANCE;
            case 3:
                ManageCategoryActivity manageCategoryActivity = (ManageCategoryActivity) payload;
                List newCategories = (List) result;
                Intrinsics.checkNotNullParameter(manageCategoryActivity, "this$0");
                ArrayList listCategory = manageCategoryActivity.listCategory;
                if (listCategory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCategory");
                    throw null;
                }
                // The activity's existing list object is emptied and refilled rather than
                // replaced, so anything holding a reference to it sees the new contents.
                listCategory.clear();
                ArrayList refilled = manageCategoryActivity.listCategory;
                if (refilled == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCategory");
                    throw null;
                }
                refilled.addAll(newCategories);
                RecyclerView recyclerView = manageCategoryActivity.recyclerCategories;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerCategories");
                    throw null;
                }
                CategoryAdapter categoryAdapter = manageCategoryActivity.categoryAdapter;
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryManageAdapter");
                    throw null;
                }
                // Re-attaching the adapter makes the RecyclerView discard its current rows and lay
                // them out again.
                recyclerView.setAdapter(categoryAdapter);
                return Unit.INSTANCE;
            case 4:
                LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) payload;
                List<Category> allCategories = (List) result;
                Intrinsics.checkNotNullParameter(languageDialogFragment, "this$0");
                Intrinsics.checkNotNull(allCategories);
                // The index only counts iterations; the overflow check throws if it ever wraps
                // negative.
                int index = 0;
                for (Category category : allCategories) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // The four default categories (ids 1 to 4, created first) get fixed names; any
                    // other category has its stored name written back unchanged, so the id, not
                    // the order of the result, decides which category gets which name.
                    String categoryName = category.categoryId != 1 ? category.categoryId != 2 ? category.categoryId != 3 ? category.categoryId != 4 ? category.categoryName : "Sinh nhật" : "Tình yêu" : "Cá nhân" : "Công việc";
                    CategoryViewModel categoryViewModel = languageDialogFragment.categoryViewModel;
                    if (categoryViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
                        throw null;
                    }
                    int categoryId = category.categoryId;
                    Intrinsics.checkNotNullParameter(categoryName, "categoryName");
                    // Every category gets a rename call, including those whose name is written
                    // back unchanged.
                    categoryViewModel.categoryRepository.rename(categoryName, categoryId);
                    index = nextIndex;
                }
                // MainActivity is started before the hosting activity finishes.
                languageDialogFragment.startActivity(new Intent(languageDialogFragment.requireContext(), MainActivity.class));
                languageDialogFragment.requireActivity().finish();
                return Unit.INSTANCE;
            default:
                HomeFragment homeFragment = (HomeFragment) payload;
                List<Job> jobList = (List) result;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                CategoryDao categoryDao = homeFragment.categoryDao;
                if (categoryDao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryDao");
                    throw null;
                }
                // Categories are read from the DAO on the calling thread, once per callback.
                Iterable<Category> categories = categoryDao.getAll();
                Intrinsics.checkNotNull(jobList);
                // Only jobs with both dateEnd and timeEnd are kept for sorting and scheduling.
                List<Job> jobs = new ArrayList();
                for (Object obj : jobList) {
                    Job job = (Job) obj;
                    if (job.dateEnd != null && job.timeEnd != null) {
                        jobs.add(job);
                    }
                }
                Comparator<Job> comparator = new JobDateComparator<>(homeFragment);
                List<Job> sortedJobs;
                // Zero or one job is copied without sorting; longer lists are sorted as an array
                // with the fragment's date comparator, and Arrays.sort keeps equal jobs in their
                // original order.
                if (jobs.size() <= 1) {
                    sortedJobs = CollectionsKt.toList(jobs);
                } else {
                    Job[] array = jobs.toArray(new Job[0]);
                    if (array.length > 1) {
                        Arrays.sort(array, comparator);
                    }
                    sortedJobs = Arrays.asList(array);
                }
                // Without the notification permission flag, nothing is scheduled and the sorted
                // list goes unused.
                if (homeFragment.notificationPermissionGranted) {
                    Iterator<Job> sortedIterator = sortedJobs.iterator();
                    while (sortedIterator.hasNext()) {
                        Job sortedJob = sortedIterator.next();
                        Iterator<Category> categoryIterator = categories.iterator();
                        while (categoryIterator.hasNext()) {
                            Category category = categoryIterator.next();
                            // Every category is checked, so if several share the job's categoryId,
                            // the last one's name ends up in typeUrl; with no match, typeUrl is
                            // left as it was.
                            if (sortedJob.categoryId == category.categoryId) {
                                sortedJob.typeUrl = category.categoryName;
                            }
                        }
                        String dateEnd = sortedJob.dateEnd;
                        if (dateEnd == null) {
                            continue;
                        } else {
                            String timeEnd = sortedJob.timeEnd;
                            if (timeEnd == null) {
                                continue;
                            } else {
                                long milliseconds = HomeFragment.parseDateTimeMillis(dateEnd, timeEnd);
                                // Only future due times are scheduled. Worked case: due 90,000 ms
                                // from now gives an initial delay of about 90,000 ms, or 1.5
                                // minutes. The clock is read twice, so the delay can be a few
                                // milliseconds shorter.
                                if (milliseconds > System.currentTimeMillis()) {
                                    long delay = milliseconds - System.currentTimeMillis();
                                    String json = new JsonConverter().toJson(sortedJob);
                                    HashMap hashMap = new HashMap();
                                    // The whole job goes to the worker as JSON under this single
                                    // input key.
                                    hashMap.put("send_job_json", json);
                                    Data data = new Data.Builder().putAll(hashMap).build();
                                    String jobIdText = String.valueOf(sortedJob.jobId);
                                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(JobWorker.class);
                                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                    builder.setInitialDelay(delay, timeUnit);
                                    builder.setInputData(data);
                                    OneTimeWorkRequest workTask = builder.build();
                                    WorkManager manager = WorkManager.getInstance(homeFragment.requireActivity());
                                    Intrinsics.checkNotNullExpressionValue(manager, "getInstance(...)");
                                    // The unique name ends in the job id, for example
                                    // "name_notification_job_work7" for job 7. REPLACE means
                                    // scheduling that job again cancels its pending work rather
                                    // than adding a second reminder.
                                    manager.enqueueUniqueWork("name_notification_job_work" + jobIdText, ExistingWorkPolicy.REPLACE, workTask);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }

    }
}
