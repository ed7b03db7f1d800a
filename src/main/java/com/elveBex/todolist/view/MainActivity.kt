/*
 * Hosts the app's home and calendar screens and sets up the shared look and startup work around
 * them. The saved language is applied in attachBaseContext before the activity is created.
 * onCreate then reads the "MyPrefs" preferences to set first-launch defaults, schedule a one-time
 * notification alarm, decide whether to ask for a Play in-app review and pick the theme and
 * background styling. Views are styled first by the saved background drawable and then by the
 * saved color theme, so the color theme's bar colors win wherever both set them. Play app-update
 * info is checked at creation and again on every resume through the manager kept in AppHolder.
 */
package com.elveBex.todolist.view

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.adapter.SuccessCallback
import app.calendar.AppHolder
import app.calendar.NoOpCallback
import app.calendar.ResultHandler
import app.calendar.ReviewFlowListener
import app.calendar.SwitchCallback
import app.calendar2.CalendarFragment
import app.calendar2.HomeFragment
import app.callback.CallbackWrapper
import app.listener.FailureListener
import app.listener.NavigationItemListener
import app.ui.ActionClickListener
import app.ui.ToolbarClickListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.elveBex.todolist.R
import com.elveBex.todolist.service.NotifyBroadcastReceiver
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    /**
     * Mirrors "key_check_login" as read in onCreate; false means this is the first run that
     * records the login time and schedules the notify alarm.
     */
    private var isLoginChecked: Boolean = false
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Opened in onCreate on the same "MyPrefs" file that attachBaseContext reads for the language,
     * so theme, login and language settings share one store.
     */
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var relativeLayoutMain: RelativeLayout
    /**
     * Assigned in onCreate after setContentView; reading it earlier throws
     * UninitializedPropertyAccessException, which is why the coroutine that shows it only runs
     * after onCreate returns.
     */
    lateinit var calendarView: MaterialCalendarView
    private lateinit var toolbarMain: LinearLayout
    private lateinit var toolbarSearch: ImageView
    private lateinit var toolbarDot: ImageView
    private lateinit var toobarTitle: TextView



    /**
     * Runs before onCreate, so every resource the activity later inflates resolves against the
     * chosen locale. A missing key, or a stored null, falls back to "en".
     */
    override fun attachBaseContext(newBase: Context) {
        val language:String = newBase.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE )
            .getString("selected_language", "en") ?: "en"
        // Writes the resolved value back, so after the first start "selected_language" always
        // exists in the file.
        val editor = newBase.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        editor.putString("selected_language", language)
        editor.apply()


        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = newBase.resources.configuration
        config.setLocale(locale)
        // Setting the layout direction from the locale makes right-to-left languages mirror the
        // layout, not only translate strings.
        config.setLayoutDirection(locale)

        // The activity is attached to a context built from the changed configuration rather than
        // to newBase, so the locale applies to this activity's resources.
        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //bat quyen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // While exact alarms are not allowed, the system settings screen for granting them
                // is opened on every onCreate; the code below does not wait for the answer.
                val alarmManager = getSystemService(AlarmManager::class.java)
                if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    }
                    startActivity(intent)
                }
            }
        }



        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        // A missing "isFirstLaunch" counts as true. The first run stores color theme 1 so the
        // theme switch below picks AppTheme; on later runs the stored choice is kept.
        if (sharedPreferences.getBoolean("isFirstLaunch", true)) {
            val editor = sharedPreferences.edit()
            editor.putInt("key_color_theme", 1)
            editor.putBoolean("isFirstLaunch", false)
            editor.apply()
        }

        // A theme value of 0, or any value outside 1 to 6, matches no branch in the theme switches
        // below, so no theme is forced and no bar colors are changed.
        val themeId = sharedPreferences.getInt("key_color_theme", 0)
        val themeBackgroundId = sharedPreferences.getInt("key_image_theme", 0)

        // Check if user has already logged in
        isLoginChecked = sharedPreferences.getBoolean("key_check_login", false)

        // Initialize Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // On first login, save the login time and schedule the notify alarm
        if (!isLoginChecked) {
            val editor = sharedPreferences.edit()
            val now = Calendar.getInstance()
            editor.putBoolean("key_check_login", true)
            editor.putInt("key_check_hour_login", now.get(Calendar.HOUR_OF_DAY))
            editor.putInt("key_check_minute_login", now.get(Calendar.MINUTE))
            editor.putInt("key_check_second_login", now.get(Calendar.SECOND))


            // The trigger is the current moment, so the alarm fires almost at once rather than at
            // a later time of day.
            val triggerTime = now.timeInMillis


            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val intent = Intent(this, NotifyBroadcastReceiver::class.java)
            intent.action = "com.elveBex.todolist.ACTION_UPDATE_NOTIFY"

            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and up.
            // FLAG_UPDATE_CURRENT with request code 0 and the same action reuses one
            // PendingIntent, so scheduling again replaces the earlier alarm instead of adding one.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getBroadcast(this, 0, intent,flags)


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                // The grant asked for above is not given yet, and an exact alarm would throw
                // SecurityException, so the alarm is set inexact with a wake-up.
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // setAlarmClock is exact and allowed during idle. Here the same PendingIntent
                // serves as both the alarm and the intent the system shows for the upcoming alarm.
                val alarmClockInfo = AlarmManager.AlarmClockInfo(triggerTime, pendingIntent)
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent)
            }else{

                // Below Android 10, an exact wake-up alarm is set directly because no grant check
                // applies there.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }

            Log.d("showRating", "isCheckReview: ")

            val sharedPref = getSharedPreferences("MyPrefs", MODE_PRIVATE)
            with (sharedPref.edit()) {
                // "firstTime" is written only on this first run, so it stays the first-use time
                // that the review schedule below counts from.
                putLong("firstTime", System.currentTimeMillis())
                apply()
            }

            // This editor and the one above write different keys, so the order of the two apply
            // calls does not change the stored result.
            editor.apply()
        }

        // A stored 0, meaning the key was never written, gives a null date and skips the review
        // check entirely.
        val timeStamp: Long = getSharedPreferences("MyPrefs", MODE_PRIVATE).getLong("firstTime", 0L)
        val date: LocalDate?= if (timeStamp != 0L){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Instant.ofEpochMilli(timeStamp).atZone(ZoneId.systemDefault()).toLocalDate()}
            else{
                TODO("VERSION.SDK_INT < O")
            }

        }else{null}

        if (date != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val today = LocalDate.now()
                // DAYS.between counts whole local calendar days in the system zone. A first use
                // late yesterday and a check early today gives 1, not 0.
                val daysSinceFirstUse = ChronoUnit.DAYS.between(date, today)

                Log.d("showRating", "showRating: $daysSinceFirstUse days since first use")

                if (daysSinceFirstUse >= 0) {
                    // The start date is read again from "firstTime", so the review interval below
                    // is measured from first use, the same as daysSinceFirstUse.
                    val timeStamp2: Long = getSharedPreferences("MyPrefs", MODE_PRIVATE).getLong("firstTime", 0L)
                    val date2: LocalDate?= if (timeStamp2 != 0L){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            Instant.ofEpochMilli(timeStamp2).atZone(ZoneId.systemDefault()).toLocalDate()}else{
                            TODO("VERSION.SDK_INT < O")
                        }

                    }else{null}
                    if (date2 != null){
                        val daysSinceLastReview = ChronoUnit.DAYS.between(date2, today)
                        // A review is asked for on day 3, day 10 and then every 20 days after. For
                        // example, 30 gives (30-10)%20 = 0, which asks, and 25 gives 15, which
                        // does not. Day 0 gives -10, so it does not ask.
                        if (daysSinceLastReview == 3L || daysSinceLastReview == 10L || (daysSinceLastReview - 10) % 20 == 0L) {
                            Log.d("showRating", "showRating: daysSinceLastReview $daysSinceLastReview")
                            requestReview()
                        }
                    }else{
                        Log.d("showRating", "showRating: lastReviewTimeMillis is null")
                    }
                }
            } else {
                TODO("VERSION.SDK_INT < O")
            }
        }else{
            Log.d("showRating", "showRating: firstTime is null")
        }




        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Stored in AppHolder so onResume and onDestroy reach the same manager created here.
        AppHolder.appUpdateManager = appUpdateManager

        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            CallbackWrapper(6, ResultHandler(1, this))
        )

        // Must run before setContentView so the chosen theme styles the inflated layout.
        when (themeId) {
            1 -> setTheme(R.style.AppTheme)
            2 -> setTheme(R.style.ThemeBlack)
            3 -> setTheme(R.style.ThemeBlue)
            4 -> setTheme(R.style.ThemeYellow)
            5 -> setTheme(R.style.ThemeRed)
            6 -> setTheme(R.style.ThemePink)
        }

        setContentView(R.layout.activity_main)

        // Dispatchers.Main (not immediate) posts this block, so it runs after onCreate returns, by
        // which time calendarView has been assigned below.
        lifecycleScope.launch(Dispatchers.Main) {
            calendarView.visibility = View.VISIBLE
        }

        toolbarMain = findViewById(R.id.toolbar_main)
        toolbarSearch = findViewById(R.id.search)
        toolbarDot = findViewById(R.id.dot)
        relativeLayoutMain = findViewById(R.id.relativeLayout_main)
        calendarView = findViewById(R.id.calendarView)
        // The stored value is used directly as a drawable resource id, and the switch below
        // compares it against specific drawables.
        relativeLayoutMain.setBackgroundResource(themeBackgroundId)

        bottomNavigationView = findViewById(R.id.bottom_navigation)
        toobarTitle = findViewById(R.id.toolbar_title)

        //lay id background lu
        toolbarMain.setBackgroundResource(R.color.colorPrimaryDarkBlue)

        // Styles the bars to match the saved background image. Dark images get white text and
        // icons; the others keep dark navigation tint.
        when (themeBackgroundId) {
            R.drawable.ic_backgroud_h9 -> {
                tintNavigationLight()
                toobarTitle.setTextColor(
                    ContextCompat.getColor(this, R.color.white)
                )
                bottomNavigationView.setBackgroundResource(R.color.themeBlack)
                toolbarMain.setBackgroundResource(R.color.colorTransparent)

                toolbarSearch.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )

                toolbarDot.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )

                setTheme(R.style.TextImageThemeWhite)
            }

            R.drawable.ic_backgroud_h11 -> {
                bottomNavigationView.setBackgroundResource(R.color.themeGreen)
                toolbarMain.setBackgroundResource(R.color.colorTransparent)
                setTheme(R.style.ThemeGreen)
            }

            R.drawable.ic_backgroud_h5 -> {
                tintNavigationLight()
                toobarTitle.setTextColor(
                    ContextCompat.getColor(this, R.color.white)
                )
                toolbarMain.setBackgroundResource(R.color.colorTransparent)

                toolbarSearch.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )

                toolbarDot.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )

                setTheme(R.style.TextImageThemeWhite1)
                bottomNavigationView.setBackgroundResource(R.color.colorBlueCategoryChecked)
            }

            R.drawable.ic_background_h8 -> {
                tintNavigationLight()
                toobarTitle.setTextColor(
                    ContextCompat.getColor(this, R.color.white)
                )
                bottomNavigationView.setBackgroundResource(R.color.themeBlack)
                toolbarMain.setBackgroundResource(R.color.colorTransparent)

                toolbarSearch.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )

                toolbarDot.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )

                setTheme(R.style.ThemePurple)
            }

            R.drawable.ic_backgroud_h2 -> {
                bottomNavigationView.setBackgroundResource(R.color.lightBlueBottomNav)
                toolbarMain.setBackgroundResource(R.color.colorTransparent)
                tintNavigationDark()
            }

            R.drawable.ic_new_background_1 -> {
                tintNavigationDark()
                bottomNavigationView.setBackgroundResource(R.color.colorPurpleBottomNav)
                toolbarMain.setBackgroundResource(R.color.colorTransparent)
                setTheme(R.style.ThemeNewPurple)
            }

            R.drawable.ic_backgroud_h17 -> {
                bottomNavigationView.setBackgroundResource(R.color.themePurpleLight2)
                toolbarMain.setBackgroundResource(R.color.colorTransparent)
                setTheme(R.style.ThemeNewPurple)
            }


            else -> {
                toolbarMain.setBackgroundResource(R.color.colorTransparent)
                tintNavigationDark()
            }
        }

        // Bottom navigation, the dot menu and the search icon are each handled by listener objects
        // that receive this activity.
        bottomNavigationView.setOnNavigationItemSelectedListener(NavigationItemListener(8, this))

        toolbarDot.setOnClickListener(ActionClickListener(2, this))
        toolbarSearch.setOnClickListener(ToolbarClickListener(2, this))

        // Runs after the background styling, so for color themes 1 to 6 these bar colors replace
        // the ones the background branch set. Themes 3 to 6 also tint the toolbar icons black for
        // the light bar colors.
        when (sharedPreferences.getInt("key_color_theme", 0)) {
            1 -> {
                toolbarMain.setBackgroundResource(R.color.colorPrimaryDarkBlue)
                bottomNavigationView.setBackgroundResource(R.color.colorPrimaryDarkBlue)
            }
            2 -> {
                bottomNavigationView.setBackgroundResource(R.color.colorPrimaryDarkBlue)
                toolbarMain.setBackgroundResource(R.color.colorPrimaryDarkBlue)
                // Theme 2 alone also overrides the main background image set from
                // "key_image_theme".
                relativeLayoutMain.setBackgroundResource(R.color.themeBlack)
            }
            3 -> {
                tintNavigationDark()
                setNavBackground(R.color.themeBlue)
                toolbarSearch.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
                toolbarDot.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
            }
            4 -> {
                tintNavigationDark()
                setNavBackground(R.color.themeYellow)
                toolbarSearch.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
                toolbarDot.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
            }
            5 -> {
                tintNavigationDark()
                setNavBackground(R.color.themeRed)
                toolbarSearch.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
                toolbarDot.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
            }
            6 -> {
                tintNavigationDark()
                setNavBackground(R.color.themePink)
                toolbarSearch.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
                toolbarDot.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }


        // Callers can pass a "selectedTab" menu id. Without one, the home tab is used; any other
        // id shows the calendar.
        val selectedTab = intent.getIntExtra("selectedTab", R.id.navigation_Tab)
        // Setting the selected item may also call the navigation listener, and the explicit
        // replaceFragment below still sets the starting fragment.
        bottomNavigationView.selectedItemId = selectedTab

        replaceFragment(
            if (selectedTab == R.id.navigation_Tab) {
                HomeFragment()
            } else {
                CalendarFragment()
            }
        )

        firebaseAnalytics.logEvent("select_content", Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "connected")
            putString(FirebaseAnalytics.Param.ITEM_NAME, "Done connected")
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        })

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // finishAffinity closes this activity and the ones beneath it in the task that
                    // share its affinity, so Back leaves the app instead of returning to an
                    // earlier screen.
                    finishAffinity()
                }
            }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Reaches the manager through AppHolder, which onCreate filled, so it depends on onCreate
        // having run first.
        AppHolder.appUpdateManager.unregisterListener(NoOpCallback())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, is treated as denied.
            val message = if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                "Permission granted"
            } else {
                "Permission denied"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks for an update each time the activity comes to the foreground, not only on
        // creation.
        AppHolder.appUpdateManager.appUpdateInfo.addOnSuccessListener(
            SuccessCallback(4, SwitchCallback(1, this))
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only failed or cancelled results for request code 42 are logged; a successful result
        // needs no handling here.
        if (requestCode == 42 && resultCode != Activity.RESULT_OK) {
            Log.e("PDATE", "onActivityResult: $resultCode")
        }
    }

    // Requests the in-app review flow from Google Play
    private fun requestReview() {
        // Completion and failure are handled by separate listeners: completion gets the manager
        // and this activity, and failure is handled without them.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(ReviewFlowListener(manager, this))
        request.addOnFailureListener(FailureListener(9))
    }

    /**
     * Used by color themes 3 to 6 so the toolbar and bottom bar always get the same color.
     */
    private fun setNavBackground(colorResId: Int) {
        bottomNavigationView.setBackgroundResource(colorResId)
        toolbarMain.setBackgroundResource(colorResId)
    }



    private fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        // commit is asynchronous: the new fragment is attached when the fragment manager next runs
        // its pending transactions, not before this returns.
        fragmentTransaction.commit()
    }


    /**
     * Icons and labels get the same color list, used on light bar backgrounds; tintNavigationLight
     * does the same in white for dark ones.
     */
    private fun tintNavigationDark() {
        val color  = ContextCompat.getColorStateList(this, R.color.black)

        bottomNavigationView.itemIconTintList = color
        bottomNavigationView.itemTextColor    = color
    }
    private fun tintNavigationLight() {
        val color  = ContextCompat.getColorStateList(this, R.color.white)

        bottomNavigationView.itemIconTintList = color
        bottomNavigationView.itemTextColor    = color
    }

    private companion object {
        const val DEFAULT_SELECTION = 0
    }
}
