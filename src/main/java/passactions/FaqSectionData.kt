package passactions

import android.view.View
import com.dornerio.tbapp.models.passes.TBPass

/** Receives the clicks on the passes shown in a passes/FAQ section. */
interface FaqSectionData {
    fun onPassClicked(view: View, tbPass: TBPass)
}
