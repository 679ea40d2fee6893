package components

import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import kotlinx.coroutines.flow.StateFlow

/** What the dashboard's rows report: how far the list is scrolled, and a quick-navigation tap. */
interface ComponentListener {
    val scrollStateReadOnly: StateFlow<Boolean>
    fun onScrollProgress(progress: Float)
    fun setQuickNavComponent(quickNavUIComponent: QuickNavUIComponent)
}
