/*
 * launch packs the block markup into extras under the companion's keys, and onCreate reads them
 * back, turning each missing one except the id into an empty string. Two view-model streams end
 * the screen: the app-close state closes this activity and those beneath it, while a successful
 * block post closes only this one. The markup type picks which card composable is drawn, and both
 * get the same callbacks and the view model.
 */
package com.dornerio.tbapp.userprofile.accountBlockFlow

import accountblock.AccountBlockViewModel
import accountblock.showBlockDialogCard
import accountblock.showBlockedUserCard
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.network.RequestResult

/**
 * Shown after sign-in when the account is blocked: the block card of the login state's markup
 * (a blocked user's card, or the dialog card for a first block or a wait to self-unblock). The
 * card's button resets a first block (the screen closes once the server accepts), writes to
 * support, or closes the app.
 */
class AccountBlockingActivity : AppCompatActivity() {

    private val viewModel: AccountBlockViewModel by lazy {
        ViewModelProvider(this)[AccountBlockViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id alone stays nullable: the blocked-user card gets an empty string when it is
        // missing, while the dialog card gets it as is.
        val id = intent.getStringExtra(KEY_ID)
        val title = intent.getStringExtra(KEY_TITLE).orEmpty()
        val type = intent.getStringExtra(KEY_TYPE).orEmpty()
        val icon = intent.getStringExtra(KEY_ICON).orEmpty()
        val description = intent.getStringExtra(KEY_DESCRIPTION).orEmpty()
        val submitText = intent.getStringExtra(KEY_SUBMIT_TEXT).orEmpty()
        val markText = intent.getStringExtra(KEY_SELF_UNBLOCK_AT).orEmpty()

        // finishAffinity ends this activity and the ones below it in the task, so the app closes
        // instead of returning to the screen that launched this one.
        viewModel.getAppCloseState().observe(this) { closed -> if (closed) finishAffinity() }
        // Only a success closes the screen; an error or any other state leaves the card up.
        viewModel.getPostUserBlockedResult().observe(this) { result ->
            if (result is RequestResult.Success) finish()
        }

        // Both callbacks ignore their Boolean; startMail opens an email app with an empty mailto
        // address.
        val startMail: (Boolean) -> Unit = { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))) }
        val dismiss: (Boolean) -> Unit = { finish() }
        setContent {
            // Only the exact type "blockedUser" gets the blocked-user card; an empty or any other
            // type gets the dialog card, and both get a count of 0.
            if (type == "blockedUser") {
                showBlockedUserCard(
                    color = Color.White, title = title, description = description, markText = markText,
                    buttonText = submitText, count = 0, icon = icon, id = id.orEmpty(), calc = viewModel,
                    type = type, context = this, startMail = startMail, toDismissDialogCard = dismiss
                )
            } else {
                showBlockDialogCard(
                    color = Color.White, title = title, description = description, markText = markText,
                    buttonText = submitText, count = 0, icon = icon, id = id, calc = viewModel,
                    type = type, context = this, startMail = startMail, toDismissDialogCard = dismiss
                )
            }
        }
    }

    companion object {
        private const val KEY_SELF_UNBLOCK_AT = "self_unblock_at"
        private const val KEY_FIRST_TIME_BLOCKED = "first_time_blocked"
        private const val KEY_ID = "markup_id"
        private const val KEY_TITLE = "markup_title"
        private const val KEY_TYPE = "markup_type"
        private const val KEY_ICON = "markup_icon"
        private const val KEY_DESCRIPTION = "markup_description"
        private const val KEY_SUBMIT_TEXT = "markup_submit_text"

        fun launch(
            context: Context,
            selfUnblockAt: String?,
            firstTimeBlocked: Boolean?,
            id: String?,
            title: String?,
            type: String?,
            icon: String?,
            description: String?,
            submitText: String?
        ) {
            // A null argument is stored as a null extra, which onCreate reads back as an empty
            // string, or as null for the id.
            val intent = Intent(context, AccountBlockingActivity::class.java)
                .putExtra(KEY_SELF_UNBLOCK_AT, selfUnblockAt)
                .putExtra(KEY_FIRST_TIME_BLOCKED, firstTimeBlocked)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_ICON, icon)
                .putExtra(KEY_DESCRIPTION, description)
                .putExtra(KEY_SUBMIT_TEXT, submitText)
            context.startActivity(intent)
        }
    }
}
