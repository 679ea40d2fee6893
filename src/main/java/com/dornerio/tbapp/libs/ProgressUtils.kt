package com.dornerio.tbapp.libs

/** Progress through a test series. */
object ProgressUtils {

    /** Attempted tests as a whole percentage of all (free and paid) tests; 0 when there are none. */
    @JvmStatic
    fun progressPercent(attempted: Int, freeTestCount: Int, paidTestCount: Int): Int {
        val total = freeTestCount + paidTestCount
        return if (total == 0) 0 else attempted * 100 / total
    }
}
