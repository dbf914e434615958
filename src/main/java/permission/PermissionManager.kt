package permission

import android.app.Activity
import java.lang.ref.WeakReference

/** Pending runtime-permission requests by request code, and the activity in front that answers them. */
object PermissionManager {
    /** The results of one request, permission name to state. */
    class Results { val map: MutableMap<String, PermissionState> = LinkedHashMap() }

    fun interface Callback { fun deliver(results: Results) }

    class Request(val results: Results, val callback: Callback)

    @JvmStatic
    var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    val requests: MutableMap<Int, Request> = HashMap()

    @JvmStatic
    fun currentActivity(): Activity? = activityRef?.get()
}
