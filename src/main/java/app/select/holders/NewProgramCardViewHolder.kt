/*
 * Hosts a Compose card inside a RecyclerView row. create inflates a data-binding layout that holds
 * a ComposeView, and bind sets that view's content to the NewProgramCardList composable, wrapped
 * in the app theme and a full-width column. The fromScreen passed to bind, not the one stored at
 * construction, is what reaches the composable.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemeColors
import app.compose.ThemeWrapper
import app.databinding3.PaymentLinkShareSheetBinding
import app.ui2.isDarkTheme
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.select.R

class NewProgramCardViewHolder(
    private val binding: PaymentLinkShareSheetBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(program: NewProgramCardList, isFinalEligible: Boolean, fromScreen: String) {
        // setContent replaces the content lambda on this reused view, so each bind draws the card
        // for the new program.
        binding.composeView.setContent {
            ThemeWrapper {
                // The background depends on isDarkTheme(). When it is true the column uses a theme
                // swatch; otherwise it uses a fixed colour given as a packed ARGB Long literal.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(if (isDarkTheme())ThemeColors.swatch82
                    else Color(4294180860))){
                    // isFinalEligible is passed through as isSkilledCourse.
                    NewProgramCardList(
                        modifier = Modifier,
                        newProgramCardList = program,
                        isSkilledCourse = isFinalEligible,
                        fromScreen = fromScreen
                    )
                }
            }

        }
    }

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        val layoutRes: Int = R.layout.item_new_program_course_card

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fromScreen: String): NewProgramCardViewHolder {
            val binding =
                DataBindingUtil.inflate<PaymentLinkShareSheetBinding>(inflater, layoutRes, viewGroup, false)
            return NewProgramCardViewHolder(binding,fromScreen)
        }
    }
}
