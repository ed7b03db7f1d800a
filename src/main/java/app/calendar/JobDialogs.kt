package app.calendar

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.adapters.CategoryClickListener
import app.adapters.ColorClickListener
import app.ui.MultiActionClickListener
import com.elveBex.todolist.R
import todolist.model.Category
import todolist.model.Job
import todolist.viewmodel.CategoryViewModel
import todolist.viewmodel.JobViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds the add, edit and delete job dialogs. The two selected ids below live on the instance,
 * which is passed as `this` to the add and edit click listeners.
 */
class JobDialogs   {
    /**
     * -1 means no category chosen. It is the same id given to the "no category" placeholder entry,
     * so both cases read alike.
     */
    var selectedCategoryId = -1//Phương thức xử lý của Spinner
    /**
     * Set by the edit dialog's spinner to a categoryId, not a job id. It falls back to the job's
     * current category when nothing is selected.
     */
    var selectedEditCategoryId = -1
    /**
     * This annotation applies to showAddJobDialog below, even with the blank line between them.
     */
    @SuppressLint("ResourceAsColor")

    fun showAddJobDialog(context: Context,
                         categoryViewModel: CategoryViewModel, jobViewModel: JobViewModel,
                         lifecycleOwner: LifecycleOwner, check :Int, imageDrawableHash: Int) {

        // Filled by the categories observer. This same list object is handed to
        // AddTaskClickListener, so later deliveries are visible to it without rebuilding the
        // listener.
        val categoryNameList =  ArrayList<Category>()
        val jobs = ArrayList<Job>()

        // Shows the add form. `check` picks a colour scheme from 0 to 6 and `imageDrawableHash` is
        // compared against drawable resource ids. The image styling runs second and overwrites
        // whatever `check` set on the same views. Values matching neither leave the layout's own
        // look.
        val dialog_add = Dialog(context)
        // requestWindowFeature must run before setContentView, or the framework throws.
        dialog_add.requestWindowFeature(Window.FEATURE_NO_TITLE) // Loại bỏ tiêu đề cửa sổ
        dialog_add.setContentView(R.layout.dialog_add_job)
        // Đặt background của dialog thành trong suốt
        dialog_add.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // These lookups only work after setContentView, since they search the dialog's inflated
        // layout.
        val layout_dialog_add = dialog_add.findViewById<RelativeLayout>(R.id.relativeLayout_background_dialog_add)
        val tenJob = dialog_add.findViewById<EditText>(R.id.editTextTenCV)
        val noteJob = dialog_add.findViewById<EditText>(R.id.editTextNoteCV)
        val dateJob = dialog_add.findViewById<TextView>(R.id.textDateCV)
        val timeJob = dialog_add.findViewById<TextView>(R.id.textTimeCV)
        val btn_add = dialog_add.findViewById<Button>(R.id.buttonThem)
        val btn_cancel = dialog_add.findViewById<Button>(R.id.buttonHuy)
        val categorySpinner = dialog_add.findViewById<Spinner>(R.id.spinner_category)
        val datePikerJob = dialog_add.findViewById<LinearLayout>(R.id.liner_day)
        val choiCateJob = dialog_add.findViewById<LinearLayout>(R.id.liner_category)
        val timePickerJob = dialog_add.findViewById<LinearLayout>(R.id.liner_time)
        val choiNoteJob = dialog_add.findViewById<LinearLayout>(R.id.linear_note)
        val tv_emptyDate  = dialog_add.findViewById<TextView>(R.id.tv_empty_day)
        val tv_emptyTime = dialog_add.findViewById<TextView>(R.id.tv_empty_time)
        val tv_btn_addJob = dialog_add.findViewById<TextView>(R.id.textThem)

        // Default cancel-button background. Check 0 and any unlisted value keep it; the other
        // schemes replace it.
        var bg_rs = GradientDrawable()
        bg_rs.shape = GradientDrawable.RECTANGLE // or other shape
        bg_rs.cornerRadius = 100f
        var addColor = ContextCompat.getColor(context, R.color.colorInputJob)
        bg_rs.setColor(addColor)
        btn_cancel.background = bg_rs

        // The observer is bound to lifecycleOwner, not to this dialog. It is removed when the
        // dialog closes, so openings do not add up.
        categoryViewModel.loadCategories()//Load thêm category từ CategoryViewModel
        val categoriesObserver = Observer<List<Category>> { categories ->
            // categories là danh sách các Category từ CategoryViewModel
            categories?.let {
                // Clear before addAll so a second delivery replaces the list instead of appending
                // duplicates.
                categoryNameList.clear()
                CategoryListFiller(categoryNameList, context, 0).invoke(it) //Hiển thị tên danh mục
            }
        }
        categoryViewModel.categories.observe(lifecycleOwner, categoriesObserver)


        //Gán màn hình dialog theo check
       when(check){
           // Scheme 0 leaves the layout defaults and the cancel background set above.
           0 ->{}
           1->{
               //Nút thêm
               val buttonBackground = GradientDrawable().apply {
                   shape = GradientDrawable.RECTANGLE
                   cornerRadius = 100f
                   setColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue))
               }
               btn_add.background = buttonBackground

               //Btn hủy
               val cancelBackground = GradientDrawable().apply {
                   shape = GradientDrawable.RECTANGLE
                   cornerRadius = 100f
                   setColor(ContextCompat.getColor(context, R.color.colorInputJob))
               }
               btn_cancel.background = cancelBackground
           }
           // Dark scheme: black dialog background, white "add" label, and blue fills behind the
           // inputs.
           2->{
               //Nút thêm
               val buttonBackground = GradientDrawable().apply {
                   shape = GradientDrawable.RECTANGLE
                   cornerRadius = 100f
                   setColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue))
               }
               btn_add.background = buttonBackground

               //Btn hủy
               val cancelBackground = GradientDrawable().apply {
                   shape = GradientDrawable.RECTANGLE
                   cornerRadius = 100f
                   setColor(ContextCompat.getColor(context, R.color.colorInputJob))
               }
               btn_cancel.background = cancelBackground

               // White label text so it stays readable on the black background set at the end of
               // this branch.
               tv_btn_addJob.setTextColor(ContextCompat.getColor(context, R.color.white))
               //Viền outline
               tenJob.setBackgroundResource(R.color.colorPrimaryBlue)
               choiNoteJob.setBackgroundResource(R.color.colorPrimaryBlue)
               datePikerJob.setBackgroundResource(R.color.colorPrimaryBlue)
               timePickerJob.setBackgroundResource(R.color.colorPrimaryBlue)
               choiCateJob.setBackgroundResource(R.color.colorPrimaryBlue)
               layout_dialog_add.setBackgroundResource(R.color.black)
           }
           // Schemes 3 to 6 follow one pattern: strong colour on the add button, and the light
           // variant on the cancel button and the input rows. The dialog background is left alone.
           3->{
               //Nút thêm
               val buttonBackground = GradientDrawable().apply {
                   shape = GradientDrawable.RECTANGLE
                   cornerRadius = 100f
                   setColor(ContextCompat.getColor(context, R.color.themeBlue))
               }
               btn_add.background = buttonBackground

               //Btn hủy
               val strokeDrawable = GradientDrawable().apply {
                   shape = GradientDrawable.RECTANGLE
                   cornerRadius = 100f
                   setColor(ContextCompat.getColor(context, R.color.themBlueLight))
               }
               btn_cancel.background = strokeDrawable

               //Viền outline
               tenJob.setBackgroundResource(R.color.themBlueLight)
               choiNoteJob.setBackgroundResource(R.color.themBlueLight)
               datePikerJob.setBackgroundResource(R.color.themBlueLight)
               timePickerJob.setBackgroundResource(R.color.themBlueLight)
               choiCateJob.setBackgroundResource(R.color.themBlueLight)
           }
           4->{
           //Nút thêm
           val buttonBackground = GradientDrawable().apply {
               shape = GradientDrawable.RECTANGLE
               cornerRadius = 100f
               setColor(ContextCompat.getColor(context, R.color.themeYellow))
           }
           btn_add.background = buttonBackground

           //Btn hủy
           val strokeDrawable = GradientDrawable().apply {
               shape = GradientDrawable.RECTANGLE
               cornerRadius = 100f
               setColor(ContextCompat.getColor(context, R.color.themeYellowLight))
           }
           btn_cancel.background = strokeDrawable
           //Viền outline
               tenJob.setBackgroundResource(R.color.themeYellowLight)
               choiNoteJob.setBackgroundResource(R.color.themeYellowLight)
               datePikerJob.setBackgroundResource(R.color.themeYellowLight)
               timePickerJob.setBackgroundResource(R.color.themeYellowLight)
               choiCateJob.setBackgroundResource(R.color.themeYellowLight)
        }
           5 ->{
           //Nút thêm
           val buttonBackground = GradientDrawable().apply {
               shape = GradientDrawable.RECTANGLE
               cornerRadius = 100f
               setColor(ContextCompat.getColor(context, R.color.themeRed))
           }
           btn_add.background = buttonBackground

           //Btn hủy
           val strokeDrawable = GradientDrawable().apply {
               shape = GradientDrawable.RECTANGLE
               cornerRadius = 100f
               setColor(ContextCompat.getColor(context, R.color.themeRedLight))
           }
           btn_cancel.background = strokeDrawable
           //Viền outline
               tenJob.setBackgroundResource(R.color.themeRedLight)
               choiNoteJob.setBackgroundResource(R.color.themeRedLight)
               datePikerJob.setBackgroundResource(R.color.themeRedLight)
               timePickerJob.setBackgroundResource(R.color.themeRedLight)
               choiCateJob.setBackgroundResource(R.color.themeRedLight)

        }
           6 ->{
           //Nút thêm
           val buttonBackground = GradientDrawable().apply {
               shape = GradientDrawable.RECTANGLE
               cornerRadius = 100f
               setColor(ContextCompat.getColor(context, R.color.themePink))
           }
           btn_add.background = buttonBackground

           //Btn hủy
           val strokeDrawable = GradientDrawable().apply {
               shape = GradientDrawable.RECTANGLE
               cornerRadius = 100f
               setColor(ContextCompat.getColor(context, R.color.themePinkLight))
           }
           btn_cancel.background = strokeDrawable
           //Viền outline
               tenJob.setBackgroundResource(R.color.themePinkLight)
               choiNoteJob.setBackgroundResource(R.color.themePinkLight)
               datePikerJob.setBackgroundResource(R.color.themePinkLight)
               timePickerJob.setBackgroundResource(R.color.themePinkLight)
               choiCateJob.setBackgroundResource(R.color.themePinkLight)
        }

       }

        // Runs after the check block, so for any id listed here these colours win over the check
        // scheme.
        when(imageDrawableHash){
            R.drawable.ic_new_background_1->{
                // The light page variants force a white dialog background, undoing the black one
                // from check 2.
                layout_dialog_add.setBackgroundResource(R.color.white)
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorPurpleBottomNav))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorNewPurpleUnselected))
                }
                // Sử dụng background cho nút "Thêm"
                btn_add.background = d_h
                //Màu text
                btn_add.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                // Sử dụng background cho nút "cancel"
                btn_cancel.background = color_h
                // The input rows reuse one light colour so they match the cancel button.
                val colorResource_h = R.color.colorLightPurple
               // //Thay đổi màu viền - Giống như màu buttonCancel -  nhung có màu mờ
                tenJob.setBackgroundResource(colorResource_h)
                choiNoteJob.setBackgroundResource(colorResource_h)
                datePikerJob.setBackgroundResource(colorResource_h)
                timePickerJob.setBackgroundResource(colorResource_h)
                choiCateJob.setBackgroundResource(colorResource_h)
            }

            R.drawable.ic_backgroud_h11->{//H11-Orange page
                layout_dialog_add.setBackgroundResource(R.color.white)
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.themeGreenDark4))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }
                // Sử dụng background cho nút "Thêm"
                btn_add.background = d_h
                //Màu text
                btn_add.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                // Sử dụng background cho nút "cancel"
                btn_cancel.background = color_h
                val colorResource_h = R.color.themeGreenDark1
                // //Thay đổi màu viền - Giống như màu buttonCancel -  nhung có màu mờ
                tenJob.setBackgroundResource(colorResource_h)
                choiNoteJob.setBackgroundResource(colorResource_h)
                datePikerJob.setBackgroundResource(colorResource_h)
                timePickerJob.setBackgroundResource(colorResource_h)
                choiCateJob.setBackgroundResource(colorResource_h)
            }
            // Only the buttons change here. Input rows keep whatever the check scheme gave them.
            R.drawable.ic_backgroud_h17->{//H17-Purple page
                layout_dialog_add.setBackgroundResource(R.color.white)
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorNewPurpleCategory))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }
                // Sử dụng background cho nút "Thêm"
                btn_add.background = d_h
                btn_add.setTextColor(ContextCompat.getColor(context, R.color.white))
                // Sử dụng background cho nút "Huy"
                btn_cancel.background = color_h

            }
            // Buttons and the dialog background change, but the input rows keep the check scheme
            // colours.
            R.drawable.ic_backgroud_h2->{//H2-Blue page
                //Btn thêm
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.deepBlue))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.lightBlue3))
                }
                // Sử dụng background cho nút "Thêm"
                btn_add.setTextColor(ContextCompat.getColor(context, R.color.white))
                btn_add.background = d_h
                // Sử dụng background cho nút "Huy"
                btn_cancel.background = color_h
                layout_dialog_add.setBackgroundResource(R.color.colorBackgroundDialog)
            }
            // Only the label colour and background change. Both buttons keep the check scheme
            // styling.
            R.drawable.ic_backgroud_h3->{//H3-Black page
                //Btn thêm
                tv_btn_addJob.setTextColor(ContextCompat.getColor(context,R.color.white))
                layout_dialog_add.setBackgroundResource(R.color.black)
            }
            // Like the other black pages, but this one also restyles both buttons.
            R.drawable.ic_backgroud_h5->{//H5-Black page
                //Btn thêm
                tv_btn_addJob.setTextColor(ContextCompat.getColor(context,R.color.white))
                layout_dialog_add.setBackgroundResource(R.color.black)
                //Btn thêm
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.freshBlue))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.lightBlue2))
                }
                // Sử dụng background cho nút "Thêm"
                btn_add.setTextColor(ContextCompat.getColor(context, R.color.white))
                btn_add.background = d_h
                // Sử dụng background cho nút "Huy"
                btn_cancel.background = color_h
            }
            R.drawable.ic_backgroud_h9->{//H9-Black page
                //Btn thêm
                tv_btn_addJob.setTextColor(ContextCompat.getColor(context,R.color.white))
                layout_dialog_add.setBackgroundResource(R.color.black)
            }
            // Sets the add button fill and the label colour. The cancel button keeps the check
            // scheme.
            R.drawable.ic_background_h8->{//H8-Multi color page
                //Btn thêm
                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorPurpleCategoryChecked))
                }
                // Sử dụng background cho nút "Thêm"
                btn_add.background = color_h
                tv_btn_addJob.setTextColor(ContextCompat.getColor(context,R.color.white))
                //Địa chỉ background
                layout_dialog_add.setBackgroundResource(R.color.colorBlueCategoryChecked)
            }
        }

        //////////////////*Xử lý thêm danh mục*///////////////////
        //Đặt danh sách ban đầu
        val dummyCategories = arrayListOf(
            Category(-1, null, null, context.getString(R.string.no_category))        )
        // The spinner entries are a copy taken at this moment. Categories delivered afterwards
        // change categoryNameList but not what the spinner shows. If none have arrived yet, only
        // the placeholder is listed.
        dummyCategories.addAll(categoryNameList.drop(1))

        // The adapter receives names only. `context` resolves colours and `dialog_add.context`
        // inflates the rows.
        var adapter_spinner =  CategorySpinnerAdapter(dummyCategories.map { it.categoryName}, context, dialog_add.context).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        //Tạo mới CustpmSpinnerAdapter
        categorySpinner.adapter = adapter_spinner

        //Đặt lại lựa chọn về mục đầu tiên
        val selectionObserver = Observer<Int> {
            // Every emission of categoryPosition moves the selection back to the first entry, the
            // placeholder.
            categorySpinner.setSelection(0)
        }
        jobViewModel.categoryPosition.observe(lifecycleOwner, selectionObserver)

        //Xử lý sự kiện được chọn cho Spinner
        categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Khi người dùng chọn một mục
                val selectedCategory = categoryNameList[position]
                // Stored on the instance so the add listener, which gets `this`, can read it.
                selectedCategoryId = selectedCategory.categoryId
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Same value as the placeholder's id, so "nothing selected" and "no category" are
                // treated alike.
                selectedCategoryId = -1 // Hoặc giá trị mặc định khác
            }
        }

        //Choi giờ
        timePickerJob.setOnClickListener{showTimePickerDialog(timeJob, context)  }
        //Chon ngày
        datePikerJob.setOnClickListener { showDatePickerDialog(dateJob, context)  }



        //Xử lý  nút Thêm
        btn_add.setOnClickListener(AddTaskClickListener(tenJob, noteJob, dateJob, timeJob, context,
            tv_emptyDate, tv_emptyTime, dialog_add, jobViewModel, lifecycleOwner,
        this,jobs, categoryNameList))//Xử lý thêm công việc

        //Xử lý nút */Huỷ*/
        btn_cancel.setOnClickListener(MultiActionClickListener(1, dialog_add))
        dialog_add.setOnDismissListener {
            categoryViewModel.categories.removeObserver(categoriesObserver)
            jobViewModel.categoryPosition.removeObserver(selectionObserver)
        }

        //Hiển thị Dialog
        dialog_add.show()
    }

    /**
     * These helpers use no instance state, so callers without a JobDialogs can use them.
     */
    companion object{

        /**
         * Opens a date picker set to today and writes the chosen day as "dd/MM/yyyy".
         */
        @SuppressLint("SimpleDateFormat")
        @JvmStatic
        fun showDatePickerDialog(dateJop: TextView, context: Context) {
            // Shared by the initial values and the callback, which overwrites its fields with the
            // picked date.
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.DAY_OF_MONTH]
            // Calendar.MONTH is zero-based (0 to 11), which is the range DatePickerDialog expects.
            val month = calendar[Calendar.MONTH]
            val year = calendar[Calendar.YEAR]
            val datePickerDialog = DatePickerDialog(context,
                { view, year, monthOfYear, dayOfMonth ->
                    // Cập nhật Calendar với ngày được chọn
                    calendar.set(Calendar.YEAR, year)
                    // The callback's year and month shadow the outer vals. monthOfYear is also
                    // zero-based.
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // Lấy tháng
                    val month = SimpleDateFormat("M", Locale.getDefault()) // Lấy tháng trực tiếp
                        .format(calendar.time)
                    // Chuyển đổi ngày thành chuỗi
                    val dateFormat = when (month) { //dateFormat trả ra 1 chuỗi ngày
                        "1" -> "${dayOfMonth} january ${year}"
                        "2" -> "${dayOfMonth} february ${year}"
                        "3" -> "${dayOfMonth} march ${year}"
                        "4" -> "${dayOfMonth} april ${year}"
                        "5" -> "${dayOfMonth} may ${year}"
                        "6" -> "${dayOfMonth} june ${year}"
                        "7" -> "${dayOfMonth} july ${year}"
                        "8" -> "${dayOfMonth} august ${year}"
                        "9" -> "${dayOfMonth} september ${year}"
                        "10" -> "${dayOfMonth} october ${year}"
                        "11" -> "${dayOfMonth} november ${year}"
                        "12" -> "${dayOfMonth} december ${year}"
                        else -> ""
                    }
                    //Hiển thị ngày trên TextView
                    dateJop.text = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)

                    // Ẩn bàn phím khi ngày được chọn
                    val inputMethodManager = dateJop.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides any open keyboard using the window of the text view that received the
                    // date.
                    inputMethodManager.hideSoftInputFromWindow(dateJop.windowToken, 0)
                }, year, month, day
            )

            //Xử lý khi hiển thị DatePickerDialog
            datePickerDialog.setOnShowListener {
                // getButton only returns the button once the dialog has been shown, which is why
                // this runs in the show listener.
                val button = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                button.setTextColor(ContextCompat.getColor(context,R.color.themeGreenDark1))
            }
            datePickerDialog.show()
        }

        /**
         * Opens a 24-hour time picker set to the current time and writes "HH:mm": 9:05 writes "09:05".
         */
        @SuppressLint("SimpleDateFormat")
        @JvmStatic
        fun showTimePickerDialog(time_call: TextView, context: Context) {

            // HOUR_OF_DAY gives 0 to 23, matching the `true` (24-hour) flag passed below.
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // Tạo TimePickerDialog
            val timePickerDialog = TimePickerDialog(context,
                { view, hourOfDay, minuteOfHour ->
                    // Tạo chuỗi thời gian mới và hiển thị trên TextView
                    val timeText = "%02d:%02d".format(hourOfDay, minuteOfHour)
                    time_call.text = timeText

                    // Ẩn bàn phím khi giờ được chọn
                    val inputMethodManager = time_call.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(time_call.windowToken, 0)
                }, hour, minute, true
            )
            //Xử lý khi hiển thị TimePickerDialog
            timePickerDialog.setOnShowListener {
                // BUTTON_POSITIVE comes from DialogInterface, so the DatePickerDialog reference
                // names the same constant for this time picker.
                val button = timePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                button.setTextColor(ContextCompat.getColor(context,R.color.themeGreenDark1))
            }

            // Hiển thị TimePicker dialog
            timePickerDialog.show()
        }


        ///////////////*Hiển thị dialog Xoá Job*///////////////////
        @SuppressLint("MissingInflatedId")
        @JvmStatic
        fun showDeleteJobDialog(job_id: Int,
                                context: Context, lifecycleOwner: LifecycleOwner,
                                categoryViewModel: CategoryViewModel, jobViewModel: JobViewModel,
                                colorHash: Int, imageHashId:Int) {

            // Confirms deletion of job_id. colorHash follows the same 1 to 6 scheme numbering as
            // `check` in the other dialogs; any other value falls back to imageHashId. listJobName
            // holds the categories, "All" first, not jobs. Both lists are filled by observers and passed
            // by reference to DeleteJobClickListener.
            val listJobName = ArrayList<Category>()
            val listJobId = ArrayList<Job>()
            // As in the other dialogs, these observers are bound to lifecycleOwner and removed
            // when the dialog closes.
            categoryViewModel.loadCategories()
            val categoriesObserver = Observer<List<Category>> { categories ->
                // categories là danh sách các Category từ CategoryViewModel
                categories?.let {
                    listJobName.clear()
                    CategoryListFiller(listJobName, context, 0).invoke(it) //Hiển thị tên danh mục
                }
            }
            categoryViewModel.categories.observe(lifecycleOwner, categoriesObserver)
            //Cập nhật danh sách công việc
            val jobsObserver = Observer<List<Job>> {
                // Replaced wholesale on each emission so the list never keeps stale ids.
                listJobId.clear()
                listJobId.addAll(it)
            }
            jobViewModel.completedJobs.observe(lifecycleOwner, jobsObserver)

            // Inflated without a parent, so the root's layout_* attributes are not applied. The
            // AlertDialog hosts the view through setView.
            val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_delete_job, null)
            val dialog_delete_job = AlertDialog.Builder(context)
                .setView(view)
                .create()

            //Đảm bảo đề mục dialog đã được lấy ra
            val btn_cancel = view.findViewById<TextView>(R.id.btn_cancel_dialog)
            // These lookups go through `view` because the AlertDialog has no content until it is
            // shown.
            val btn_delete_job = view.findViewById<TextView>(R.id.btn_delete_dialog)
            val layout_root = view.findViewById<ConstraintLayout>(R.id.linear_delete_job)

            // The cast requires this resource to inflate as a shape drawable. Any other drawable
            // type, or null, throws here. mutate() gives this dialog its own copy to colour.
            val drawableBackground = ContextCompat.getDrawable(context, R.drawable.background_edit_text_create_category)?.mutate()
            val gradientDrawable =
                drawableBackground as GradientDrawable // Ép kiểu thành GradientDrawable


            //Gán màu cho dialog delete job
            val color_dialog = when(colorHash){
                // Each branch returns a colour resource id for the dialog fill. Schemes with a
                // white fill also tint the delete text so it stays visible.
                1->{
                    R.color.colorBackgroundDialog
                }
                2->{//Black
                    R.color.themeBlackDart
                }
                3->{//Blue
                    btn_delete_job.setTextColor(ContextCompat.getColor(context,R.color.themeBlue))
                    R.color.white
                }
                4->{//Yellow
                    btn_delete_job.setTextColor(ContextCompat.getColor(context,R.color.themeYellow))
                    R.color.white
                }
                5->{//Red
                    btn_delete_job.setTextColor(ContextCompat.getColor(context,R.color.themeRed))
                    R.color.white
                }
                6->{//Pink
                    btn_delete_job.setTextColor(ContextCompat.getColor(context,R.color.themePink))
                    R.color.white
                }
                else ->{
                    // Only reached for colorHash values outside 1 to 6, including 0. The choice
                    // then follows the page background.
                    when(imageHashId){
                        R.drawable.ic_backgroud_h3->{R.color.themeBlackDart}//H3-Black page
                        R.drawable.ic_backgroud_h9->{R.color.themeBlackDart}//H9-Black page
                        R.drawable.ic_background_h8->{R.color.themeBlackDart}//H8-Multi color page
                        R.drawable.ic_backgroud_h5->{R.color.themeBlackDart}//H5-Black page
                        R.drawable.ic_backgroud_h11->{//H11-Orange page
                            btn_delete_job.setTextColor(ContextCompat.getColor(context,R.color.themeGreen))
                            R.color.white}
                        // The default page and H17 share this branch.
                        R.drawable.ic_backgroud_h17,R.drawable.ic_new_background_1->{//Default,H17 -Purple page
                            btn_delete_job.setTextColor(ContextCompat.getColor(context,R.color.colorNewPurpleCategory))
                            R.color.white}
                        else ->{R.color.white}
                    }
                }
            }
            // color_dialog is a resource id, so it is resolved to a colour value here.
            gradientDrawable.setColor(ContextCompat.getColor(context,color_dialog))

            //Thiết lập kiểu bo cho dialog
            layout_root.background= gradientDrawable

            //Xử lý sự kiện nút huỷ
            btn_cancel.setOnClickListener{ dialog_delete_job.dismiss()}

            //Xử lý sự kiện nút Xoá
            btn_delete_job.setOnClickListener(DeleteJobClickListener(listJobId, jobViewModel, job_id,
                context, lifecycleOwner, dialog_delete_job, listJobName))//Xử lý sự kiện btn xoá
            dialog_delete_job.setOnDismissListener {
                categoryViewModel.categories.removeObserver(categoriesObserver)
                jobViewModel.completedJobs.removeObserver(jobsObserver)
            }
            // Hiển thị AlertDialog
            dialog_delete_job.show()

            //Xét màu cho background của dialog
            dialog_delete_job.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

    ////////*Hiển thị dialog Sửa thông tin trong hoạt động*/////////
    fun showEditJobDialog(context: Context, categoryViewModel: CategoryViewModel,
                          jobViewModel: JobViewModel,
                          jobName: String, jobNote: String, jobDate: String,
                          jobTime: String, jobId:Int, categoryId:Int, lifecycleOwner: LifecycleOwner,
                          ringtone:String?, check: Int, imageDrawableHash: Int) {
        // Shows the edit form prefilled with the job's name, note, date and time. categoryId is
        // compared against each category's id to preselect the job's current category. `check` and
        // `imageDrawableHash` style it in the same order as the add dialog, image last.
        val categoryNameList =  ArrayList<Category>()
        // Passed empty to SaveEventClickListener. Nothing in this method adds to it.
        val jobs = ArrayList<Job>()

        val dialog_add = Dialog(context)
        // Must come before setContentView, as in the add dialog.
        dialog_add.requestWindowFeature(Window.FEATURE_NO_TITLE) // Loại bỏ tiêu đề cửa sổ
        dialog_add.setContentView(R.layout.dialog_edit)
        // Đặt background của dialog thành trong suốt
        dialog_add.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val etTenCV = dialog_add.findViewById<EditText>(R.id.editTextTenCVEdit)
        val etNoteCV = dialog_add.findViewById<EditText>(R.id.editTextNoteCVEdit)
        val tvDateCV = dialog_add.findViewById<TextView>(R.id.textDateCVEdit)
        val tvTimeCV = dialog_add.findViewById<TextView>(R.id.textTimeCVEdit)

        val textView_TitleNewJop = dialog_add.findViewById<TextView>(R.id.textThem)
        val btnXacNhan = dialog_add.findViewById<Button>(R.id.buttonXacNhan)
        val btnCancel = dialog_add.findViewById<Button>(R.id.buttonHuyEdit)
        val spinner_update_job = dialog_add.findViewById<Spinner>(R.id.spinner_update_category)
        val datePikerJob = dialog_add.findViewById<LinearLayout>(R.id.liner_day)
        // The add and edit layouts reuse ids such as liner_day, liner_time and linear_note. Each
        // lookup resolves within this dialog's own layout.
        val layout_dialog_edit = dialog_add.findViewById<RelativeLayout>(R.id.relativeLayout_background_dialog_edit)
        val timePickerJob = dialog_add.findViewById<LinearLayout>(R.id.liner_time)
        val choiCateJob = dialog_add.findViewById<LinearLayout>(R.id.linear_edit_category)
        val choiNoteJob = dialog_add.findViewById<LinearLayout>(R.id.linear_note)


        categoryViewModel.loadCategories()
        // Same lifecycle-bound observer as in the add dialog. It fills the list that is later
        // scanned for categoryId.
        val categoriesObserver = Observer<List<Category>> { categories ->
            // categories là danh sách các Category từ CategoryViewModel
            categories?.let {
                categoryNameList.clear()
                CategoryListFiller(categoryNameList, context, 0).invoke(it) //Hiển thị tên danh mục
            }
        }
        categoryViewModel.categories.observe(lifecycleOwner, categoriesObserver)

        //Gán màn hình dialog theo check
        var bg_rs = GradientDrawable()
        // Default cancel background. Check 0 and any unlisted value keep it.
        bg_rs.shape = GradientDrawable.RECTANGLE // or other shape
        bg_rs.cornerRadius = 100f
        var addColor = ContextCompat.getColor(context, R.color.colorInputJob)
        bg_rs.setColor(addColor)
        btnCancel.background = bg_rs
        when(check){
            0 ->{}
            1->{
                //Nút thêm
                val buttonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue))
                }
                btnXacNhan.background = buttonBackground

                //Btn hủy
                val cancelBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.colorInputJob))
                }
                btnCancel.background = cancelBackground
            }
            // Dark scheme: the title turns white and the dialog background black before the
            // buttons are styled.
            2->{
                textView_TitleNewJop.setTextColor(ContextCompat.getColor(context, R.color.white))
                //Viền outline
                etTenCV.setBackgroundResource(R.color.colorPrimaryBlue)
                choiNoteJob.setBackgroundResource(R.color.colorPrimaryBlue)
                datePikerJob.setBackgroundResource(R.color.colorPrimaryBlue)
                timePickerJob.setBackgroundResource(R.color.colorPrimaryBlue)
                choiCateJob.setBackgroundResource(R.color.colorPrimaryBlue)
                layout_dialog_edit.setBackgroundResource(R.color.black)

                //Nút thêm
                val buttonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue))
                }
                btnXacNhan.background = buttonBackground

                //Btn hủy
                val cancelBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.colorInputJob))
                }
                btnCancel.background = cancelBackground
            }
            3->{
                //Nút thêm
                val buttonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themeBlue))
                }
                btnXacNhan.background = buttonBackground

                //Btn hủy
                val strokeDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themBlueLight))
                }
                btnCancel.background = strokeDrawable

                //Viền outline
                etTenCV.setBackgroundResource(R.color.themBlueLight)
                choiNoteJob.setBackgroundResource(R.color.themBlueLight)
                datePikerJob.setBackgroundResource(R.color.themBlueLight)
                timePickerJob.setBackgroundResource(R.color.themBlueLight)
                choiCateJob.setBackgroundResource(R.color.themBlueLight)
            }
            4->{
                //Nút thêm
                val buttonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themeYellow))
                }
                btnXacNhan.background = buttonBackground

                //Btn hủy
                val strokeDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themeYellowLight))
                }
                btnCancel.background = strokeDrawable
                //Viền outline
                etTenCV.setBackgroundResource(R.color.themeYellowLight)
                choiNoteJob.setBackgroundResource(R.color.themeYellowLight)
                datePikerJob.setBackgroundResource(R.color.themeYellowLight)
                timePickerJob.setBackgroundResource(R.color.themeYellowLight)
                choiCateJob.setBackgroundResource(R.color.themeYellowLight)
            }
            5 ->{
                //Nút thêm
                val buttonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themeRed))
                }
                btnXacNhan.background = buttonBackground

                //Btn hủy
                val strokeDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themeRedLight))
                }
                btnCancel.background = strokeDrawable
                //Viền outline
                etTenCV.setBackgroundResource(R.color.themeRedLight)
                choiNoteJob.setBackgroundResource(R.color.themeRedLight)
                datePikerJob.setBackgroundResource(R.color.themeRedLight)
                timePickerJob.setBackgroundResource(R.color.themeRedLight)
                choiCateJob.setBackgroundResource(R.color.themeRedLight)

            }
            6 ->{
                //Nút thêm
                val buttonBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themePink))
                }
                btnXacNhan.background = buttonBackground

                //Btn hủy
                val strokeDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 100f
                    setColor(ContextCompat.getColor(context, R.color.themePinkLight))
                }
                btnCancel.background = strokeDrawable
                //Viền outline
                etTenCV.setBackgroundResource(R.color.themePinkLight)
                choiNoteJob.setBackgroundResource(R.color.themePinkLight)
                datePikerJob.setBackgroundResource(R.color.themePinkLight)
                timePickerJob.setBackgroundResource(R.color.themePinkLight)
                choiCateJob.setBackgroundResource(R.color.themePinkLight)
            }

        }
        // Applied after the check block, so these colours override it on any view both touch.
        when(imageDrawableHash){
            R.drawable.ic_new_background_1->{
                layout_dialog_edit.setBackgroundResource(R.color.white)
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorPurpleBottomNav))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorNewPurpleUnselected))
                }
                // Sử dụng background cho nút "Thêm"
                btnXacNhan.background = d_h
                //Màu text
                btnXacNhan.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                // Sử dụng background cho nút "cancel"
                btnCancel.background = color_h
                val colorResource_h = R.color.colorLightPurple
                // //Thay đổi màu viền - Giống như màu buttonCancel -  nhung có màu mờ
                etTenCV.setBackgroundResource(colorResource_h)
                choiNoteJob.setBackgroundResource(colorResource_h)
                datePikerJob.setBackgroundResource(colorResource_h)
                timePickerJob.setBackgroundResource(colorResource_h)
                choiCateJob.setBackgroundResource(colorResource_h)
            }

            R.drawable.ic_backgroud_h11->{//H11-Orange page
                layout_dialog_edit.setBackgroundResource(R.color.white)
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.themeGreenDark4))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }
                // Sử dụng background cho nút "Thêm"
                btnXacNhan.background = d_h
                //Màu text
                btnXacNhan.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                // Sử dụng background cho nút "cancel"
                btnCancel.background = color_h
                val colorResource_h = R.color.themeGreenDark1
                // //Thay đổi màu viền - Giống như màu buttonCancel -  nhung có màu mờ
                etTenCV.setBackgroundResource(colorResource_h)
                choiNoteJob.setBackgroundResource(colorResource_h)
                datePikerJob.setBackgroundResource(colorResource_h)
                timePickerJob.setBackgroundResource(colorResource_h)
                choiCateJob.setBackgroundResource(colorResource_h)
            }
            R.drawable.ic_backgroud_h17->{//H17-Purple page
                layout_dialog_edit.setBackgroundResource(R.color.white)
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorNewPurpleCategory))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorInput))
                }
                // Sử dụng background cho nút "Thêm"
                btnXacNhan.background = d_h
                btnXacNhan.setTextColor(ContextCompat.getColor(context, R.color.white))
                // Sử dụng background cho nút "Huy"
                btnCancel.background = color_h

            }
            // The input rows keep their check scheme colours; only the buttons and background
            // change.
            R.drawable.ic_backgroud_h2->{//H2-Blue page
                //Btn thêm
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.deepBlue))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.lightBlue3))
                }
                // Sử dụng background cho nút "Thêm"
                btnXacNhan.setTextColor(ContextCompat.getColor(context, R.color.white))
                btnXacNhan.background = d_h
                // Sử dụng background cho nút "Huy"
                btnCancel.background = color_h
                layout_dialog_edit.setBackgroundResource(R.color.colorBackgroundDialog)
            }
            R.drawable.ic_backgroud_h3->{//H3-Black page
                //Btn thêm
                textView_TitleNewJop.setTextColor(ContextCompat.getColor(context,R.color.white))
                layout_dialog_edit.setBackgroundResource(R.color.black)
            }
            // Unlike the add dialog, this black page uses deepBlue and lightBlue3 for its buttons.
            R.drawable.ic_backgroud_h5->{//H5-Black page
                //Btn thêm
                textView_TitleNewJop.setTextColor(ContextCompat.getColor(context,R.color.white))
                layout_dialog_edit.setBackgroundResource(R.color.black)
                //Btn thêm
                var d_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.deepBlue))
                }

                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.lightBlue3))
                }
                //BtnXacNhan
                btnXacNhan.setTextColor(ContextCompat.getColor(context, R.color.white))
                btnXacNhan.background = d_h
                // Sử dụng background cho nút "Huy"
                btnCancel.background = color_h

            }
            R.drawable.ic_backgroud_h9->{//H9-Black page
                //Btn thêm
                textView_TitleNewJop.setTextColor(ContextCompat.getColor(context,R.color.white))
                layout_dialog_edit.setBackgroundResource(R.color.black)
            }
            // The multi-colour page whitens the title and fills only the confirm button. Cancel
            // keeps the check scheme.
            R.drawable.ic_background_h8->{//H8-Multi color page
                //Btn thêm
                textView_TitleNewJop.setTextColor(ContextCompat.getColor(context,R.color.white))
                layout_dialog_edit.setBackgroundResource(R.color.colorBlueCategoryChecked)
                //Btn XacNhan
                var color_h = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE // or other shape
                    cornerRadius = 100f // radius of corners
                    setColor(ContextCompat.getColor(context, R.color.colorPurpleCategoryChecked))
                }
                // Sử dụng background cho nút "Thêm"
                btnXacNhan.background = color_h
            }

        }

        //////////////////*Xử lý thêm danh mục*///////////////////
        //Đặt danh sách ban đầu
        val dummyCategories = arrayListOf(
            Category(-1, null, null, context.getString(R.string.no_category))        )
        // A one-time copy, as in the add dialog. Later category deliveries do not reach the
        // spinner.
        dummyCategories.addAll(categoryNameList.drop(1))
        // The adapter receives names only. `context` resolves colours and `dialog_add.context`
        // inflates the rows.
        var adapter_spinner =  EditCategorySpinnerAdapter(dummyCategories.map { it.categoryName }, context, dialog_add.context).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        //Tạo mới CustpmSpinnerAdapter
        spinner_update_job.adapter = adapter_spinner

        //Chọn sẵn danh mục hiện tại của công việc
        val selectionObserver = Observer<Int> {
            // Runs on every categoryPosition emission. When no category matches categoryId, the selection
            // is left unchanged.
            categoryNameList.forEachIndexed { index, category ->
                if (category.categoryId==categoryId){
                    spinner_update_job.setSelection(index)
                }
            }
        }
        jobViewModel.categoryPosition.observe(lifecycleOwner, selectionObserver)

        //Xử lý sự kiện được chọn cho Spinner
        spinner_update_job.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Khi người dùng chọn một mục
                val selectedCategory = categoryNameList[position]
                selectedEditCategoryId = selectedCategory.categoryId
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With nothing selected, the job keeps its original category.
                selectedEditCategoryId = categoryId
            }
        }
        // Fields are prefilled after the listeners are attached. setText on the TextViews just
        // shows the stored strings as given.
        etTenCV.setText(jobName)
        etNoteCV.setText(jobNote)
        tvDateCV.setText(jobDate)
        tvTimeCV.setText(jobTime)

        //Sự kiện chọn menu
        datePikerJob.setOnClickListener(CategoryClickListener(this, tvDateCV, context, 1))
        // Both pickers get `this`, so their results can reach this instance's fields.
        timePickerJob.setOnClickListener(ColorClickListener(this, tvTimeCV, context, 1))

        // Receives the original jobDate alongside the date view, so the saved date and the
        // displayed one can differ. It also gets ringtone, which may be null.
        btnXacNhan.setOnClickListener(SaveEventClickListener(etTenCV,etNoteCV, tvDateCV, tvTimeCV,
            jobId, this, ringtone, jobViewModel,
            lifecycleOwner, jobDate,context, dialog_add, jobs, categoryNameList
            ))

        btnCancel.setOnClickListener(DismissClickListener(dialog_add,0))
        dialog_add.setOnDismissListener {
            categoryViewModel.categories.removeObserver(categoriesObserver)
            jobViewModel.categoryPosition.removeObserver(selectionObserver)
        }

        // Shown last, so the user never sees the prefill or restyling happen.
        dialog_add.show()

    }

    // Tùy chỉnh Spinner
    public class CategorySpinnerAdapter(categoryList : List<String>,
                                 private val context: Context,
                                 context1: Context
                                    ) : ArrayAdapter<String>(context1, android.R.layout.simple_spinner_item, categoryList){
        /**
         * Styles only the collapsed spinner view. Dropdown rows come from getDropDownView with the
         * dropdown layout set by the caller, so none of this applies to them.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The cast holds because simple_spinner_item's root is a TextView.
            val view = super.getView(position, convertView, parent) as TextView

            // A transparent background lets the row colour set by the dialog theme show through.
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
            view.textSize = 16f

            return view
        }
    }

    public class EditCategorySpinnerAdapter( categoryList : List<String>,
                                             private val context: Context,
                                             context1: Context
                                           ) : ArrayAdapter<String>(context1, android.R.layout.simple_spinner_item, categoryList){
        /**
         * Same styling as CategorySpinnerAdapter, used by the edit dialog. It also relies on the
         * TextView root of simple_spinner_item.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView

            view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
            view.textSize = 16f

            return view
        }
    }



}
