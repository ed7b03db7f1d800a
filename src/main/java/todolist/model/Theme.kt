/*
 * Builds, on the IO dispatcher, a new list of six Theme entries in a fixed order, each holding one
 * background drawable id with the same other arguments, null and 1.
 */
package todolist.model

import com.elveBex.todolist.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun    imageList():ArrayList<Theme>
{
    val itemList: ArrayList<Theme> = arrayListOf()
    withContext(Dispatchers.IO)
    {
        itemList.add(Theme(null, R.drawable.ic_backgroud_h2, 1))
        itemList.add(Theme(null, R.drawable.ic_backgroud_h5, 1))
        itemList.add(Theme(null, R.drawable.ic_background_h8, 1))
        itemList.add(Theme(null, R.drawable.ic_backgroud_h11, 1))
        itemList.add(Theme(null, R.drawable.ic_backgroud_h17, 1))
        itemList.add(Theme(null, R.drawable.ic_new_background_1, 1))
    }
    return itemList
}
