package passactions

import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem

/** Receives the action of the course pass notice shown on a passes page. */
interface ValneTroActions {
    fun onValneTroNoticeAction(testPassNoticeItem: TestPassNoticeItem)
}
