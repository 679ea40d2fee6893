package exams

import android.content.Context
import com.dornerio.tbapp.network.NetworkUtils

/** Whether the device is online, for the release plan screen. */
class ExamNetworkSource(private val context: Context?) {

    fun isConnected(): Boolean = NetworkUtils.isNetworkAvailable(context)
}
