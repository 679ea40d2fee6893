package jallarix

import android.content.res.Resources

/**
 * The student's attempted tests of an exam (the exam screen's "recently attempted" section).
 * No file holds the endpoint that lists them (the attempted-tests call of TestSeriesApi is per
 * test series and section), so this repository can't fetch them: jallaRix fails, and its caller
 * (ExamScreenRepo.attemptedTestAPI) leaves the section out, as it does for any failed request.
 */
class JallaRixRepository(private val resources: Resources) {

    suspend fun jallaRix(
        examCode: Long,
        customTest: Boolean,
        from: String?,
        limit: Int,
        historical: Boolean
    ): List<Any>? {
        throw UnsupportedOperationException("no endpoint for the attempted tests of exam $from")
    }

    /** A page of the live tests attempted, from offset (AttemptedLiveTestViewModel); no endpoint either. */
    suspend fun fetchJallaRix(offset: Long): List<Any> =
        throw UnsupportedOperationException("no endpoint for the attempted live tests from $offset")
}
