/*
 * Listens on the CAModule channel and, for each CABundle payload, opens the current affairs screen
 * on tab 2 with the quiz set to start. The bundle's date is converted with the yy-MM-dd pattern.
 * Other payloads are skipped.
 */
package app.valtara

import android.content.Context
import ca.talletra.CAModule
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsActivity
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.bundles.CABundle

internal class CaValtaRaCollector {
    suspend fun collect() {
        for ((context, dataObjects) in CAModule.getCaChannel()) {
            if (dataObjects is CABundle) {
                val caStartBundle = CurrentAffairsStartBundleWrapper().apply {
                    startTab = 2
                    setShouldStartQuiz(true)
                    setDate(DateUtils.convertDate(dataObjects.date, "yy-MM-dd"))
                }
                CurrentAffairsActivity.start(context as Context, caStartBundle)
            }
        }
    }
}
