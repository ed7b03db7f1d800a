/*
 * Looks up the jobs stored under one date key and shows them in the adapter.
 */
package app.calendar2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CalendarFragment.loadJobDate(dateKey: String) {
    val jobs = synchronized(listJobsInDay) {
        listJobsInDay.firstOrNull { it.day == dateKey }?.jobs
    }
    withContext(Dispatchers.Main) {
        // A key with no entry clears the adapter's list.
        adapter.updateJobs(jobs ?: emptyList())
    }
}
