package doubt.moderation

import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.resource_module.R
import lorbefen.LorbeFenDialogFragment
import tellevel.TelleVelDialogFragment

/**
 * The options of a doubt, answer or comment card: delete it when the student may, report it when
 * the student may. Each opens its confirmation dialog; a report names the comment, else the
 * answer, else the doubt.
 */
class DoubtDeleteMenu(private val bundle: LorbeFenBundle, private val fragmentManager: FragmentManager) {

    fun show(anchor: View) {
        val popup = PopupMenu(anchor.context, anchor)
        if (bundle.canBeDeleted) popup.menu.add(0, R.string.delete, 0, R.string.delete)
        if (bundle.canBeReported) popup.menu.add(0, R.string.report, 1, R.string.report)
        popup.setOnMenuItemClickListener {
            if (it.itemId == R.string.delete)
                LorbeFenDialogFragment.newInstance(bundle).show(fragmentManager, "delete_doubt")
            else
                TelleVelDialogFragment.newInstance((bundle.commentId ?: bundle.answerId ?: bundle.doubtId).orEmpty(), bundle).show(fragmentManager, "report_doubt")
            true
        }
        popup.show()
    }
}
