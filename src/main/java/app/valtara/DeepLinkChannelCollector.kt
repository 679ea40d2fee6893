/*
 * Dispatches events from the DeepLinkValtaRa channel. A TestQuestionActivityBundle opens the test
 * questions screen with its test id and source, and a DoubtBundle opens the doubt screen with the
 * whole bundle. The sender goes through a safe cast, so a sender that is not a Context reaches the
 * start calls as null.
 */
package app.valtara

import android.content.Context
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.TestQuestionActivityBundle
import com.dornerio.tbapp.test.TestQuestionsActivity
import deeplinkmodule.DeepLinkValtaRa

internal class DeepLinkChannelCollector {
    suspend fun collect() {
        for ((context, dataObject) in DeepLinkValtaRa.getChannel()) {
            if (dataObject is TestQuestionActivityBundle) {
                TestQuestionsActivity.start(
                    context as? Context, dataObject.keyTestId,
                    dataObject.keyFrom
                )
            } else if (dataObject is DoubtBundle) {
                DoubtActivity.start(context as? Context, dataObject)
            }
        }
    }
}
