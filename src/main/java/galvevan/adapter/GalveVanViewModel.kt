package galvevan.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.base_study_module.ui.components.title.StudyLandingScreenTitleListener

/**
 * The study tab search results' view model: the "view all" rows of the result sections report
 * the section asked for in full.
 */
class GalveVanViewModel : ViewModel(), StudyLandingScreenTitleListener {
    /** The position of the section whose "view all" was tapped. */
    val viewMoreClicked = MutableLiveData<Int>()

    override fun onViewMoreClicked(position: Int) {
        viewMoreClicked.value = position
    }
}
