package com.dornerio.tbapp.base_doubt.doubtPreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.ui.ext.replaceFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import galrinix.DoubtImagePreviewFragment
import kotlinx.parcelize.Parcelize

/** Shows a doubt's (or answer's) images full screen, starting at the one tapped. */
class DoubtsImagesPreviewActivity : BaseActivity() {

    /**
     * The images and the card they came from: what the screen may offer (answering, the review of
     * a moderator's answer) depends on it.
     */
    @Parcelize
    data class ImagePreviewStartExtras(
        val activePosition: Int,
        val images: List<String>?,
        val doubtId: String,
        val allowAnswering: Boolean,
        val entityId: String? = null,
        val answerId: String? = null,
        val isMyDoubt: Boolean = false,
        val requireReview: Boolean? = null,
        val isModeratorAns: Boolean? = null,
        val isBestAnswer: Boolean? = null,
        val originalImages: List<String>? = null,
        val entityType: String? = null,
        val userName: String? = null,
        val doubtTagId: String? = null,
        val subjectId: String? = null,
        val galdeDexPage: Boolean = false,
        val doubtPage: Boolean = false,
        val isFromExamScreen: Boolean = false,
        val tags: String? = null,
        val filterId: String? = null,
        val fromSingleDoubtView: Boolean = false,
        val fromDashboard: Boolean = false,
        val subject: String? = null
    ) : Parcelable {
        /** The course (or other container) of the doubt. */
        val productId: String get() = entityId.orEmpty()
    }

    companion object {
        fun start(context: Context, extras: ImagePreviewStartExtras) {
            context.startActivity(Intent(context, DoubtsImagesPreviewActivity::class.java).putExtra("start_extras", extras))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            replaceFragment(this, android.R.id.content, DoubtImagePreviewFragment.newInstance(intent.extras ?: Bundle()))
    }
}
