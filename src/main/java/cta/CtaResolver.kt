package cta

import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import java.util.Date

/** The action a live test or quiz card offers, at the server's time. */
object CtaResolver {

    /**
     * Ended: its result (VIEW_RESULT) once the analysis is out, else CHECK. Running: START. Not yet
     * started: REGISTERED when its id is among the registered ones, else REGISTER.
     */
    fun getCta(test: TestSeriesSectionTest, curTime: String?, registered: List<String>?): Int {
        val now = DateUtils3.parseServerTime(curTime) ?: Date()
        val start = DateUtils3.parseServerTime(test.startTime)
        val end = DateUtils3.parseServerTime(test.endTime)
        return when {
            end != null && !now.before(end) ->
                if (test.isAnalysisGenerated == true) LiveStatusConstants.VIEW_RESULT else LiveStatusConstants.CHECK
            start != null && !now.before(start) -> LiveStatusConstants.START
            registered?.contains(test.id) == true -> LiveStatusConstants.REGISTERED
            else -> LiveStatusConstants.REGISTER
        }
    }
}
