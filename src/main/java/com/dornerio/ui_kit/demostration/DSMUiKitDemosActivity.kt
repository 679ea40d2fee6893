/*
 * Shows a demo screen of the button components, stacked in one column with a 16 dp gap between
 * each. The column spans the full width with 16 dp padding. Every button gets an empty click
 * handler, so tapping does nothing.
 */
package com.dornerio.ui_kit.demostration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ComposeActivity
import components.CompactIconTextButton
import components.IconTextButton
import components.ModifiedIconTextButton
import components.OutlinedIconTextButton
import components.PaddedIconTextButton
import components.PlainTextButton
import components.ShapedIconTextButton
import components.ToggleIconTextButton

class DSMUiKitDemosActivity : ComposeActivity() {


    @Composable
    override fun renderActivityContent() {
        // Padding is applied after fillMaxWidth, so the 16 dp inset sits inside the full-width
        // column.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {

            IconTextButton(title = "Button") {}
            Spacer(modifier = Modifier.height(16.dp))

            // align comes from the Column scope and centres only this button horizontally. The
            // other buttons keep the column's default start alignment.
            PlainTextButton(title = "Download Now", modifier = Modifier.align(Alignment.CenterHorizontally)) {}
            Spacer(modifier = Modifier.height(16.dp))

            ModifiedIconTextButton(title = "Button") {}
            Spacer(modifier = Modifier.height(16.dp))

            CompactIconTextButton(title = "TbAppFilledButtonSlim") {}
            Spacer(modifier = Modifier.height(16.dp))

            ToggleIconTextButton(title = "TbAppFilledButtonSmall") {}
            Spacer(modifier = Modifier.height(16.dp))

            ShapedIconTextButton(title = "TbAppFilledButtonMedium") {}
            Spacer(modifier = Modifier.height(16.dp))

            PaddedIconTextButton(title = "TbAppFilledButtonLarge") {}
            Spacer(modifier = Modifier.height(16.dp))

            // The last button has no trailing spacer.
            OutlinedIconTextButton(title = "TbAppFilledButtonLarge") {}

        }
    }
}
