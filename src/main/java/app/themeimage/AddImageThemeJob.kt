/*
 * Fetches image themes through imageList on the IO dispatcher, then, once withContext returns to
 * the caller's context, adds one Theme per fetched entry to the activity's imageColorAdapter.
 */
package app.themeimage

import com.elveBex.todolist.view.ThemeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import todolist.model.Theme
import todolist.model.imageList

internal class AddImageThemeJob(private val activity: ThemeActivity) {

    suspend operator fun invoke() {
        // Load the image themes off the main thread, then add them to the adapter
        withContext(Dispatchers.IO) {
            CoroutineScope(Dispatchers.IO).async {
                imageList()
            }.await()
        }.run {
            for (theme in this) {
                activity.imageColorAdapter.items.add(Theme(null, theme.imageColor, 1))
                // Runs once per added item, so three fetched themes cause three refresh
                // notifications.
                activity.imageColorAdapter.notifyDataSetChanged()
            }
        }
    }

}
