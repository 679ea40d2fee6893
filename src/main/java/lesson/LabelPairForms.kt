package lesson

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The lesson card's form of LabelPair: the day over the time, with the divider as separator. */
@Composable
@JvmName("LabelPairWithSeparator")
fun LabelPair(
    modifier: Modifier,
    leftText: String?,
    rightText: String?,
    addSeparator: Boolean
) {
    LabelPair(
        modifier = modifier,
        topText = leftText.orEmpty(),
        bottomText = rightText.orEmpty(),
        topFirst = true,
        showDivider = addSeparator
    )
}
