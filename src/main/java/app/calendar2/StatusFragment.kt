/*
 * Builds a statistics screen for tasks: a bar chart and counters of completed and pending tasks
 * over a seven-day window, and a pie chart of tasks with status "doing" grouped by category, all
 * tinted by two saved theme settings. onCreateView reads the themes and binds the views. It then
 * collapses the host activity's calendar, writes the date label and hands the job LiveData to
 * JobListUpdater for the bars and counters. Next it builds pie slices synchronously from the DAOs
 * and lets updateChartVisibility choose between the pie and its no-data text. Slices live in
 * pieEntries, which addPieEntry appends to and redraws from in full, so every rebuild clears it
 * first. The jobs, categories and uncategorisedDoingJobs loaded by groupDoingJobsByCategory are
 * reused by the range filters, where refreshPieChartForRange must run before addPieSlicesInRange.
 */
package app.calendar2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.category.dao.CategoryDao
import app.category.dao.CategoryRepositoryImpl
import app.category.dao.JobRepositoryImpl
import app.category.dao.RecordDao
import app.ui.MonthUpClickListener
import app.ui.MultiActionClickListener
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.elveBex.todolist.R
import com.elveBex.todolist.database.AppDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import todolist.model.Job
import todolist.model.Category
import todolist.viewmodel.CategoryViewModel
import todolist.viewmodel.CategoryViewModelFactory
import todolist.viewmodel.JobViewModel
import todolist.viewmodel.JobViewModelFactory

/**
 * The fragment is passed as this to its click, layout, selection and observer helpers, which is
 * how those helpers can reach its public fields and methods.
 */
class StatusFragment : Fragment() {
    lateinit var spinnerDayPending: Spinner
    lateinit var categoryDao: CategoryDao
    lateinit var jobDao: RecordDao
    lateinit var relativeLayoutCompletedJob: RelativeLayout
    lateinit var relativeLayoutPendingJob: RelativeLayout
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Reference day for the seven-day window: set to now in onCreateView, copied by
     * getDateOffsetByDays and read by updateDateRangeText, and the date label ends on this day.
     */
    lateinit var calendar: Calendar
    /**
     * Both are written only by updateDateRangeText: dateStart is seven days before calendar and
     * dateEnd equals it, while the label itself starts one day after dateStart.
     */
    lateinit var dateStart: Date
    lateinit var dateEnd: Date
    @JvmField var rangeStartMillis: Long = 0L
    @JvmField var rangeEndMillis: Long = 0L
    /**
     * Read from the "key_color_theme" preference, 0 when absent, and matched against 1 to 6 in
     * addPieEntry and 2 to 6 in updateChartVisibility; any other value leaves the layout's own
     * colors.
     */
    @JvmField var colorThemeIndex: Int = DEFAULT_INDEX
    /**
     * Read from "key_image_theme", 0 when absent; unlike colorThemeIndex it is compared with
     * drawable resource ids, so the default 0 falls into no image branch.
     */
    @JvmField var imageThemeIndex: Int = DEFAULT_INDEX
    lateinit var calendarView: MaterialCalendarView
    lateinit var barChartCompletion: BarChart
    lateinit var pieChartCategory: PieChart
    lateinit var jobViewModel: JobViewModel
    lateinit var tvNumberJobCompleted: TextView
    lateinit var tvNumberJobPending: TextView
    lateinit var tvJobCompleted: TextView
    lateinit var tvJobPending: TextView
    lateinit var tvTimeCompletion: TextView
    lateinit var tvNoDataPieChart: TextView
    lateinit var imgUpCalendarView: ImageView
    lateinit var imgDownCalendarView: ImageView
    lateinit var btnBackDate: ImageView
    lateinit var btnNextDate: ImageView
    lateinit var linearLayoutCompleted: LinearLayout
    lateinit var linearLayoutPending: LinearLayout
    /**
     * Backs the day-filter spinner's ArrayAdapter, which holds this same list, so onCreateView
     * refills it in place rather than replacing it.
     */
    @JvmField val dayFilterOptions = ArrayList<String>()
    val doneJobs = ArrayList<Any>()
    val pendingJobs = ArrayList<Any>()
    val jobsToRemind = ArrayList<Any>()
    val doingJobs = ArrayList<Any>()
    val delayedJobs = ArrayList<Any>()
    val cancelledJobs = ArrayList<Any>()
    val completedJobs = ArrayList<Any>()
    // Completed jobs in the date range, by the weekday of their end; JobListUpdater fills them.
    @JvmField val sundayJobs = ArrayList<Job>()
    @JvmField val mondayJobs = ArrayList<Job>()
    @JvmField val tuesdayJobs = ArrayList<Job>()
    @JvmField val wednesdayJobs = ArrayList<Job>()
    @JvmField val thursdayJobs = ArrayList<Job>()
    @JvmField val fridayJobs = ArrayList<Job>()
    @JvmField val saturdayJobs = ArrayList<Job>()
    /**
     * Accumulates across addPieEntry calls, and each call rebuilds the chart data from the whole
     * list; it is emptied before each regrouping and by refreshPieChartForRange.
     */
    @JvmField val pieEntries = ArrayList<PieEntry>()
    /**
     * Snapshot from the last groupDoingJobsByCategory call; the range filters read these lists
     * instead of querying again, so they see the data as it was loaded then.
     */
    var jobs: ArrayList<Job> = ArrayList()
    var categories: ArrayList<Category> = ArrayList()
    /**
     * Doing jobs whose categoryId is -1; refreshPieChartForRange filters this list by date to
     * build the no-category slice.
     */
    var uncategorisedDoingJobs: ArrayList<Job> = ArrayList()
    /**
     * Rebuilt for each category in the grouping loop, so afterwards it holds only the last
     * category's doing jobs; addPieEntry reads just its size.
     */
    var doingJobsInCategories: ArrayList<Job> = ArrayList()
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Preferences are read before anything else so the theme indexes are already set when
        // addPieEntry and updateChartVisibility run later in this method.
        sharedPreferences = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        colorThemeIndex = sharedPreferences.getInt("key_color_theme", 0)
        imageThemeIndex = sharedPreferences.getInt("key_image_theme", 0)
        val view = inflater.inflate(R.layout.fragment_status, container, false)
        calendar = Calendar.getInstance()
        barChartCompletion = view.findViewById(R.id.barChart_completion)
        tvNumberJobCompleted = view.findViewById(R.id.tv_number_job_completed)
        tvNumberJobPending = view.findViewById(R.id.tv_number_job_pending)
        tvJobCompleted = view.findViewById(R.id.tv_job_completed)
        tvJobPending = view.findViewById(R.id.tv_job_pending)
        linearLayoutCompleted = view.findViewById(R.id.linear_layoutCompleted)
        linearLayoutPending = view.findViewById(R.id.linear_layoutPending)
        btnBackDate = view.findViewById(R.id.btn_back_date)
        btnNextDate = view.findViewById(R.id.btn_next_date)
        tvTimeCompletion = view.findViewById(R.id.tv_time_completion)
        pieChartCategory = view.findViewById(R.id.pieChart_category)
        spinnerDayPending = view.findViewById(R.id.spinner_day_pending)
        val linearDayCompletion: LinearLayout = view.findViewById(R.id.linear_day_completion)
        relativeLayoutCompletedJob = view.findViewById(R.id.relativeLayout_completedJob)
        relativeLayoutPendingJob = view.findViewById(R.id.relativeLayout_pendingJob)
        // These three views belong to the host activity's layout, not to this fragment's, and so
        // are looked up through requireActivity().
        calendarView = requireActivity().findViewById(R.id.calendarView)
        imgUpCalendarView = requireActivity().findViewById(R.id.img_up_calendarView)
        imgDownCalendarView = requireActivity().findViewById(R.id.img_down_calendarView)
        tvNoDataPieChart = view.findViewById(R.id.tv_noDataPieChart)
        // The DAOs are kept as fields because groupDoingJobsByCategory queries them directly,
        // besides wrapping them in repositories for the view models.
        jobDao = AppDatabase.companion.getDatabase(requireContext()).jobDao()
        val jobFactory = JobViewModelFactory(JobRepositoryImpl(jobDao))
        // Scoped to the activity, so the same view model instance is shared with any other
        // fragment of that activity asking for the same class.
        jobViewModel = ViewModelProvider(requireActivity(), jobFactory).get(
            JobViewModel::class.java)
        categoryDao = AppDatabase.companion.getDatabase(requireContext()).categoryDao()
        val categoryFactory = CategoryViewModelFactory(CategoryRepositoryImpl(categoryDao))
        val categoryViewModel =
            ViewModelProvider(requireActivity(), categoryFactory).get(
                CategoryViewModel::class.java
            )
        // The activity's month calendar and its arrows are hidden while this screen shows: the
        // arrows become invisible and a height of 0 collapses the calendar without removing it
        // from the layout.
        imgUpCalendarView.visibility = View.INVISIBLE
        imgDownCalendarView.visibility = View.INVISIBLE
        val params = calendarView.layoutParams
        params.height = 0
        calendarView.layoutParams = params
        // Needs calendar and btnNextDate bound above, since it reads the first and may hide the
        // second.
        updateDateRangeText()
        btnBackDate.setOnClickListener(MultiActionClickListener(6,this))
        btnNextDate.setOnClickListener(MonthUpClickListener(6,this))
        // These lists belong to the JobListUpdater made below and are not kept on the fragment.
        val completedJobList = ArrayList<Any>()
        val pendingJobList = ArrayList<Any>()
        // Observing with viewLifecycleOwner ends delivery when this view is destroyed, so a view
        // made again does not leave an older observer running; each job list goes through
        // ObserverWrapper to JobListUpdater.
        jobViewModel.jobs.observe(viewLifecycleOwner, ObserverWrapper(JobListUpdater(completedJobList, pendingJobList,this)))
        // The bars and counters come from the tasks as stored now, not from what another screen loaded.
        jobViewModel.loadAllJobs()
        // imageThemeIndex holds a drawable id; for these four backgrounds the axis labels, legend,
        // center text and pie hole all take textImageThemeWhite.
        when (imageThemeIndex) {
                R.drawable.ic_background_h8, R.drawable.ic_backgroud_h3, R.drawable.ic_backgroud_h5, R.drawable.ic_backgroud_h9 -> {
                    val textColor = ContextCompat.getColor(requireContext(), R.color.textImageThemeWhite)
                    barChartCompletion.xAxis.textColor = textColor
                    barChartCompletion.axisLeft.textColor = textColor
                    pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.textImageThemeWhite))
                    pieChartCategory.setCenterTextColor(textColor)
                    pieChartCategory.legend.textColor = textColor
                }
        }
        // Loads synchronously from the DAOs and adds pie entries; it must run before
        // updateChartVisibility, which chooses between the chart and the no-data text.
        // A view made again for the same fragment starts from no slices, as the "all" filter does.
        pieEntries.clear()
        groupDoingJobsByCategory()
        dayFilterOptions.apply {
            // A view made again for the same fragment lists the three options once.
            clear()
            add(getString(R.string.all))
            add(getString(R.string.in_7_days))
            add(getString(R.string.in_30_days))
        }
        // Rows use the item_day_pending layout, and positions 0, 1 and 2 match the three options
        // added just above.
        val dayFilterAdapter = ArrayAdapter(requireActivity(), R.layout.item_day_pending, dayFilterOptions)
        spinnerDayPending.viewTreeObserver.addOnGlobalLayoutListener(SpinnerLayoutListener(this))
        spinnerDayPending.adapter = dayFilterAdapter
        // The popup gets themeBlack for five image backgrounds, ic_new_background_1 plus the four
        // light-text ones above, and white for everything else.
        val popupBackgroundColor = when (imageThemeIndex) {
            R.drawable.ic_background_h8, R.drawable.ic_new_background_1, R.drawable.ic_backgroud_h3, R.drawable.ic_backgroud_h5, R.drawable.ic_backgroud_h9 -> R.color.themeBlack
            else -> R.color.white
        }
        spinnerDayPending.setPopupBackgroundResource(popupBackgroundColor)
        // A Spinner reports its first selection, position 0 ("all"), once laid out, so this
        // listener also runs without a tap.
        spinnerDayPending.onItemSelectedListener = DateRangeSelectListener(this)
        updateChartVisibility()
        return view
    }

    /**
     * Used by color themes 3 to 6 in addPieEntry; a transparent background lets what lies behind
     * the chart show through.
     */
    fun clearBarChartBackground() {
        barChartCompletion.setBackgroundResource(R.color.colorTransparent)
    }

    /**
     * Dark-panel look used by color theme 2 and by some image themes: the four panels get a
     * translucent black background, axis, legend and center text turn white, and the pie hole
     * becomes themeBlack.
     */
    fun applyLightTextTheme() {
        setTranslucentBackground(relativeLayoutPendingJob)
        setTranslucentBackground(relativeLayoutCompletedJob)
        setTranslucentBackground(linearLayoutPending)
        setTranslucentBackground(linearLayoutCompleted)

        val textColor = ContextCompat.getColor(requireContext(), R.color.white)
        barChartCompletion.xAxis.textColor = textColor
        barChartCompletion.axisLeft.textColor = textColor
        pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.themeBlack))
        pieChartCategory.legend.textColor = textColor
        pieChartCategory.setCenterTextColor(textColor)
    }

    /**
     * Shows the pie only when its data holds at least one entry. With no data, the panels are
     * tinted here because addPieEntry, which normally tints them, never ran; a theme-3 user with
     * no doing jobs therefore gets themBlueLight panels and the no-data text.
     */
    fun updateChartVisibility() {
        val pieData = pieChartCategory.data
        if (pieData == null || pieData.entryCount <= 0) {
            // Themes 0 and 1 leave the panels as laid out, and image theme h11 below then
            // overrides whichever color theme applied.
            when (colorThemeIndex) {
                2 -> {
                    setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeBlackDart)
                    setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeBlackDart)
                    setRoundedBackgroundColor(linearLayoutPending, R.color.themeBlackDart)
                    setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeBlackDart)
                }
                3 -> {
                    setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themBlueLight)
                    setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themBlueLight)
                    setRoundedBackgroundColor(linearLayoutPending, R.color.themBlueLight)
                    setRoundedBackgroundColor(linearLayoutCompleted, R.color.themBlueLight)
                }
                4 -> {
                    setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeYellowLight)
                    setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeYellowLight)
                    setRoundedBackgroundColor(linearLayoutPending, R.color.themeYellowLight)
                    setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeYellowLight)
                }
                5 -> {
                    setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeRedLight)
                    setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeRedLight)
                    setRoundedBackgroundColor(linearLayoutPending, R.color.themeRedLight)
                    setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeRedLight)
                }
                6 -> {
                    setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themePinkLight)
                    setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themePinkLight)
                    setRoundedBackgroundColor(linearLayoutPending, R.color.themePinkLight)
                    setRoundedBackgroundColor(linearLayoutCompleted, R.color.themePinkLight)
                }
            }
            if (imageThemeIndex == R.drawable.ic_backgroud_h11) {
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeGreenDark1)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeGreenDark1)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themeGreenDark1)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeGreenDark1)
            }

            // INVISIBLE rather than GONE keeps the chart's space, so the no-data text takes its
            // place without the surrounding layout moving.
            pieChartCategory.visibility = View.INVISIBLE
            tvNoDataPieChart.visibility = View.VISIBLE
        } else {
            pieChartCategory.visibility = View.VISIBLE
            tvNoDataPieChart.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns a copy of calendar moved by the given number of days, negative going back, and
     * leaves calendar itself unchanged. Adding to DAY_OF_WEEK shifts by whole days and carries
     * into month and year, so -7 from the 3rd lands in the previous month.
     */
    fun getDateOffsetByDays(day: Int): Date {
        val offsetCalendar = Calendar.getInstance() // Khởi tạo calendar
        offsetCalendar.time = calendar.time
        offsetCalendar.add(Calendar.DAY_OF_WEEK, day)
        return offsetCalendar.time
    }

    /**
     * Builds the unfiltered pie by reading every job summary and category synchronously on the
     * calling thread. It adds one slice for doing jobs with categoryId -1, placed first, then one
     * per category that has doing jobs, in the DAO's category order. A job whose categoryId
     * matches neither -1 nor a loaded category is counted in no slice, and pieEntries is not
     * cleared here, so callers must clear it.
     */
    fun groupDoingJobsByCategory() {
        jobs = ArrayList(
            jobDao.getAllSummaries() as List<Job>
        )
        categories = ArrayList(
            categoryDao.getAll() as List<Category>
        )
        // Status is compared as the exact, case-sensitive string "doing".
        uncategorisedDoingJobs = ArrayList(jobs.filter { it.categoryId == -1 && it.status == "doing" })

        if (uncategorisedDoingJobs.isNotEmpty()) {
            addPieEntry(
                getString(R.string.no_category),
                uncategorisedDoingJobs
            )
        }

        categories.forEach { category ->
            doingJobsInCategories =
                ArrayList(jobs.filter { it.categoryId == category.categoryId && it.status == "doing" })
            if (doingJobsInCategories.isNotEmpty()) {
                addPieEntry(category.categoryName, doingJobsInCategories)
            }
        }
    }

    /**
     * startDate is the start in epoch millis and the end is the current moment. Only categorised jobs
     * are handled here; refreshPieChartForRange adds the uncategorised slice and must run first,
     * because it clears the entries this appends to.
     */
    fun addPieSlicesInRange(startDate: Long) {
        // The window's end is the moment of the call.
        val now = Calendar.getInstance().time
        val endDate = now.time

        val filteredJobs = ArrayList<Job>()

        categories.forEach { category ->
            val doingJobsInCategoryList = ArrayList(
                jobs.filter { it.categoryId == category.categoryId && it.status == "doing" }
            )
            if (doingJobsInCategoryList.isNotEmpty()) {
                // filteredJobs is shared by all categories and emptied for each one; addPieEntry
                // takes only its size, so reusing it leaves earlier slices unchanged.
                filteredJobs.clear()

                doingJobsInCategoryList.forEach { job ->
                    val dateEnd = job.dateEnd?.let {
                        // A due date in "dd/MM/yyyy" parses to midnight at the start of that day
                        // in the default time zone, so a job due today counts, its midnight being
                        // before now, and one due tomorrow does not.
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(it)?.time ?: 0L
                    }
                    val dateRange = LongRange(startDate, endDate)

                    // Both ends are inclusive. If startDate is now minus 7 × 86,400,000 ms, a job
                    // due seven calendar days ago parses to that day's midnight, no later than
                    // startDate, and is kept only if exactly equal; one due six days ago is kept.
                    if (dateEnd != null && startDate <= dateEnd && dateEnd <= dateRange.last) {
                        filteredJobs.add(job)
                    }
                }

                if (filteredJobs.isNotEmpty()) {
                    addPieEntry(category.categoryName, filteredJobs)
                }
            }
        }
    }

    /**
     * Resets the chart and all entries, then adds only the uncategorised slice for the range,
     * reusing uncategorisedDoingJobs from groupDoingJobsByCategory.
     */
    fun refreshPieChartForRange(startDate: Long) {
        // Same inclusive window as addPieSlicesInRange, from startDate to the moment of the call.
        val now = Calendar.getInstance().time
        val endDate = now.time

        val filteredJobs = ArrayList<Job>()

        // Xóa dữ liệu hiện có của biểu đồ trước khi vẽ lại
        pieChartCategory.clear()
        pieChartCategory.invalidate()
        // Entries must be emptied along with the chart, or the next addPieEntry would redraw the
        // previous filter's slices next to the new ones.
        pieEntries.clear()
        uncategorisedDoingJobs.forEach { job ->
            val dateEnd = job.dateEnd?.let {
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(it)?.time ?: 0L
            }
            val dateRange = LongRange(startDate, endDate)

            if (dateEnd != null && startDate <= dateEnd && dateEnd <= dateRange.last) {
                filteredJobs.add(job)
            }
        }

        // With no no-category job in range nothing is added here, and the chart stays cleared
        // until addPieSlicesInRange adds a category slice.
        if (filteredJobs.isNotEmpty()) {
            addPieEntry(
                getString(R.string.no_category),
                filteredJobs
            )
        }
    }

    /**
     * Loads rounded_background, which must be a shape drawable for the GradientDrawable cast,
     * fills it with the resolved color and sets it as the view's background, replacing any earlier
     * one.
     */
    fun setRoundedBackgroundColor(view: View, colorResId: Int) {
        val shape: GradientDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background) as GradientDrawable
        shape.setColor(ContextCompat.getColor(requireContext(), colorResId))
        view.background = shape
    }

    /**
     * Same rounded shape filled with themeBlack at alpha 0xB3, which is 179 of 255 or about 70%
     * opaque, so what lies behind shows faintly through.
     */
    fun setTranslucentBackground(view: ViewGroup) {
        val background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background) as GradientDrawable
        background.setColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.themeBlack), 0xB3))
        view.background = background
    }

    /**
     * Turns a color resource id into an ARGB color int for the current context.
     */
    fun getThemeColor(colorResId: Int): Int {
        return ContextCompat.getColor(requireContext(), colorResId)
    }
    /**
     * Appends one slice and rebuilds the whole pie from pieEntries, so after n calls the chart
     * holds n slices. It also reapplies theme colors to the hole and the four panels on every
     * call, with the color theme first and the image theme second, so the image theme wins where
     * both set the same view.
     */
    fun addPieEntry(categoryName: String, jobs: List<Job>) {
        pieChartCategory.setDrawEntryLabels(false)
        pieChartCategory.setRotationEnabled(false)
        pieChartCategory.setTouchEnabled(false)
        pieChartCategory.description.isEnabled = false

        // Names over 20 characters are cut to 20 and get "..."; shorter ones get a trailing space
        // before the count. "Work" with 3 jobs gives "Work 3", while a 25-character name with 5
        // jobs gives its first 20 characters, then "...", then "5".
        val sliceName = if (categoryName.length > 20) {
            "${categoryName.take(20)}..."
        } else {
            "$categoryName "
        }
        // The slice value is the job count, so slice sizes follow counts; the label carries the
        // count because values are not drawn.
        pieEntries.add(PieEntry(jobs.size.toFloat(), "$sliceName${jobs.size}"))
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setDrawValues(false)
        val pieColorsCategory = listOf(
            R.color.colorPrimaryDarkBlue, R.color.colorCategory2, R.color.colorCategory3, R.color.colorAccent, R.color.colorEndTitle
        )
        val pieColorsThemeBlue = listOf(
            R.color.themeBlue, R.color.themeBlueDark1, R.color.themeBlueDark, R.color.themeBlueDark2, R.color.themeBlueDark3
        )
        val pieColorsThemeYellow = listOf(
            R.color.themeYellow, R.color.themeYellowDark1, R.color.iconYellow, R.color.themeYellowDark2, R.color.themeYellowDark3
        )
        val pieColorsThemeRed = listOf(
            R.color.themeRedDark3, R.color.iconRed, R.color.themeRedDark1, R.color.themeRedDark2, R.color.themeRedDark3
        )
        val pieColorsThemePink = listOf(
            R.color.themePinkDark, R.color.iconPink, R.color.themePinkDark1, R.color.themePinkDark2, R.color.themePinkDark
        )
        val pieColorsPurple = listOf(
            R.color.themePurpleLight, R.color.themePurpleDark1, R.color.themePurpleDark2, R.color.themePurpleDark3, R.color.themePurpleDark4, R.color.themePurpleDark5)

        val pieColorsGreen = listOf(
            R.color.themeGreenLight, R.color.themeGreen, R.color.themeGreenDark1, R.color.themeGreenDark3, R.color.themeGreenDark4)

        // Color themes 0, 1, 2 and any unknown value use the default category palette.
        val pieColors = when (colorThemeIndex) {
            3 -> pieColorsThemeBlue
            4 -> pieColorsThemeYellow
            5 -> pieColorsThemeRed
            6 -> pieColorsThemePink
            else -> pieColorsCategory
        }
        // The image theme overrides the palette: ic_new_background_1, h17 and h8 take purple, h11
        // takes green, and every other value keeps the color-theme palette.
        val selectedColors = when (imageThemeIndex) {
            R.drawable.ic_new_background_1 -> pieColorsPurple.toMutableList()
            R.drawable.ic_backgroud_h11 -> pieColorsGreen.toMutableList()
            R.drawable.ic_backgroud_h3 -> pieColors.toMutableList()
            R.drawable.ic_backgroud_h5 -> pieColors.toMutableList()
            R.drawable.ic_backgroud_h9 -> pieColors.toMutableList()
            R.drawable.ic_backgroud_h17, R.drawable.ic_background_h8 -> pieColorsPurple.toMutableList()
            else -> pieColors.toMutableList()
        }
        // One color per slice up to the palette length, 5 colors or 6 for purple; with 3 slices
        // the first three colors are used.
        val colorIds = selectedColors.take(pieEntries.size)
        pieDataSet.setColors(colorIds.map { colorResId ->
            ContextCompat.getColor(requireContext(), colorResId)
        })

        // Tạo dữ liệu cho pie chart từ dataset
        val pieData = PieData(pieDataSet)
        // Theme 1 changes only the pie hole; themes 3 to 6 make the bar chart background
        // transparent and paint the hole and the four panels one light tint.
        when (colorThemeIndex) {
            1 -> {
                val holeColor = ContextCompat.getColor(requireContext(), R.color.backGroundStatusJob)
                pieChartCategory.setHoleColor(holeColor)
            }
            // applyLightTextTheme first gives translucent panels, which the solid themeBlackDart
            // fills then replace, and the four labels get transparent backgrounds so the panel
            // shows behind them.
            2 -> {
                applyLightTextTheme()
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeBlackDart)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeBlackDart)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themeBlackDart)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeBlackDart)
                tvNumberJobPending.setBackgroundResource(R.color.colorTransparent)
                tvNumberJobCompleted.setBackgroundResource(R.color.colorTransparent)
                tvJobPending.setBackgroundResource(R.color.colorTransparent)
                tvJobCompleted.setBackgroundResource(R.color.colorTransparent)
            }
            3 -> {
                clearBarChartBackground()
                getThemeColor(R.color.iconBlue)
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.ThemeBlueLight))
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.ThemeBlueLight)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.ThemeBlueLight)
                setRoundedBackgroundColor(linearLayoutPending, R.color.ThemeBlueLight)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.ThemeBlueLight)
            }
            4 -> {
                clearBarChartBackground()
                getThemeColor(R.color.iconYellow)
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.themeYellowLight))
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeYellowLight)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeYellowLight)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themeYellowLight)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeYellowLight)
            }
            5 -> {
                clearBarChartBackground()
                getThemeColor(R.color.iconRed)
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.themeRedLight))
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeRedLight)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeRedLight)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themeRedLight)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeRedLight)
            }
            6 -> {
                clearBarChartBackground()
                getThemeColor(R.color.iconPink)
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.themePinkLight))
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themePinkLight)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themePinkLight)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themePinkLight)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themePinkLight)
            }
        }
        // Runs after the color-theme branches, so for h11, h17, h2 and ic_new_background_1 these
        // hole and panel colors replace theirs, while h8, h3, h5 and h9 switch to the light-text
        // look.
        when (imageThemeIndex) {
            R.drawable.ic_backgroud_h11 -> {
                getThemeColor(R.color.themeGreen)
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.themeGreenDark1))
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themeGreenDark1)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themeGreenDark1)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themeGreenDark1)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themeGreenDark1)
            }
            R.drawable.ic_backgroud_h17 -> {
                getThemeColor(R.color.colorNewPurpleCategory)
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.themBlueLight))
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themBlueLight)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themBlueLight)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themBlueLight)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themBlueLight)
            }
            R.drawable.ic_background_h8 -> {
                applyLightTextTheme()
            }
            R.drawable.ic_backgroud_h3, R.drawable.ic_backgroud_h5 -> {
                applyLightTextTheme()
            }
            R.drawable.ic_backgroud_h9 -> {
                applyLightTextTheme()
            }
            // The one branch here that sets dark text: black axis labels, legend and center text
            // on themBlueLight panels and hole.
            R.drawable.ic_backgroud_h2 -> {
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.themBlueLight)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.themBlueLight)
                setRoundedBackgroundColor(linearLayoutPending, R.color.themBlueLight)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.themBlueLight)
                val textColor = ContextCompat.getColor(requireContext(), R.color.black)
                barChartCompletion.xAxis.textColor = textColor
                barChartCompletion.axisLeft.textColor = textColor
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.themBlueLight))
                pieChartCategory.legend.textColor = textColor
                pieChartCategory.setCenterTextColor(textColor)
            }
            R.drawable.ic_new_background_1 -> {
                getThemeColor(R.color.colorPurpleCategoryChecked)
                pieChartCategory.setHoleColor(ContextCompat.getColor(requireContext(), R.color.colorLightPurple))
                setRoundedBackgroundColor(relativeLayoutPendingJob, R.color.colorLightPurple)
                setRoundedBackgroundColor(relativeLayoutCompletedJob, R.color.colorLightPurple)
                setRoundedBackgroundColor(linearLayoutPending, R.color.colorLightPurple)
                setRoundedBackgroundColor(linearLayoutCompleted, R.color.colorLightPurple)
            }
        }

        // The legend is vertical, right-aligned and centered vertically; setting data last gives
        // the chart every accumulated entry with the colors chosen above.
        val legend = pieChartCategory.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        pieChartCategory.data = pieData
        pieChartCategory.setCenterText(getString(R.string.category))
        pieChartCategory.setCenterTextSize(10f)
    }

    /**
     * Builds the seven-day label from calendar: on the 20th, dateStart becomes the 13th and
     * dateEnd the 20th, and the label runs from the 14th to the 20th inclusive as dd/MM-dd/MM.
     */
    fun updateDateRangeText() {
        dateStart = getDateOffsetByDays(-7)
        val labelStart = getDateOffsetByDays(-6)
        dateEnd = calendar.time
        val now = Calendar.getInstance().time
        val displayFormat = SimpleDateFormat("dd/MM", Locale.getDefault())
        val dateRangeText = "${displayFormat.format(labelStart)}-${displayFormat.format(dateEnd)}"
        // Only day and month are compared, so the next button is hidden whenever dateEnd has
        // today's day and month; this method only ever sets it invisible.
        if(displayFormat.format(dateEnd) == displayFormat.format(now)){
            btnNextDate.visibility = View.INVISIBLE
        }
        tvTimeCompletion.text = dateRangeText
    }
}
