package app.mainhandler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

// Null when the async main-thread handler could not be created
private val MainHandler = runCatching { AsyncMainHandler(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

// Calls Handler.createAsync reflectively
fun createAsyncHandler(looper: Looper): Handler {
    // Throws if createAsync is not declared; the MainHandler initializer catches this and stays
    // null.
    val createHandler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
    return createHandler.invoke(null, looper) as Handler
}
