package app.courses.ui

import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem

/** Taps on the pass notice's button: more days for a pass that is running out, or a renewal. */
interface TestPassNoticeListener {
    fun onAddMoreDaysClicked(item: TestPassNoticeItem)
    fun onRenewPassClicked(item: TestPassNoticeItem)
}
