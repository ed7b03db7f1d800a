package app.calendar2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CalendarFragment.loadCalendarDay(month: Int, year: Int) {
    if (expandedCalendar) {
        loadJobsForMonth(month, year)
        // Pending jobs are merged only after the month's jobs load, and only in expanded mode.
        withContext(Dispatchers.IO) {
            CalendarFragment.mergeJobs(this@loadCalendarDay, pendingJobs)
        }
    }

    val date = CalendarFragment.parseCalendarDay(currentDateText)
    withContext(Dispatchers.Main) {
        // The text is built as day/year/month from the parsed day and the passed year and month.
        val dateText = "${date.day}/$year/$month"
        calendarView.a()
        calendarView.d(CalendarFragment.parseCalendarDay(dateText))
    }

    // Runs after the Main block, so the job list follows the calendar view update.
    updateJobListForDay(date.day, year, month)
}
