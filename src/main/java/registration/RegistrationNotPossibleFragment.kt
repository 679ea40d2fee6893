/*
 * Shows a dialog telling the user the minimum percentage of modules needed before the
 * certification test. newInstance stores that percentage in the arguments. Once the view is
 * created, the dialog writes the percentage into the message and wires the info and close buttons.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding2.FragmentRegistrationNotPossibleBinding
import com.dornerio.tbapp.R

class RegistrationNotPossibleFragment : DialogFragment() {
    
    /**
     * Set in onCreateView; init runs from onViewCreated, so the binding is ready before any view
     * is touched.
     */
    private lateinit var binding:FragmentRegistrationNotPossibleBinding

    companion object{
        fun newInstance(
            requiredPer:String
        ): RegistrationNotPossibleFragment {
            val args = Bundle()
            // This key must match the one showRequiredPercent reads; a mismatch leaves the message
            // at its layout default.
            args.putString(
                "REQ_PERC",
                requiredPer
            )
            val fragment = RegistrationNotPossibleFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    private fun showRequiredPercent(){
        arguments?.let {
            // Without arguments or without this key, the message text stays as inflated. Example:
            // a required percentage of "60" yields "You need to complete atleast 60% of the
            // modules to attempt the certification test."
            if(it.containsKey("REQ_PERC")) {
                val reqPerc = it.getString("REQ_PERC").toString()
                binding.messageText.text = "You need to complete atleast ${reqPerc}% of the modules to attempt the certification test."
            }
        }
    }

    private fun init() {
        showRequiredPercent()
        initClickListeners()
    }
    
    private fun initClickListeners(){
        binding.infoButton.setOnClickListener {
            onInfoClicked(it)
        }
        binding.closeButton.setOnClickListener {
            // Dismisses the dialog through the top-level helper below.
            dismissOnClick(this,it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding =
               DataBindingUtil.inflate(inflater,
                   R.layout.fragment_registration_not_possible,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
    
}

// Clicks on this view are consumed without any action.
private fun onInfoClicked(it: View?) {

}

/**
 * Ignores the clicked view and only dismisses the given dialog.
 */
private fun dismissOnClick(fragment: RegistrationNotPossibleFragment, it: View?) {
    fragment.dismiss()
}
