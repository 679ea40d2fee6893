package com.dornerio.tbapp.models.params

import android.os.Bundle
import androidx.annotation.Keep

/**
 * Hands a quiz that the test attempt screen was asked to open on to the older quiz screen: the
 * extras it was started with.
 */
@Keep
class DailyQuizAttemptActivityParamsForNewInterface {
    var extras: Bundle? = null
}
