/*
 * Runs two independent timers for a screen and publishes their state through LiveData. The general
 * timer is a CountDownTimer that counts down in one-second ticks. On each tick it posts hh:mm:ss
 * text, the remaining seconds and a percent progress, and it sets finished at the end. Callers can
 * store elapsed and total values with setTiming, but start2 takes its own arguments and then
 * resets those stored fields to zero. The question timer is a coroutine that counts up once per
 * second, posts mm:ss text and records the last shown value in savedTime; onCleared cancels both
 * timers.
 */
package app.asmtest

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountDownViewModel : ViewModel() {
    // For general timer
    private var timer: CountDownTimer? = null
    var elapsedTime: Long = 0 // Elapsed time
        private set
    var totalTime: Long = 0
        private set
    var savedTime: Long = 0 // Last value shown by the question timer
    private var unit = TimeUnit.SECONDS


    // For question timer
    private var questionJob: Job? = null


    // Live data for general timer
    val timerText = MutableLiveData<String>()

    val remainingSeconds = MutableLiveData<Long>()

    val progress = MutableLiveData<Int>()
    val finished = MutableLiveData<Boolean>()

    // Live data for question timer
    val questionText = MutableLiveData<String>()

    // Function to start the timer
    fun start2(elapsedTime: Long, total: Long, unit: TimeUnit) {
        // A countdown starts only when both values are positive; otherwise nothing starts, but the
        // fields below are still reset.
        if (elapsedTime > 0 && total > 0L) {
            timer?.cancel()
            startTimer(remainingSeconds = elapsedTime, totalTime = total, unit = unit)
        }
        // Both stored fields are zeroed after every call, so later reads return 0.
        this.elapsedTime = 0
        this.totalTime = 0
    }


    // Function to start the question timer
    fun startQuestionTimer(currentTime: Long, duration: Int) {
        var questionTime = currentTime
        // While a run is active, further calls are ignored and their currentTime and duration are
        // dropped.
        if (questionJob?.isActive == true) return // Prevent multiple timers

        questionJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Runs duration ticks. For example, currentTime 125 with duration 3 shows "02:05",
                // "02:06" and "02:07", and a duration of zero or less shows nothing. Minutes are
                // not capped, so 3700 shows "61:40".
                repeat(duration) {
                    val minutes: Long = questionTime / 60
                    val remainingSeconds: Long = questionTime % 60

                    val text = "" +
                            (if (minutes < 10) "0$minutes" else "" + minutes) + ":" +
                            if (remainingSeconds < 10) "0$remainingSeconds" else "" + remainingSeconds
                    // postValue is used because this runs on an IO thread, where setting the value
                    // directly is not allowed.
                    questionText.postValue(text)
                    // Holds the value just shown, which is one less than the next questionTime.
                    savedTime = questionTime
                    questionTime += 1
                    delay(1000)
                }
            }
        }
    }

    fun setTiming(elapsedMs: Long, totalMs: Long, newUnit: TimeUnit) {
        elapsedTime = elapsedMs
        totalTime = totalMs
        unit = newUnit
    }



    fun startTimer(remainingSeconds: Long, totalTime: Long, unit: TimeUnit) {
        // Cancels any earlier countdown so that only one timer posts to the LiveData at a time.
        this.timer?.cancel()

        // Start a new timer that ticks every second
        val timer = object : CountDownTimer(remainingSeconds * 1000, 1000) {
            override fun onTick(remainingTime: Long) {
                // A zero total would divide by zero below, so it flags finished instead while the
                // countdown keeps ticking.
                if (totalTime == 0L) {
                    finished.value = true
                    return
                }

                // Integer division floors the value, so 4999 ms left shows as 4 seconds.
                val seconds = remainingTime / 1000
                timerText.value = formatTime(seconds)
                // Elapsed share in percent: totalTime 60 with 45 seconds left gives 15*100/60 =
                // 25.
                val progress: Int = (totalTime - seconds).toInt() * 100 / totalTime.toInt()
                this@CountDownViewModel.progress.value = progress
                this@CountDownViewModel.remainingSeconds.value = seconds
                Log.d("CountDownTimer", "Running: RemT -> $seconds secs")


            }

            override fun onFinish() {
                finished.value = true
                Log.d("CountDownTimer", "Completed")

            }
        }
        // The timer is kept so that cancelTimer, onCleared or the next start can stop it.
        this.timer = timer
        timer.start()
    }


    // Function to stop the question timer
    fun stopQuestionTimer() {
        questionJob?.cancel()
    }

    // Function to clear the general timer
    fun cancelTimer() {
        timer?.cancel()
        Log.d("CountDownTimer", "Cleared")

    }

    /**
     * Cancels both timers so neither one posts after the ViewModel is gone.
     */
    override fun onCleared() {
        stopQuestionTimer()
        timer?.cancel()
        super.onCleared()

    }

    companion object {
        /**
         * Splits seconds into zero-padded hours, minutes and seconds: 3725 gives "01:02:05". Hours
         * are not capped, so 100 or more hours print three digits.
         */
        private fun formatSeconds(totalSeconds: Long): String {
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = (totalSeconds % 3600) % 60
            var timeString = ""
            timeString += (if (hours < 10) "" + 0 else "") + hours + ":"
            timeString += (if (minutes < 10) "" + 0 else "") + minutes + ":"
            timeString += (if (seconds < 10) "" + 0 else "") + seconds
            return timeString
        }


        fun formatTime(seconds: Long): String {
            return formatSeconds(seconds)

        }
    }


}
