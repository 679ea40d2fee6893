package app.payment.emiinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornerio.tbapp.payment.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The payment page's "How it works?" sheet: how paying a course in parts (EMI) goes. */
class EmiInfoDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.emi_how_it_works, container, false)

    companion object {
        fun newInstance() = EmiInfoDialog()
    }
}
