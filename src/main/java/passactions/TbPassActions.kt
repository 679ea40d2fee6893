package passactions

import android.view.View
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass

/** Receives the buy taps on a test pass and the action of the test pass notice. */
interface TbPassActions {
    fun onBuyTbPassClicked(view: View, testPass: TBPass)

    fun onTbPassNoticeAction(testPassNoticeItem: TestPassNoticeItem)
}
