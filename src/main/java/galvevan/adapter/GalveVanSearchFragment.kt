package galvevan.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle

/** The study tab's search page, hosted by GalveVanSearchActivity; a back press leaves the screen. */
class GalveVanSearchFragment : Fragment() {

    companion object {
        private const val SEARCH_SCREEN_TYPE = "search_screen_type"
        private const val PAGE_BUNDLE = "pageBundle"

        fun newInstance(searchScreen: String, bundle: GalveVanSearchBundle?): GalveVanSearchFragment =
            GalveVanSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(SEARCH_SCREEN_TYPE, searchScreen)
                    putParcelable(PAGE_BUNDLE, bundle)
                }
            }

        fun fragmentTag(): String = "GalveVanSearchFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.study_tab_search_fragment, container, false)

    fun handleBackPress() {
        activity?.finish()
    }
}
