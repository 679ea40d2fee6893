package pass.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that offers the passes. Callers put a TBPassBottomSheetBundle under bundleKeyValue
 * (and optional flags under openDialogKeyValue and FROM_PYP) and show it under tagNameValue. Its
 * list is the pass list of PassBottomSheetAdapter.
 */
class TbPassBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
    }

    companion object {
        val bundleKeyValue = "tb_pass_bottom_sheet_bundle"
        val tagNameValue = "TBPassBottomSheet"
        val openDialogKeyValue = "open_dialog"
        val FROM_PYP = "from_pyp"

        fun newInstance(bundle: Bundle): TbPassBottomSheet {
            val sheet = TbPassBottomSheet()
            sheet.arguments = bundle
            return sheet
        }
    }
}
