/*
 * Holds the body of the verified-mobile-number message as a stored composable lambda, so other
 * composables such as SectionDivider can pass it directly as surface content. Inside a 16dp padded
 * column, it draws one vertically centered row: an icon, a 12dp gap, then the confirmation text.
 */
package app.verify.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors

object VerifiedToastComposables {
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // CenterVertically lines the icon up with the middle of the text, even when the text
            // wraps to more than one line.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = com.dornerio.tbapp.userprofile.R.drawable.ic_mobile_verified_toast),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(12.dp))
                // wrapContentWidth lets the text take only the width it needs within the row after
                // the icon and the spacer.
                Text(
                    text = "Awesome, Your mobile number is successfully verified",
                    modifier = Modifier.wrapContentWidth(),
                    color = ThemeColors.swatch9,
                    style = AppTextStyles.bodyMedium()
                )
            }
        }
    }
}
