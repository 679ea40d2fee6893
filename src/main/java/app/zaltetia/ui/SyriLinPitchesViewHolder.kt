/*
 * Draws the landing pitches section of a RecyclerView row as Compose content over a gradient in
 * the surface colour. From top to bottom it shows a title, a row of pitch cards, an optional pass
 * promo, an optional covered-targets block and an optional join button. create inflates the layout
 * into a ComposeFrameBase binding and wraps it, and bindPitches then sets the composition. Every
 * user action goes to the ObreDexLandingSharedViewModel passed as clickListener, and the posting
 * calls get binding.root.context. isLocked and hideJoinButton default to false, so callers that
 * leave them out get unlocked cards and a visible join button.
 */
package app.zaltetia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import components.ShapedIconTextButton
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import ui.binding.ComposeFrameBase
import app.languageselect.PassPromo
import pitches.PitchCardsRow
import app.zaltetia.TargetsCoveredList
import app.compose.ThemedContent
import theme.labelStyle
import theme.linkStyle
import theme.titleStyle
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel

class SyriLinPitchesViewHolder(
    val binding: ComposeFrameBase
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call replaces the whole composition, so rebinding a recycled holder drops whatever an
     * earlier item drew. The item and view model live only in the lambdas that capture them.
     */
    fun bindPitches(
        syriLinPitchesItem: SyriLinPitchesItem,
        clickListener: ObreDexLandingSharedViewModel,
        isLocked: Boolean = false,
        hideJoinButton: Boolean = false
    ) {
        binding.composeView.setContent {
            ThemedContent {
                // Get theme colors
                val backgroundColors = listOf(
                    MaterialTheme.colors.surface,
                    MaterialTheme.colors.surface.copy(alpha = 0.8f),
                    MaterialTheme.colors.surface.copy(alpha = 0.6f),
                    MaterialTheme.colors.surface.copy(alpha = 0.4f),
                    MaterialTheme.colors.surface.copy(alpha = 0f)
                )
                // Five evenly spaced stops fade the surface colour from fully opaque at the top,
                // through alpha 0.8, 0.6 and 0.4, to fully transparent at the bottom.
                val sectionGradient = Brush.verticalGradient(backgroundColors)

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.background(sectionGradient)
                ) {
                    // Pitches Title
                    Text(
                        text = "Includes everything for your preparation",
                        style = titleStyle(),
                        color = MaterialTheme.colors.onSurface,
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    )

                    // A 6dp gap sits between the title and the cards. A card tap posts an
                    // unenrolled click with the view model's goal title, the tapped category and
                    // the fixed arguments "PitchDeeplinkClicked" and "3".
                    Spacer(modifier = Modifier.height(6.dp))

                    // Pitches Cards Row
                    PitchCardsRow(
                        pitchList = syriLinPitchesItem.pitchesList,
                        showLock = isLocked,
                        onClick = { category ->
                            clickListener.postUnenrolledClick(
                                clickListener.getGoalTitle(),
                                "PitchDeeplinkClicked",
                                category,
                                "3",
                                binding.root.context
                            )
                        }
                    )

                    // Pass Promo
                    if (syriLinPitchesItem.showPassPitch == true) {
                        // Drawn only when showPassPitch is exactly true, so null counts as false.
                        // A null mockTestCount falls back to the fixed string "50000".
                        PassPromo(
                            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                            mockTestCount = syriLinPitchesItem.mockTestCount ?: "50000"
                        )
                    }

                    // Target Covered List
                    syriLinPitchesItem.goalTargets?.let { target ->
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 28.dp, end = 16.dp)
                        ) {
                            // Targets covered header
                            Text(
                                text = "Exams Covered",
                                style = labelStyle(),
                                color = MaterialTheme.colors.onSurface,
                                modifier = Modifier.wrapContentSize()
                            )

                            // Show "View All" button when more than five targets are covered
                            if (!target.targetsCovered.isNullOrEmpty() && target.targetsCovered!!.size > 5) {
                                // The isNullOrEmpty check runs before the size read, so the
                                // non-null assertion only ever sees a list. With exactly five
                                // targets, size > 5 is false and no link is drawn.
                                Text(
                                    text = "View All",
                                    style = linkStyle(),
                                    color = MaterialTheme.colors.secondaryVariant,
                                    modifier = Modifier.clickable {
                                        // The list is read again at tap time, and the view model
                                        // gets it only if targetsCovered is non-null at that
                                        // moment.
                                        target.targetsCovered?.let { clickListener.setTargetCovered(it) }
                                    }
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(12.dp))
                        // TargetsCoveredList receives the whole goalTargets value. When
                        // goalTargets is null, this list, the header row and the 12dp spacer are
                        // all skipped.
                        TargetsCoveredList(target)
                    }

                    // This 24dp spacer is drawn in every case, so the section keeps its trailing
                    // space even when the join button is hidden.
                    Spacer(modifier = Modifier.height(24.dp))

                    // Join Button
                    if (!hideJoinButton) {
                        // A tap makes two calls in order. First it posts an unenrolled click with
                        // the item's goalName, "JoinZalteTia", "Join Now" and "4", then it posts a
                        // coupon click with goalId and goalName.
                        ShapedIconTextButton(
                            title = "Join Now",
                            onClick = {
                                clickListener.postUnenrolledClick(
                                    syriLinPitchesItem.goalName,
                                    "JoinZalteTia",
                                    "Join Now",
                                    "4",
                                    binding.root.context
                                )
                                clickListener.postCouponClicked(
                                    syriLinPitchesItem.goalId,
                                    syriLinPitchesItem.goalName,
                                    binding.root.context
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                            tickModifier = Modifier.padding(14.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * factory returns the companion object itself, so factory.create and create reach the same
     * method.
     */
    companion object {
        /** The course list's name for the same factory. */
        val factory get() = this
        val layoutRes = R.layout.layout_super_landing_pitches

        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinPitchesViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding: ComposeFrameBase = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return SyriLinPitchesViewHolder(binding)
        }
    }
}
