package factories

import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.passes.TBPass

/**
 * The items of the pass list for a student who holds no pass.
 */
object PassItemFactory {

    /**
     * The classic pass (the first global pass on sale) to pitch to a student without a pass; null
     * when the student holds one or none is on sale.
     */
    @JvmStatic
    fun classicItem(data: EventGsonTBPasses, details: UserPassDetailsData?): TBPass? {
        if (details != null && details.exists()) return null
        return data.data?.tbPasses?.firstOrNull { it.type == "globalPass" }
    }
}
