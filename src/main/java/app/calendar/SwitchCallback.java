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
import com.elveBex.todolist.view.CalendarSyncActivity;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ManageCategoryActivity;
import com.elveBex.todolist.workmanager.JobWorker;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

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

/**
 * One callback for several call sites: kind picks the branch and payload is the object that branch
 * casts and acts on. Every kind other than 0 to 4 takes the job-scheduling branch, so the payload
 * must then be a HomeFragment.
 */
public final class SwitchCallback implements Function1 {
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
                // A null result fails the check below, so the error names the value instead of
                // coming from unboxing.
                Integer it = (Integer) result;
                Intrinsics.checkNotNull(it);
                spinner.setSelection(it);
                return Unit.INSTANCE;
            case 1:
                Activity activity = (Activity) payload;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The stored update is resumed only when updateAvailability is 3; any other value
                // does nothing.
                if (appUpdateInfo.updateAvailability() == 3) {
                    AppUpdateManager appUpdateManager = AppHolder.appUpdateManager;
                    if (appUpdateManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 42);
                    } catch (IntentSender.SendIntentException e) {
                        throw new RuntimeException(e);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Ref.BooleanRef check = (Ref.BooleanRef) payload;
                List updates = (List) result;
                int currentValue = CalendarSyncActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(check, "$check");
                // Only the fact that this callback fired is recorded; the delivered list is not
                // read.
                check.element = true;
                return Unit.INSTANCE;
            case 3:
                ManageCategoryActivity manageCategoryActivity = (ManageCategoryActivity) payload;
                List it1 = (List) result;
                int mInitialValue = ManageCategoryActivity.initialValue;
                Intrinsics.checkNotNullParameter(manageCategoryActivity, "this$0");
                ArrayList listCategory = manageCategoryActivity.listCategory;
                if (listCategory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCategory");
                    throw null;
                }
                // The list is cleared and refilled in place, so anything holding this same list
                // object sees the new rows.
                listCategory.clear();
                ArrayList listCategory2 = manageCategoryActivity.listCategory;
                if (listCategory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCategory");
                    throw null;
                }
                listCategory2.addAll(it1);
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
                // Setting the adapter again makes the RecyclerView rebind every row from the
                // refilled list.
                recyclerView.setAdapter(categoryAdapter);
                return Unit.INSTANCE;
            case 4:
                LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) payload;
                List<Category> it2 = (List) result;
                int D0 = LanguageDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(languageDialogFragment, "this$0");
                Intrinsics.checkNotNull(it2);
                int i = 0;
                for (Category category : it2) {
                    int nextIndex = i + 1;
                    // Stops the int index from silently wrapping negative on a list longer than
                    // Integer.MAX_VALUE.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Category category2 = category;
                    // The four default categories (ids 1 to 4, created first) get fixed names; any
                    // other category has its stored name written back unchanged, so the id, not
                    // the order of the result, decides which category gets which name.
                    String categoryName = category2.categoryId != 1 ? category2.categoryId != 2 ? category2.categoryId != 3 ? category2.categoryId != 4 ? category2.categoryName : "Sinh nhật" : "Tình yêu" : "Cá nhân" : "Công việc";
                    CategoryViewModel categoryViewModel = languageDialogFragment.categoryViewModel;
                    if (categoryViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
                        throw null;
                    }
                    int i2 = category2.categoryId;
                    Intrinsics.checkNotNullParameter(categoryName, "categoryName");
                    categoryViewModel.categoryRepository.rename(categoryName, i2);
                    i = nextIndex;
                }
                // MainActivity is started only after every rename has been passed to the
                // repository, and then the host activity is closed.
                languageDialogFragment.startActivity(new Intent(languageDialogFragment.requireContext(), MainActivity.class));
                languageDialogFragment.requireActivity().finish();
                return Unit.INSTANCE;
            default:
                HomeFragment homeFragment = (HomeFragment) payload;
                List<Job> it3 = (List) result;
                int defaultFlag = HomeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                CategoryDao categoryDao = homeFragment.categoryDao;
                if (categoryDao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryDao");
                    throw null;
                }
                Iterable<Category> categories = categoryDao.getAll();
                Intrinsics.checkNotNull(it3);
                List<Job> jobs = new ArrayList();
                for (Object obj : it3) {
                    Job job = (Job) obj;
                    // Only jobs with both an end date and an end time can get a reminder; the rest
                    // are dropped.
                    if ((job.dateEnd != null && job.timeEnd != null ? 1 : 0) != 0) {
                        jobs.add(job);
                    }
                }
                Comparator<Job> comparator = new JobDateComparator<>(homeFragment);
                List<Job> sortedJobs;
                // A sorted copy is built; with zero or one job the comparator is never called.
                if (jobs.size() <= 1) {
                    sortedJobs = CollectionsKt.toList(jobs);
                } else {
                    Job[] array = jobs.toArray(new Job[0]);
                    if (array.length > 1) {
                        Arrays.sort(array, comparator);
                    }
                    sortedJobs = Arrays.asList(array);
                }
                // Without notification permission, nothing is scheduled and typeUrl is left unset.
                if (homeFragment.notificationPermissionGranted) {
                    Iterator<Job> it4 = sortedJobs.iterator();
                    while (it4.hasNext()) {
                        Job job2 = it4.next();
                        Iterator<Category> it5 = categories.iterator();
                        while (it5.hasNext()) {
                            Category category2 = it5.next();
                            // If several categories share an id, the last one in categories sets
                            // typeUrl.
                            if (job2.categoryId == category2.categoryId) {
                                job2.typeUrl = category2.categoryName;
                            }
                        }
                        String str = job2.dateEnd;
                        if (str == null) {
                            continue;
                        } else {
                            String str2 = job2.timeEnd;
                            if (str2 == null) {
                                continue;
                            } else {
                                long milliseconds = HomeFragment.parseDateTimeMillis(str, str2);
                                // Due times at or before now are skipped and never scheduled.
                                if (milliseconds > System.currentTimeMillis()) {
                                    // The delay is the due time minus now; a job due in 90 s gets
                                    // 90000 ms.
                                    long j = milliseconds - System.currentTimeMillis();
                                    String json = new JsonConverter().toJson(job2);
                                    HashMap hashMap = new HashMap();
                                    hashMap.put("send_job_json", json);
                                    Data data = new Data.Builder().putAll(hashMap).build();
                                    String valueOf = String.valueOf(job2.jobId);
                                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(JobWorker.class);
                                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                    // Throwing here also stops scheduling for every job after this
                                    // one in sortedJobs.
                                    builder.setInitialDelay(j, timeUnit);
                                    builder.setInputData(data);
                                    OneTimeWorkRequest workTask = builder.build();
                                    WorkManager manager = WorkManager.getInstance(homeFragment.requireActivity());
                                    Intrinsics.checkNotNullExpressionValue(manager, "getInstance(...)");
                                    // The work name is built from the job id, so each job has its
                                    // own unique work.
                                    manager.enqueueUniqueWork("name_notification_job_work" + valueOf, ExistingWorkPolicy.REPLACE, workTask);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }

    }
}
