/*
 * Runs a one-second countdown that writes the remaining offer time into a TextView and shows the
 * offer-ended string when it finishes. `startCountdown` turns the end and current dates into a
 * duration and starts a `Ticker`, which does the formatting. The companion object has two separate
 * ways to read a device system property: reflection on `android.os.SystemProperties` and running
 * the `getprop` command.
 */
package app.ui.util

import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import com.dornerio.tbapp.resource_module.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.concurrent.TimeUnit

class OfferCountdown {

    private var timer: CountDownTimer? = null

    fun startCountdown(textView: TextView, endTime: Date, curTime: Date) {

        val timerDuration =
            endTime.time - curTime.time

        // Only the first call creates and starts a timer. Since `timer` is never cleared, later
        // calls on the same instance have no effect.
        if (timer == null) {
            timer = Ticker(timerDuration, textView)
            timer?.start()
        }
    }

    internal class Ticker(
        private val timerDuration: Long,
        private val textView: TextView
    ) :
        CountDownTimer(timerDuration, 1000) {

        override fun onTick(millisUntilFinished: Long) {

            // Under three days the remaining time is shown as hours, minutes and seconds
            if (timerDuration < 3 * 24 * 3600 * 1000) {
                // The format is chosen once from the initial duration, not from the time left. For
                // example, with 5,400,000 ms left this shows hours 1, minutes 90-60=30, seconds
                // 5400-5400=0, giving " 01:30:00 Left, Hurry up".
                val hms = java.lang.String.format(
                    "%02d:%02d:%02d Left, Hurry up",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                            ),

                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            )
                )
                textView.text = " $hms"

            } else {
                // Shows whole days only, padded to two characters. With 4 days and 5 hours left,
                // this shows " 4 Days Left, Hurry up".
                val dms = java.lang.String.format(
                    "%2d Days Left, Hurry up",
                    TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                )

                textView.text = "$dms"

            }

        }

        override fun onFinish() {
            textView.text = textView.context.getString(R.string.offer_ended)
        }
    }


    companion object {

        private const val TAG = "TAG"

        /**
         * Looks up the static `get(String)` method by reflection and calls it for the named
         * property. Any of the caught reflection failures leaves the result null.
         */
        val miuiVersionCode: String?
            get() {
                var version: String? = null

                try {
                    val propertyClass = Class.forName("android.os.SystemProperties")
                    val method = propertyClass.getMethod("get", String::class.java)
                    version = method.invoke(propertyClass, "ro.miui.ui.version.code") as String
                } catch (e: ClassNotFoundException) {
                } catch (e: NoSuchMethodException) {
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }

                return version
            }

        fun getSystemProperty(propName: String): String? {
            var reader: BufferedReader? = null
            var result: String? = null

            try {
                // Runs `getprop` in a child process and keeps only the first line of its output.
                // An IOException while starting the process or reading makes the method return
                // null.
                val process = Runtime.getRuntime().exec("getprop $propName")
                reader = BufferedReader(
                    InputStreamReader(process.inputStream), 1024
                )
                result = reader.readLine()
                reader.close()
            } catch (e: IOException) {
                return null
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        Log.d(TAG, "Error " + e.message)
                    }

                }
            }

            return result
        }
    }
}
