/*
 * Runs the category management screen and a create-category panel that is added straight to the
 * window manager rather than through a Dialog. onCreate reads two theme values from the "MyPrefs"
 * preferences, styles the top bar and back icon with them, builds the category and job view models
 * over database DAOs, and starts observing job counts and categories. Each tap on the create row
 * calls showCreateCategoryDialog, which inflates a fresh panel, points the dialog fields at it
 * through bindDialogViews, styles it with applyTheme, wires the color and icon pickers to the
 * shared TextFieldsViewModel, and adds it at the bottom of the screen. validateInput checks a
 * name, a color and an icon in that order, and removeDialogView takes a panel off the window
 * again.
 */
package com.elveBex.todolist.view

import app.adapters.CategoryAdapter
import app.adapters.ColorAdapter
import app.adapters.DispatchClickListener
import app.adapters.IconAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CategoryListHandler
import app.calendar.JobListUpdater
import app.calendar.SwitchCallback
import com.elveBex.todolist.R
import com.elveBex.todolist.database.AppDatabase
import app.category.dao.CategoryRepositoryImpl
import app.category.dao.JobRepositoryImpl
import todolist.model.Category
import themeimage.CategoryNameWatcher
import themeimage.ClearClickListener
import themeimage.IconSelectCallback
import themeimage.DialogDismissListener
import app.ui.ActionClickListener
import app.ui.MonthUpClickListener
import todolist.viewmodel.CategoryViewModel
import todolist.viewmodel.CategoryViewModelFactory
import todolist.viewmodel.JobViewModel
import todolist.viewmodel.JobViewModelFactory
import todolist.viewmodel.TextFieldsViewModel

/**
 * Screen views are found once in onCreate, but the dialog views are rebound each time a panel
 * opens. The dialog fields are lateinit, so touching them before the first
 * showCreateCategoryDialog throws UninitializedPropertyAccessException.
 */
class ManageCategoryActivity : AppCompatActivity() {
    lateinit var imgBack: ImageView
    lateinit var recyclerCategories: androidx.recyclerview.widget.RecyclerView
    lateinit var imgCreateCategory: ImageView
    lateinit var colorViewModel: TextFieldsViewModel
    lateinit var categoryViewModel: CategoryViewModel
    lateinit var jobViewModel: JobViewModel
    /**
     * This same list instance is handed to CategoryAdapter in onCreate, so the adapter sees any
     * change made to it.
     */
    lateinit var listCategory: ArrayList<Category>
    lateinit var categoryAdapter: CategoryAdapter
    /**
     * Like the other dialog views, this is reassigned by bindDialogViews on every panel open, so
     * it always refers to the newest panel.
     */
    lateinit var tvClear: TextView
    lateinit var tvManageCategory: TextView
    lateinit var tvColor: TextView
    lateinit var tvIcon: TextView
    lateinit var tvCheckCategory: TextView
    lateinit var recyclerColor: androidx.recyclerview.widget.RecyclerView
    lateinit var recyclerIcon: androidx.recyclerview.widget.RecyclerView
    lateinit var edtNameCategory: EditText
    lateinit var tvCount: TextView
    lateinit var linerButtonCreate: LinearLayout
    lateinit var icons: List<String>
    lateinit var colors: List<String>
    /**
     * Read only when a panel opens: a toast is shown if an icon is set but no color is.
     */
    var selectedColor: String? = null
    var selectedIcon: String? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Cached once in onCreate from key_color_theme. It is 0 when the key is absent, which falls to
     * the else branch of both theme switches.
     */
    var colorTheme: Int = 0
    var colorName:  String? = null
    var iconName: String? = null
    lateinit var textBar: TextView
    lateinit var linearTopBar: LinearLayout
    /**
     * This same list instance is handed to CategoryAdapter, like listCategory.
     */
    lateinit var listCountJob: ArrayList<Int>
    lateinit var iconAdapter: IconAdapter
    lateinit var colorAdapter: ColorAdapter
    lateinit var backgroundCategoryDialog: ConstraintLayout
    lateinit var backgroundManagerCategory: ScrollView
    lateinit var tvCreateNewCategory: TextView
    /**
     * The newest create-category view added to the window manager, or null before the first.
     */
    var shownDialogView: View? = null

    /**
     * The order of steps matters: views must be found before the theme switches use them, and the
     * adapter and observers come after the view models they take.
     */
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_category)
        val actionBar = supportActionBar
        // The gradient runs left to right from colorStartTitle to colorEndTitle. The ?. call skips
        // it when supportActionBar is null.
        actionBar?.setBackgroundDrawable(
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextCompat.getColor(this, R.color.colorStartTitle),
                    ContextCompat.getColor(this, R.color.colorEndTitle)
                )
            )
        )
        actionBar?.title = "To-Do List"
        listCategory = ArrayList()
        listCountJob = ArrayList()
        sharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        sharedPreferences = applicationContext.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        // Both reads fall back to 0 when the key is missing.
        colorTheme = sharedPreferences.getInt("key_color_theme", 0)
        val imageTheme = sharedPreferences.getInt("key_image_theme", 0)

        imgBack = findViewById(R.id.img_back)
        imgCreateCategory = findViewById(R.id.img_create_new)
        recyclerCategories = findViewById(R.id.recycler_categories)
        linerButtonCreate = findViewById(R.id.liner_create_new)
        linearTopBar = findViewById(R.id.linear_topbar)
        textBar = findViewById(R.id.tvBar)
        backgroundManagerCategory = findViewById(R.id.background_manager_category)
        tvCreateNewCategory = findViewById(R.id.tv_create_new_category)

        // imageTheme is used as a drawable resource id. With the default of 0,
        // setBackgroundResource clears the background instead of setting one.
        backgroundManagerCategory.setBackgroundResource(imageTheme)
        // Values 1 through 6 each pick a top-bar background, and only 2 also turns the back icon
        // and title white. Any other value, including the default 0, gives the transparent
        // background.
        when (colorTheme) {
            1 -> linearTopBar.setBackgroundResource(R.color.colorPrimaryDarkBlue)
            2 -> {
                linearTopBar.setBackgroundResource(R.drawable.ic_black_backgroud)
                imgBack.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                textBar.setTextColor(ContextCompat.getColor(this, R.color.white))
            }

            3 -> linearTopBar.setBackgroundResource(R.drawable.ic_blue_backgroud)
            4 -> linearTopBar.setBackgroundResource(R.drawable.ic_yellow_backgroud)
            5 -> linearTopBar.setBackgroundResource(R.drawable.ic_red_backgroud)
            6 -> linearTopBar.setBackgroundResource(R.drawable.ic_pink_backgroud)
            else -> linearTopBar.setBackgroundResource(R.drawable.background_button_widget_app_transparent)
        }
        // Four image themes (h8, h9, h3 and h5) turn the create label, back icon and title white;
        // any other id leaves their layout colors. This runs after the color switch, so with
        // colorTheme 2 the icon and title are just set white a second time.
        if (imageTheme== R.drawable.ic_background_h8){
            tvCreateNewCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
            imgBack.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            textBar.setTextColor(ContextCompat.getColor(this, R.color.white))
        }else when (imageTheme){
            R.drawable.ic_backgroud_h9 -> {
                tvCreateNewCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                imgBack.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                textBar.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            R.drawable.ic_backgroud_h3 -> {
                tvCreateNewCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                imgBack.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                textBar.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            R.drawable.ic_backgroud_h5 -> {
                tvCreateNewCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                imgBack.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                textBar.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }

        // Each DAO is taken from a handle returned by getDatabase for this context: one gives the
        // category DAO, the other the job DAO.
        val db = AppDatabase.companion.getDatabase(this)
        val categoryDao = db.categoryDao()

        val dbJob = AppDatabase.companion.getDatabase(this)
        val jobDao = dbJob.jobDao()

        // TextFieldsViewModel uses the default factory, while the two repository-backed view
        // models need their own factories to receive a repository. All three are scoped to this
        // activity, so the provider returns the same instances while it lives, including across
        // recreation on a configuration change.
        colorViewModel = ViewModelProvider(this).get(TextFieldsViewModel::class.java)
        val categoryRepository = CategoryRepositoryImpl(categoryDao)
        val categoryFactory = CategoryViewModelFactory(categoryRepository)
        categoryViewModel =
            ViewModelProvider(this, categoryFactory).get(CategoryViewModel::class.java)

        val jobRepository = JobRepositoryImpl(jobDao)
        val jobFactory = JobViewModelFactory(jobRepository)
        jobViewModel = ViewModelProvider(this, jobFactory).get(JobViewModel::class.java)

        // Both lists are built once here and passed unchanged to the ColorAdapter and IconAdapter
        // of every panel.
        colors =
            listOf(
                "red",
                "blue",
                "green",
                "yellow",
                "purple",
                "orange",
                "lightBlue"
            )
        icons =
            listOf(
                "ic_birthday",
                "ic_love",
                "ic_bag",
                "ic_coffee",
                "ic_clapperboard",
                "ic_plane",
                "ic_shopping_cart",
                "ic_briefcase",
                "ic_dumbbell",
                "ic_book",
                "ic_flower",
                "ic_music",
                "ic_clothes_hanger",
                "ic_clean",
                "ic_sleep",
                "ic_medicine"
            )

        imgBack.setOnClickListener(MonthUpClickListener(3, this))
        imgCreateCategory.setOnClickListener(ActionClickListener(3, this))
        // Each tap inflates and adds a new panel through showCreateCategoryDialog.
        linerButtonCreate.setOnClickListener { showCreateCategoryDialog() }

        // LiveData calls observers only once this activity is at least STARTED, which is after
        // onCreate returns. So categoryAdapter, assigned below, is already set before any callback
        // here can run.
        jobViewModel.jobCounts.observe(
            this,
            FunctionObserver(JobListUpdater(
                1,
                this
            ))
        )

        categoryAdapter =
            CategoryAdapter(
                this,
                listCategory,
                jobViewModel,
                listCountJob,
                this,
                imageTheme
            )
        // Loading starts before the observer below is registered. LiveData still gives the latest
        // value to an observer added later, once the activity is started, so a result that is
        // ready early is not missed.
        categoryViewModel.loadCategories()

        categoryViewModel.categories.observe(
            this,
            FunctionObserver(SwitchCallback(
                3,
                this
            ))
        )
    }

    /**
     * Inflates menu_setting, then lets the superclass decide whether the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = getMenuInflater()
        inflater.inflate(R.menu.menu_setting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the search item opens SearchActivity. Every item returns true, search or not, so it is
     * always reported as handled and the superclass handler is never reached.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()
        if (id == R.id.search) {
            val intent = Intent(this, SearchActivity::class.java)
            startActivity(intent)
            return true
        }
        return true
    }

    /**
     * Needs bindDialogViews to have run first, because it writes the lateinit dialog fields. A
     * colorTheme of 1 to 6 takes precedence, and imageTheme is only looked at otherwise. For
     * example, colorTheme 0 with ic_backgroud_h3 gives white labels, a black panel and the stroke
     * field, while colorTheme 3 with the same image only tints the field themBlueLight.
     */
    fun applyTheme(colorTheme: Int, imageTheme: Int) {
        when (colorTheme) {
            1 -> setRoundedBackground(edtNameCategory, R.color.colorPrimaryLightBlue)
            2 -> {
                tvManageCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvColor.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvIcon.setTextColor(ContextCompat.getColor(this, R.color.white))
                backgroundCategoryDialog.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.themeBlack
                    )
                )
                setRoundedBackground(edtNameCategory, R.color.colorPrimaryLightBlue)
            }

            3 -> setRoundedBackground(edtNameCategory, R.color.themBlueLight)
            4 -> setRoundedBackground(edtNameCategory, R.color.themeYellowLight)
            5 -> setRoundedBackground(edtNameCategory, R.color.themeRedLight)
            6 -> setRoundedBackground(edtNameCategory, R.color.themePinkLight)
            else -> when (imageTheme) {
                // Only some branches color tvCheckCategory or the hint; the others keep whatever
                // the layout set.
                R.drawable.ic_new_background_1 -> {
                    tvCheckCategory.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorNewPurpleCategory
                        )
                    )
                    backgroundCategoryDialog.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    setRoundedBackground(edtNameCategory, R.color.colorLightPurple)
                }

                R.drawable.ic_background_h8 -> {
                   tvCheckCategory.setTextColor(ContextCompat.getColor(this, R.color.colorPurpleCategoryChecked))
                   edtNameCategory.setHintTextColor(ContextCompat.getColor(this, R.color.white))
                   tvManageCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                   tvColor.setTextColor(ContextCompat.getColor(this, R.color.white))
                   tvIcon.setTextColor(ContextCompat.getColor(this, R.color.white))
                   backgroundCategoryDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                   setRoundedBackground(edtNameCategory, R.color.themePurpleDark4)
                }
                R.drawable.ic_backgroud_h3 -> {
                    tvManageCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvColor.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvIcon.setTextColor(ContextCompat.getColor(this, R.color.white))
                    backgroundCategoryDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                    // The stroke background also fixes the field's fill to themeBlackDart2,
                    // whatever the image theme.
                    setStrokeBackground(edtNameCategory)
                    edtNameCategory.setHintTextColor(ContextCompat.getColor(this, R.color.white))
                }

                 R.drawable.ic_backgroud_h5 -> {
                    edtNameCategory.setHintTextColor(ContextCompat.getColor(this, R.color.white))
                    tvManageCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvColor.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvIcon.setTextColor(ContextCompat.getColor(this, R.color.white))
                    backgroundCategoryDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                    setStrokeBackground(edtNameCategory)
                }
                R.drawable.ic_backgroud_h9 -> {
                    edtNameCategory.setHintTextColor(ContextCompat.getColor(this, R.color.white))
                    tvManageCategory.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvColor.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvIcon.setTextColor(ContextCompat.getColor(this, R.color.white))
                    backgroundCategoryDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                    setStrokeBackground(edtNameCategory)
                }
                R.drawable.ic_backgroud_h11 -> {
                    tvCheckCategory.setTextColor(ContextCompat.getColor(this, R.color.themeGreen))
                    backgroundCategoryDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    setRoundedBackground(edtNameCategory, R.color.themeGreenDark1)
                }

                R.drawable.ic_backgroud_h17 -> {
                    tvCheckCategory.setTextColor(ContextCompat.getColor(this, R.color.colorNewPurpleCategory))
                    backgroundCategoryDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    setRoundedBackground(edtNameCategory, R.color.colorLightPurple)
                }
            }
        }
    }

    /**
     * Each call inflates a fresh panel, rebinds the dialog fields to it and rebuilds its adapters
     * and observers, so an earlier panel's views carry nothing into this one. The color and icon
     * picks travel through colorViewModel's colorName and iconName, which are reset to null here.
     */
    fun showCreateCategoryDialog() {
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_create_new_category, null)

        // The dialog is added directly to the window manager, anchored at the bottom
        val layoutParams = LayoutParams().apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }

        // The image theme is read again from preferences on every open, while colorTheme is the
        // value cached in onCreate.
        val imageTheme = sharedPreferences.getInt("key_image_theme", 0)

        // Binding must come before applyTheme and before every use of the dialog fields below.
        bindDialogViews(dialogView)
        applyTheme(colorTheme, imageTheme)

        // Clearing both values first means the observers added below start from null rather than
        // the last panel's pick.
        colorViewModel.colorName.value = null
        colorViewModel.iconName.value = null
        // The previous dialog's observers go too, so only this dialog's adapters answer a pick.
        colorViewModel.colorName.removeObservers(this)
        colorViewModel.iconName.removeObservers(this)

        dialogView.apply {
            // A view's key listener only receives keys while the view holds focus. So the panel is
            // made focusable in touch mode and given focus before the listener is set.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(DialogDismissListener(this@ManageCategoryActivity, dialogView))
        }

        // The watcher goes only on this panel's field. Because the views are fresh each time,
        // watchers from earlier panels do not pile up on it.
        edtNameCategory.addTextChangedListener(
            CategoryNameWatcher(
                edtNameCategory,
                dialogView,
                this,
                tvCount
            )
        )

        tvClear.setOnClickListener(ClearClickListener(this, dialogView, 0))

        // Both adapters are built with colorViewModel, the same object the observers below watch.
        val colorAdapter = ColorAdapter(colors, colorViewModel)
        recyclerColor.adapter = colorAdapter
        // colorName is set and the adapter refreshed before it is attached to recyclerIcon.
        val iconAdapter = IconAdapter(icons, colorViewModel).apply {
            colorName = "colorText"
            notifyDataSetChanged()
        }
        recyclerIcon.adapter = iconAdapter

        tvCheckCategory.setOnClickListener(DispatchClickListener(this, 5, dialogView))

        // These observers are tied to the activity's lifecycle, not the panel's. They stay after
        // the panel is removed, until the next open removes them or the activity is destroyed.
        colorViewModel.iconName.observe(
            this,
            IconSelectCallback(
                this,
                0
            )
        )
        colorViewModel.colorName.observe(
            this,
            FunctionObserver(CategoryListHandler(
                this,
                2,
                iconAdapter
            ))
        )

        // Checked once at open time against the selectedColor and selectedIcon fields, not against
        // the view model values just cleared above.
        if (selectedColor == null && selectedIcon != null) {
            showToast(dialogView.context, getString(R.string.not_choice_color))
        }

        // shownDialogView is set only after addView returns, so onDestroy never sees a panel whose
        // add threw. Opening a new panel overwrites the reference to the earlier one.
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.addView(dialogView, layoutParams)
        shownDialogView = dialogView
    }

    override fun onDestroy() {
        super.onDestroy()
        // A create-category view still on screen leaves with the activity, so its window does not
        // leak.
        shownDialogView?.takeIf { it.isAttachedToWindow }?.let { removeDialogView(it) }
    }

    /**
     * Checks run in the order name, color, icon, and only the first failure shows a toast. For
     * example, an empty name with a null color shows only the name message. isEmpty lets a name
     * made of spaces through.
     */
    fun validateInput(view: View, name: String, color: String?, icon: String?): Boolean {
        return when {
            name.isEmpty() -> {
                showToast(view.context, getString(R.string.name_category_enter))
                false
            }

            color == null -> {
                showToast(view.context, getString(R.string.color_choice))
                false
            }

            icon == null -> {
                showToast(view.context, getString(R.string.icon_choice))
                false
            }

            else -> true
        }
    }

    /**
     * WindowManager.removeView throws IllegalArgumentException for a view it does not hold, which
     * is why onDestroy checks isAttachedToWindow before calling this.
     */
    fun removeDialogView(dialogView: View) {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(dialogView)
    }

    /**
     * Every id must exist in dialog_create_new_category; a null from findViewById here would throw
     * when assigned to these non-null lateinit fields.
     */
    fun bindDialogViews(dialogView: View) {
        tvClear = dialogView.findViewById(R.id.tv_clear)
        tvManageCategory = dialogView.findViewById(R.id.tv_manage_category)
        tvColor = dialogView.findViewById(R.id.tv_color)
        tvIcon = dialogView.findViewById(R.id.tv_icon)
        tvCheckCategory = dialogView.findViewById(R.id.tv_check)
        recyclerColor = dialogView.findViewById(R.id.recycler_color)
        recyclerIcon = dialogView.findViewById(R.id.recycler_icon)
        edtNameCategory = dialogView.findViewById(R.id.edt_name_category)
        tvCount = dialogView.findViewById(R.id.tv_count)
        backgroundCategoryDialog = dialogView.findViewById(R.id.background_category_dialog)
    }

    /**
     * The resource must inflate to a GradientDrawable, or the cast throws ClassCastException. Its
     * fill color is then set and it becomes the view's background. Any View is accepted, despite
     * the parameter name.
     */
    fun setRoundedBackground(editText: View, colorResId: Int) {
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.rounded_background) as GradientDrawable
        val color = ContextCompat.getColor(this, colorResId)
        drawable.setColor(color)
        editText.background = drawable
    }

    /**
     * Works like setRoundedBackground, but with the stroke shape and a fixed themeBlackDart2 fill.
     */
    fun setStrokeBackground(editText: EditText) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.rounded_background_stroke) as GradientDrawable
        val color = ContextCompat.getColor(this, R.color.themeBlackDart2)
        drawable.setColor(color)
        editText.background = drawable
    }

    companion object {
        @JvmStatic
        fun showToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
