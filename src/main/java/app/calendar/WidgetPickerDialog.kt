/*
 * Shows a bottom overlay, added straight to the WindowManager rather than through a Dialog, where
 * the user pages through widget layouts and pins one. Provider info is resolved from the given
 * names, and the layouts go into a ViewPager2 through WidgetAdapter. The buttons and preview
 * background are tinted from two stored theme values. The clear button removes the overlay through
 * DialogClickListener, and the add button hands the pager and resolved providers to
 * PinWidgetClickListener. The tab strip is tied to the pager with an empty tab callback, so tabs
 * get no text and their count follows the adapter.
 */
package app.calendar

import android.annotation.SuppressLint
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapters.WidgetAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elveBex.todolist.R
import todolist.model.Job

class WidgetPickerDialog {
    @JvmField
    val helper = CalendarViews()

    companion object {
        @JvmField
        var pendingSelection: Int = 0
        // Built on first access by invoking ThemeColorsProvider and then kept for the process.
        // Kotlin's default lazy makes that first computation synchronized.
        val cachedList by lazy {
            ThemeColorsProvider().invoke()
        }
    }

    object ListHolder {
        @JvmStatic
        val list: List<Int>
            get() {
                // Reading list forces cachedList, so the first caller pays for building it.
                return cachedList as List<Int>
            }
    }

    @SuppressLint("InflateParams")
    fun showWidgetDialog(
        context: Context,
        widgetId: Int,
        onClick: Boolean,
        layouts: List<Int>,
        nameWidgets: List<String>,
        key: String,
        layout: String,
        values: ArrayList<Job>,
    ) {
        // Names that resolve to null are dropped, so widgets can be shorter than nameWidgets, and
        // a position in one need not match the other.
        val widgets = mutableListOf<AppWidgetProviderInfo>()
        nameWidgets.forEach { item ->
            helper.getWidgetProviderInfo(context, item)?.let { widgets.add(it) }
        }

        // Inflated without a parent because the view becomes the root of its own window.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_week_widget, null)
        // Full width, content height, anchored to the bottom edge of the screen.
        val layoutParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        val sharedPref: SharedPreferences =
            context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // Both values default to 0, which matches no branch below, so with nothing stored the
        // layout keeps its own colors.
        val colorTheme = sharedPref.getInt("key_color_theme", 0)
        val imageTheme = sharedPref.getInt("key_image_theme", 0)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The overlay stays on screen until removeView is called on it; the clear button's
        // listener does that.
        windowManager.addView(view, layoutParams)

        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager_week)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_widget)
        val clearButton = view.findViewById<Button>(R.id.img_clear_dialog)
        val addButton = view.findViewById<Button>(R.id.btn_create)
        val linearBackground = view.findViewById<LinearLayout>(R.id.linear_background_preview)

        // The pager gets its adapter here, well before the tab mediator is attached at the end.
        val widgetAdapter = WidgetAdapter(layouts, LayoutInflater.from(context), widgetId, onClick, context)
        viewPager.adapter = widgetAdapter

        widgetAdapter.jobs = values
        // Only the first name is given to the adapter, and an empty nameWidgets throws
        // IndexOutOfBoundsException here.
        widgetAdapter.widgetName = nameWidgets[0]

        // stored color theme: 3 blue, 4 yellow, 5 red, 6 pink
        when (colorTheme) {
            // Each color branch sets the light shade as the preview background, the full shade on
            // a rounded add button and the cancel shade on a rounded clear button. The 40F radius
            // is in pixels, not dp. Values other than 3 to 6 change nothing.
            4 -> {
                linearBackground.setBackgroundResource(R.color.themeYellowLight)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                }
                // The add background gets the theme color; the clear button gets a new rounded
                // drawable, recolored with the cancel shade.
                addButtonBackground.setColor(ContextCompat.getColor(context, R.color.themeYellow))
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.themeYellowCancel))
                }
                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground

            }

            5 -> {
                linearBackground.setBackgroundResource(R.color.themeRedLight)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                }
                addButtonBackground.setColor(ContextCompat.getColor(context, R.color.themeRed))
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.themRedCancel))
                }
                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground

            }

            // Ends with the same result as the other branches: the add button in the theme color
            // and the clear button in the cancel shade.
            3 -> {
                linearBackground.setBackgroundResource(R.color.themBlueLight)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.themeBlue))
                }
                addButton.background = addButtonBackground
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.ThemBlueCancel))
                }
                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground
            }

            6 -> {
                linearBackground.setBackgroundResource(R.color.themePinkLight)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                }
                addButtonBackground.setColor(ContextCompat.getColor(context, R.color.themePink))
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.themPinkCancel))
                }
                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground

            }
        }

        // The stored image value is compared with drawable resource IDs, so it must hold such an
        // ID. This block runs after the color block, so when both match, the image theme's colors
        // win. For example, color 4 with ic_background_h8 ends with a colorInput preview and a
        // purple add button.
        when (imageTheme) {
            R.drawable.ic_backgroud_h11 -> {
                // Unlike the h17 and new-background branches, this branch and the h8 branch leave
                // the add button's text color unchanged.
                linearBackground.setBackgroundResource(R.color.white)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                }

                addButtonBackground.setColor(ContextCompat.getColor(context, R.color.themeGreen))
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }

                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground
            }

            R.drawable.ic_backgroud_h17 -> {
                // White text on the purple add button; the same pairing appears in the
                // ic_new_background_1 branch.
                addButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                linearBackground.setBackgroundResource(R.color.white)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.colorNewPurpleCategory))
                }
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }
                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground
            }

            R.drawable.ic_background_h8 -> {
                // Here the preview background and the clear button share colorInput.
                linearBackground.setBackgroundResource(R.color.colorInput)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.colorNewPurpleCategory))
                }
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }
                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground
            }

            R.drawable.ic_new_background_1 -> {
                addButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                linearBackground.setBackgroundResource(R.color.white)
                val addButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.colorNewPurpleCategory))
                }
                val clearButtonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 40F
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }
                addButton.background = addButtonBackground
                clearButton.background = clearButtonBackground
            }
        }

        // Click value 1 takes DialogClickListener's removal path, closing the overlay window; this
        // instance goes along as host.
        clearButton.setOnClickListener(DialogClickListener(this, view, context, 1))
        // Receives the live pager together with the layout name, key, widget ID, the filtered
        // provider list and this instance; none of them is copied here.
        addButton.setOnClickListener(
            PinWidgetClickListener(
                layout, viewPager, key, widgetId, widgets, context, this
            )
        )

        // attach() throws if this mediator is attached twice or before the pager has an
        // adapter, so the adapter must be assigned above first.
        TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
    }
}
