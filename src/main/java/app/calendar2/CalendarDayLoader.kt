package app.calendar2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CalendarFragment.loadCalendarDay(month: Int, year: Int) {
    if (calendarSyncEnabled) {
        loadJobsForMonth(year, month)
        // Pending jobs are merged only after the month's jobs load, and only while calendar sync is on.
        withContext(Dispatchers.IO) {
            CalendarFragment.updateJobsInDay(this@loadCalendarDay, pendingJobs)
        }
    }

    val date = CalendarFragment.parseCalendarDay(currentDateText)
    withContext(Dispatchers.Main) {
        // The text is built as day/month/year from the parsed day and the passed month and year.
        val dateText = "${date.day}/$month/$year"
        calendarView.clearSelection()
        calendarView.setSelectedDate(CalendarFragment.parseCalendarDay(dateText))
    }

    // Runs after the Main block, so the job list follows the calendar view update.
    updateJobListForDay(date.day, month, year)
}
