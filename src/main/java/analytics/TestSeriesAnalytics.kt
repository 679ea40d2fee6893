/*
 * Turns a TestSeries click into a CourseClickEvent and passes it to Analytics.send. The screen
 * label is fixed per instance at construction, while type and section are constant strings.
 */
package analytics

import android.content.Context
import app.analytics.events.CourseClickEventBuilder
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import events.CourseClickEvent

class TestSeriesAnalytics(private val screen: String) {

    private fun sendEvent(courseClickEventBuilder: CourseClickEventBuilder, context: Context) {
        Analytics.send(CourseClickEvent(courseClickEventBuilder), context)
    }

    fun trackTestSeriesClick(testSeries: TestSeries, position: Int, context: Context) {
        CourseClickEventBuilder().apply {
            this.name = testSeries.details.name
            this.type = "TestSeries"
            this.id = testSeries.details.id
            this.position = position
            // The qualified this selects the class's screen, because an unqualified screen inside
            // apply resolves to the builder's own property.
            this.screen = this@TestSeriesAnalytics.screen
            this.section = "TestSeriesSuggestions"
            // sendEvent runs last inside apply, so the event is built from a fully filled builder.
            sendEvent(this, context)
        }
    }
}
