package lessons

import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem

/**
 * Taps on the pass notice row of the course lists: onNoticeClick asks for a renewal once the pass
 * has ended, onGlobalNoticeClick for more days while it runs.
 */
interface LessonsService {
    fun onNoticeClick(globalPassNoticeItem: TestPassNoticeItem)
    fun onGlobalNoticeClick(globalPassNoticeItem: TestPassNoticeItem)
}
