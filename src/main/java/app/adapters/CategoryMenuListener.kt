/*
 * Handles the two actions of a category's popup menu. Update shows an edit panel: it inflates the
 * create-category layout, binds its views through the activity, loads the category's icon and
 * color into the view model, wires fresh adapters and observers, and adds the view straight to the
 * WindowManager. The panel closes through removeDialogView, on the BACK key or on tvClear. Delete
 * builds an AlertDialog, colors it from the activity's colorTheme and the stored image theme, and
 * passes the category id and the row's job count to DeleteCategoryClickListener.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elveBex.todolist.R
import androidx.lifecycle.Observer
import themeimage.CategoryNameWatcher
import listeners.DeleteCategoryClickListener
import todolist.model.Category

/**
 * The adapter gives access to its activity and its jobCounts list, and position indexes into
 * jobCounts for the delete action.
 */
class CategoryMenuListener(
    val adapter: CategoryAdapter,
    val category: Category,
    val position: Int,
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true for update and delete, so the popup treats the click as consumed; any other
     * item id returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_update -> {
                val parent = adapter.activity
                val inflater = LayoutInflater.from(parent)
                // The layout is inflated with no parent because it goes into the window manager,
                // not a view hierarchy, so its size and placement come from params.
                val dialogView = inflater.inflate(R.layout.dialog_create_new_category, null)

                val params = WindowManager.LayoutParams()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Full width, wrapped height and BOTTOM gravity make the panel a full-width sheet
                // anchored to the bottom of the screen.
                params.gravity = Gravity.BOTTOM
                val preferences = adapter.activity.sharedPreferences
                // The stored image theme is a drawable resource id. It falls back to 0 when
                // nothing is saved, and 0 matches none of the cases below.
                val imageTheme = preferences.getInt("key_image_theme", 0)
                // Runs before any of the parent's dialog fields, such as edtNameCategory, tvClear
                // or recyclerIcon, are used below.
                parent.bindDialogViews(dialogView)
                parent.applyTheme(parent.colorTheme, imageTheme)
                when (imageTheme) {
                    // For these four background images the name text is forced to white; other
                    // image themes keep what applyTheme set.
                    R.drawable.ic_background_h8, R.drawable.ic_backgroud_h5, R.drawable.ic_backgroud_h9, R.drawable.ic_backgroud_h3 -> parent.edtNameCategory.setTextColor(
                        ContextCompat.getColor(parent, R.color.white)
                    )
                }

                // editIconName carries the icon name and editColorName the color name. They are set before
                // the observers below are attached, so those observers receive the category's
                // current values once they start.
                parent.colorViewModel.editIconName.value = category.iconName
                parent.colorViewModel.editColorName.value = category.colorName
                // The view is made focusable and given focus so that key events for the added
                // window, BACK included, reach the key listener.
                dialogView.isFocusableInTouchMode = true
                dialogView.requestFocus()
                // Only BACK on key-up closes the panel. BACK key-down and every other key return
                // false and keep their default handling.
                dialogView.setOnKeyListener { _, keyCode, keyEvent ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent?.action == KeyEvent.ACTION_UP) {
                        parent.removeDialogView(dialogView)
                        true
                    } else false
                }
                // tvClear closes the panel the same way BACK does.
                parent.tvClear.setOnClickListener { parent.removeDialogView(dialogView) }
                // New color and icon adapters are built on every opening and stored on the
                // activity, so the observers below reach the current pair through parent.
                parent.colorAdapter =
                    ColorAdapter(parent.colors, parent.colorViewModel).apply { parent.recyclerColor.adapter = this }
                parent.iconAdapter =
                    IconAdapter(parent.icons, parent.colorViewModel).apply {
                        // The adapter starts with a placeholder color name and is refreshed at
                        // once. The category's own color replaces it further down, before the
                        // panel is shown.
                        this.colorName = "colorText"
                        notifyDataSetChanged()
                        parent.recyclerIcon.adapter = this
                    }

                parent.tvManageCategory.text = parent.resources.getString(R.string.update)
                parent.edtNameCategory.apply {
                    setText(category.categoryName)

                    parent.iconAdapter.apply {
                        // indexOf returns -1 when the name is not in the list; the color lookup
                        // below works the same way.
                        selectedPosition = parent.icons.indexOf(category.iconName)
                        this.colorName = category.colorName
                    }
                    parent.colorAdapter.selectedPosition = parent.colors.indexOf(category.colorName)
                    // These observers are bound to the activity's lifecycle, not the overlay's.
                    // Each opening replaces the pair that an earlier opening added.
                    parent.colorViewModel.editIconName.removeObservers(parent)
                    parent.colorViewModel.editColorName.removeObservers(parent)
                    // Each icon pick scrolls the icon list to that icon, marks it selected and
                    // records it on the activity as iconName.
                    parent.colorViewModel.editIconName.observe(parent, Observer { iconName ->
                        // An empty icon name skips scrolling and selection.
                        if (iconName == "") return@Observer
                        val index = parent.icons.indexOf(iconName)
                        parent.recyclerIcon.scrollToPosition(index)
                        parent.iconAdapter.selectedPosition = index
                        parent.iconName = iconName

                    })
                    // Each color pick retints the icons and records the color on the activity.
                    parent.colorViewModel.editColorName.observe(parent, Observer { colorName ->
                        parent.iconAdapter.colorName = colorName
                        parent.colorName = colorName
                    })
                    // CategoryNameWatcher receives the field, the panel, the activity and the
                    // tvCount label to react to edits of the name.
                    this.addTextChangedListener(
                        CategoryNameWatcher(
                            this,
                            dialogView,
                            parent,
                            parent.tvCount
                        )
                    )
                }
                // Confirm is handled by CategoryClickListener, which is given the category being
                // edited.
                parent.tvCheckCategory.setOnClickListener(
                    CategoryClickListener(
                        parent,
                        dialogView,
                        category
                    )
                )
                val windowManager = parent.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // Adds the panel as a window of its own, where it stays until removeDialogView is
                // called.
                windowManager.addView(dialogView, params)

                true
            }

            R.id.item_delete -> {
                // The row's job count is read at position, so jobCounts must have an entry there.
                val jobCount = adapter.jobCounts[position]
                val inflater = LayoutInflater.from(adapter.activity)
                val dialogView = inflater.inflate(R.layout.dialog_delete_category, null)
                val backgroundView = dialogView.findViewById<ConstraintLayout>(R.id.backgorund_delete_category)
                val builder = AlertDialog.Builder(adapter.activity)
                builder.setView(dialogView)

                // The dialog is created before the buttons are wired, so cancel and delete both
                // act on this same instance.
                val dialog = builder.create()

                val textView = dialogView.findViewById<TextView>(R.id.textView_delete_category)
                val tvUserMessage = dialogView.findViewById<TextView>(R.id.textView3)
                val sharedPreferences = adapter.activity.sharedPreferences
                val imageTheme = sharedPreferences.getInt("key_image_theme", 0)
                val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel_category_dialog)
                btnCancel.setOnClickListener {
                    dialog.dismiss()
                }
                val btnOK = dialogView.findViewById<TextView>(R.id.btn_delete_category_dialog)
                btnOK.setOnClickListener(
                    DeleteCategoryClickListener(
                        adapter.activity,
                        category.categoryId,
                        jobCount,
                        dialog
                    )
                )

                // Cast to GradientDrawable so setColor can recolor the rounded background.
                val background = ContextCompat.getDrawable(
                    adapter.activity,
                    R.drawable.background_edit_text_create_category
                ) as GradientDrawable
                // A null id keeps the default: a white background and the button color from the
                // layout.
                var btnColorId: Int? = null
                var bgColorId: Int? = null
                // Themes 1 and 2 set only the background, and 3 to 6 set only the button color.
                // Any other value falls through to the image theme; for example, colorTheme 0 with
                // ic_background_h8 gives a dark background with white text.
                when (adapter.activity.colorTheme) {
                    1 -> bgColorId = R.color.colorBackgroundDialog
                    2 -> {
                        bgColorId = R.color.black
                        textView.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white))
                        tvUserMessage.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white))
                    }

                    3 -> btnColorId = R.color.themeBlue
                    4 -> btnColorId = R.color.themeYellow
                    5 -> btnColorId = R.color.themeRed
                    6 -> btnColorId = R.color.themePink
                    else ->
                        when (imageTheme) {
                            R.drawable.ic_backgroud_h3, R.drawable.ic_backgroud_h9 -> bgColorId =
                                R.color.themeBlackDart

                            R.drawable.ic_background_h8 -> {
                                bgColorId = R.color.themeBlackDart
                                textView.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white))
                                tvUserMessage.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white))
                            }

                            R.drawable.ic_backgroud_h5 -> {
                                bgColorId = R.color.themeBlackDart
                                textView.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white))
                                tvUserMessage.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white))

                            }

                            R.drawable.ic_new_background_1 -> {

                                btnColorId = R.color.colorNewPurpleCategory
                            }

                            R.drawable.ic_backgroud_h17 -> btnColorId = R.color.colorNewPurpleCategory
                            R.drawable.ic_backgroud_h11 -> btnColorId = R.color.themeGreen
                        }

                }
                // The delete button is recolored only when a branch chose a color.
                if (btnColorId != null) {
                    btnOK.setTextColor(ContextCompat.getColor(adapter.activity, btnColorId))
                }
                // For example, colorTheme 4 leaves bgColorId null, which gives a white background
                // with yellow delete text.
                val backgroundColor = if (bgColorId != null) {

                    ContextCompat.getColor(adapter.activity, bgColorId!!)
                } else {
                    ContextCompat.getColor(adapter.activity, R.color.white)
                }
                background.setColor(backgroundColor)
                backgroundView.background = background
                dialog.show()
                // The window background is made transparent so that only the rounded drawable
                // shows behind the content.
                dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                true
            }

            else -> false
        }
    }
}
