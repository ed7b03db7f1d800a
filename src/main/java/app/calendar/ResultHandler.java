/*
 * Routes each result to one of nine handlers chosen by caseIndex. They refill a jobs list, start
 * an immediate in-app update, set a category icon, show a theme preview dialog, refresh a
 * calendar's pending jobs and launch a date check, rename categories after a language choice,
 * rebuild the home category list, refill a widget fragment's job list, or refresh two list
 * widgets. The target is fixed at construction and value arrives on each call. Several branches
 * clear and then refill a list held by the target, so the list object stays the same while its
 * contents follow the latest value.
 */
package app.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ManageCategoryActivity;
import com.elveBex.todolist.view.ThemeActivity;
import com.elveBex.todolist.view.widget.ListLagerAppWidget;
import com.elveBex.todolist.view.widget.ListMediumAppWidget;

import app.adapters.ThemeClickListener;
import app.calendar2.CalendarFragment;
import app.calendar2.CheckJobDateCoroutine;
import app.calendar2.HomeFragment;
import app.calendar2.LanguageDialogFragment;
import app.calendar2.ListJobWidgetFragment;
import app.widget.ThemedWidgetFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import todolist.model.Category;
import todolist.model.Theme;
import todolist.viewmodel.CategoryViewModel;

/**
 * One callback type shared by several screens. caseIndex picks the branch, and the runtime type of
 * target and value must match that branch or the casts throw ClassCastException.
 */
public final class ResultHandler implements Function1 {
    /**
     * Values 0 to 7 select the named branches; any other value reaches the widget-factory branch.
     */
    public final int caseIndex;
    public final Object target;

    public ResultHandler(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object value) {
        // In case 3, i holds the chosen preview drawable; in case 5, it holds the next item index.
        int i;
        int index = 0;
        switch (this.caseIndex) {
            case 0: {
                final ArrayList jobs = (ArrayList) this.target;
                final List list = (List) value;

                Intrinsics.checkNotNullParameter(jobs, "$jobs");
                // Only the contents change, so anything holding a reference to jobs sees the new
                // items.
                jobs.clear();
                jobs.addAll(list);
                return Unit.INSTANCE;
            }
            case 1: {
                final Activity activity = (Activity) this.target;
                AppUpdateInfo updateInfo = (AppUpdateInfo) value;
                Intrinsics.checkNotNullParameter(activity, "$activity");

                // An update flow starts only when an update is available and an immediate update
                // is allowed. In every other case nothing happens.
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    // The update manager is read from a static holder. If it has not been set, the
                    // branch throws instead of starting the flow.
                    AppUpdateManager appUpdateManager = AppHolder.appUpdateManager;
                    if (appUpdateManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    }
                    try {
                        // The result of the update flow comes back to the activity's
                        // onActivityResult with request code 42.
                        appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 42);
                    } catch (IntentSender.SendIntentException e) {
                        // invoke cannot declare the checked SendIntentException, so it is rethrown
                        // unchecked.
                        throw new RuntimeException(e);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ManageCategoryActivity activity = (ManageCategoryActivity) this.target;
                String iconName = (String) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.setIconName(iconName);
                return Unit.INSTANCE;
            }
            case 3: {
                ThemeActivity activity = (ThemeActivity) this.target;
                final Theme themeData = (Theme) value;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(themeData, "theme");
                View dialogView = activity.getLayoutInflater().inflate(R.layout.theme_dialog, null);
                TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
                TextView btnApply = dialogView.findViewById(R.id.btn_apply);
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Matching the parent in both directions makes the dialog fill the screen.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                DismissClickListener listener = new DismissClickListener(dialog, 1);
                btnCancel.setOnClickListener(listener);

                final ThemeClickListener themeListener = new ThemeClickListener(activity, 4, themeData);
                btnApply.setOnClickListener(themeListener);

                Integer image = themeData.imageColor;
                // The background image picks both the button colors and the preview. For example,
                // h1 or h2 give the primary dark blue and input-job colors with preview 10, while
                // h3 gives preview 10 and leaves the button backgrounds unchanged.
                if ((image != null && image.intValue() == R.drawable.ic_backgroud_h1) || (image != null && image.intValue() == R.drawable.ic_backgroud_h2)) {
                    activity.applyRoundedBackgrounds(btnApply, btnCancel, R.color.colorPrimaryDarkBlue, R.color.colorInputJob);
                    i = R.drawable.img_home_preview_10;
                } else if (image != null && image.intValue() == R.drawable.ic_backgroud_h3) {
                    i = R.drawable.img_home_preview_10;
                } else if (image != null && image.intValue() == R.drawable.ic_backgroud_h5) {
                    activity.applyRoundedBackgrounds(btnApply, btnCancel, R.color.freshBlue, R.color.lightBlue2);
                    i = R.drawable.img_home_preview_11;
                } else if (image != null && image.intValue() == R.drawable.ic_background_h8) {
                    activity.applyRoundedBackgrounds(btnApply, btnCancel, R.color.lightPink, R.color.lightBlue2);
                    i = R.drawable.img_home_preview_12;
                } else if (image != null && image.intValue() == R.drawable.ic_backgroud_h11) {
                    activity.applyRoundedBackgrounds(btnApply, btnCancel, R.color.darkGreen, R.color.lightBlue2);
                    i = R.drawable.img_home_preview_14;
                } else if (image != null && image.intValue() == R.drawable.ic_backgroud_h17) {
                    activity.applyRoundedBackgrounds(btnApply, btnCancel, R.color.darkPurple2, R.color.lightBlue2);
                    i = R.drawable.img_home_preview_15;
                } else {
                    // A null image, or one not listed here, shows the dialog with no preview set
                    // and the default buttons. The early return skips the preview line below.
                    if (image == null || image.intValue() != R.drawable.ic_new_background_1) {
                        dialog.show();
                        return Unit.INSTANCE;
                    }
                    activity.applyRoundedBackgrounds(btnApply, btnCancel, R.color.darkPurple, R.color.creamyWhite);
                    i = R.drawable.img_home_preview_13;
                }
                // The preview background is set only after one of the known images matched.
                dialogView.findViewById(R.id.preview).setBackgroundResource(i);

                dialog.show();

                return Unit.INSTANCE;
            }
            case 4: {
                final CalendarFragment calendarFragment = (CalendarFragment) this.target;
                final List jobs = (List) value;

                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                ArrayList pendingJobs = calendarFragment.pendingJobs;
                // pendingJobs is cleared before the null check on jobs, so a null value leaves it
                // empty and throws.
                pendingJobs.clear();
                Intrinsics.checkNotNull(jobs);
                pendingJobs.addAll(jobs);
                // The coroutine runs on a new scope over the IO dispatcher, separate from the
                // fragment's lifecycle, and receives the same jobs list.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckJobDateCoroutine(calendarFragment, jobs, null));

                return Unit.INSTANCE;
            }
            case 5: {
                final LanguageDialogFragment fragment = (LanguageDialogFragment) this.target;
                final List categories = (List) value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNull(categories);
                for (Object item : categories) {
                    i = index + 1;
                    // index only feeds this overflow check and plays no part in the renaming.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Category category = (Category) item;

                    String categoryName;
                    // The four default categories, created first with ids 1 to 4, get fixed names
                    // (1 Work, 2 Individual, 3 Love, 4 Birthday), also after one of them is deleted.
                    // The rest are written back with their own names.
                    if (category.categoryId != 1) {
                        if (category.categoryId != 2) {
                            if (category.categoryId != 3) {
                                if (category.categoryId != 4) {
                                    categoryName = category.categoryName;
                                } else {
                                    categoryName = "Birthday";
                                }
                            } else {
                                categoryName = "Love";
                            }
                        } else {
                            categoryName = "Individual";
                        }
                    } else {
                        categoryName = "Work";
                    }
                    CategoryViewModel categoryViewModel = fragment.categoryViewModel;
                    // categoryViewModel must be set on the fragment before this callback runs, or
                    // the first item throws.
                    if (categoryViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
                    }
                    int categoryId = category.categoryId;
                    Intrinsics.checkNotNullParameter(categoryName, "categoryName");
                    // A category with id 2 is renamed "Individual" whatever it was called before;
                    // a category with id 7 is written back under its own name.
                    categoryViewModel.categoryRepository.rename(categoryName, categoryId);

                    index = i;
                }
                // After every rename call is issued, MainActivity starts and the current activity
                // finishes.
                Context ctx = fragment.requireContext();
                Intent intent = new Intent(ctx, MainActivity.class);
                fragment.startActivity(intent);
                fragment.requireActivity().finish();
                return Unit.INSTANCE;
            }
            case 6: {
                final HomeFragment homeFragment = (HomeFragment) this.target;
                final List categories = (List) value;

                Intrinsics.checkNotNullParameter(homeFragment, "this$0");

                ArrayList listCategory = homeFragment.listCategory;
                if (listCategory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCategory");
                }
                // Clearing the list and putting "all" (id -1) first means that two categories give
                // a three-entry list, with "all" at position 0.
                listCategory.clear();

                Context context = homeFragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }
                String allText = context.getString(R.string.all);
                Intrinsics.checkNotNullExpressionValue(allText, "getString(...)");
                Category allCategory = new Category(-1, null, null, allText);
                listCategory.add(allCategory);
                // A null value throws here, after the list has already been reset to just the
                // "all" entry.
                listCategory.addAll(categories);
                RecyclerView.Adapter adapter = homeFragment.categoryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                }
                // The adapter is notified only after the list holds its final contents.
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 7: {
                final ListJobWidgetFragment widgetFragment = (ListJobWidgetFragment) this.target;
                final List jobList = (List) value;

                Intrinsics.checkNotNullParameter(widgetFragment, "this$0");

                ArrayList listJob = widgetFragment.listJob;
                if (listJob == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                }
                listJob.clear();
                // A null value throws here, after listJob has already been cleared.
                Intrinsics.checkNotNull(jobList);
                listJob.addAll(jobList);
                return Unit.INSTANCE;
            }
            default: {
                final ThemedWidgetFactory factory = (ThemedWidgetFactory) this.target;
                final List entries = (List) value;
                Intrinsics.checkNotNullParameter(factory, "this$0");
                // areEqual compares the lists with equals, so a new list with the same contents
                // skips the refill and the widget refresh entirely.
                if (!Intrinsics.areEqual(entries, factory.entries)) {
                    ArrayList listJob = factory.listJob;
                    if (listJob == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    }
                    // The clear-and-refill and the update of entries happen under the list's lock.
                    // A null list throws after clear, leaving listJob empty and entries unchanged.
                    synchronized (listJob) {
                        ArrayList localJobs = listJob;
                        localJobs.clear();
                        Intrinsics.checkNotNull(entries);
                        localJobs.addAll(entries);
                        // Storing the new value lets the next equal result be skipped by the check
                        // above.
                        factory.entries = entries;
                    }

                    Context appContext = factory.context;
                    Intrinsics.checkNotNullParameter(appContext, "context");
                    // notifyAppWidgetViewDataChanged asks the list view in each widget of both
                    // classes to reload its data. An empty id array changes nothing.
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(appContext);
                    int[] lagerWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(appContext, ListLagerAppWidget.class));
                    widgetManager.notifyAppWidgetViewDataChanged(lagerWidgetIds, R.id.list_job_widget);
                    AppWidgetManager mediumWidgetManager = AppWidgetManager.getInstance(appContext);
                    int[] mediumWidgetIds = mediumWidgetManager.getAppWidgetIds(new ComponentName(appContext, ListMediumAppWidget.class));
                    mediumWidgetManager.notifyAppWidgetViewDataChanged(mediumWidgetIds, R.id.list_job_widget);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
