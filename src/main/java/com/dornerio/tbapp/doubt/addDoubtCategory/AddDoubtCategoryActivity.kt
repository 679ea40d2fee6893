/*
 * Lets the student pick which of a course's doubt subjects a doubt belongs to, then passes the
 * doubt on to DoubtTagActivity. onCreate reads the start extras and asks the view model for the
 * course's subjects. showCategories turns each answer into the adapter's list and sets the Next
 * button's state. A click rebuilds the list with one subject active, and Next forwards the extras
 * with that subject's id. The extras parcel their uploaded-image list as JSON through
 * UploadedImagesParceler.
 */
package com.dornerio.tbapp.doubt.addDoubtCategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.TrackingEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory
import com.dornerio.tbapp.doubt.doubtTag.DoubtTagActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.UploadedImageData
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import doubt.category.AddDoubtCategoryViewModel
import doubt.category.AddDoubtCategoryViewModelFactory
import doubt.category.DoubtCategoryAdapter
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Asking a doubt on a course: after the text and images, the student picks the course subject the
 * doubt is about (the course's doubt subjects); Next goes on to the tag screen with that subject.
 */
class AddDoubtCategoryActivity : BaseActivity(), DoubtCategoryAdapter.OnCategoryClickListener {

    /** What the add-doubt form hands on: the doubt written so far and where it is asked. */
    @Parcelize
    @TypeParceler<ArrayList<UploadedImageData>?, UploadedImagesParceler>
    data class AddDoubtCategoryStartExtras(
        val entityId: String,
        val subjectId: String,
        val doubtText: String,
        val doubtAttachments: ArrayList<String>,
        val isPremiumCourse: Boolean,
        val isExamScreen: Boolean,
        val courseName: String,
        val similarDoubtResponse: ArrayList<UploadedImageData>?,
        val doubtGoalBundle: DoubtGoalBundle?
    ) : Parcelable

    /** The uploaded images' data travel as JSON (the model is a plain server model). */
    object UploadedImagesParceler : Parceler<ArrayList<UploadedImageData>?> {
        /**
         * The generic list type is captured once so that Gson builds an ArrayList of
         * UploadedImageData rather than a list of maps.
         */
        private val type = object : TypeToken<ArrayList<UploadedImageData>>() {}.type

        /**
         * A null list is written as a null string and reads back as null.
         */
        override fun create(parcel: Parcel): ArrayList<UploadedImageData>? =
            parcel.readString()?.let { Gson().fromJson(it, type) }

        override fun ArrayList<UploadedImageData>?.write(parcel: Parcel, flags: Int) {
            parcel.writeString(this?.let { Gson().toJson(it) })
        }
    }

    private lateinit var extras: AddDoubtCategoryStartExtras
    private lateinit var viewModel: AddDoubtCategoryViewModel
    private lateinit var adapter: DoubtCategoryAdapter
    private var categories = listOf<DoubtCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_doubt_category_activity)
        // Without start extras the screen closes at once. Otherwise the lateinit extras is set
        // before anything below uses it.
        extras = intent.getParcelableExtra(EXTRA_START) ?: return finish()
        adapter = DoubtCategoryAdapter(this)
        findViewById<RecyclerView>(R.id.categories).apply {
            layoutManager = LinearLayoutManager(this@AddDoubtCategoryActivity)
            adapter = this@AddDoubtCategoryActivity.adapter
        }
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
        findViewById<View>(R.id.next_button).apply {
            // Stays disabled until showCategories sees a picked subject.
            isEnabled = false
            setOnClickListener { onNextClicked() }
        }
        viewModel = ViewModelProvider(this, AddDoubtCategoryViewModelFactory()).get(AddDoubtCategoryViewModel::class.java)
        viewModel.subjectsResult.observe(this) { result ->
            if (result is RequestResult.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val subjects = result.data as? List<SubjectFilter> ?: emptyList()
                // A subject with no name shows SubjectFilter.DEFAULT_NAME. The subject whose id
                // equals the one passed in starts picked, so Next is enabled when that subject is
                // in the list. Results other than Success leave the list as it was.
                showCategories(subjects.map { DoubtCategory(it.id, it.name ?: SubjectFilter.DEFAULT_NAME, it.id == extras.subjectId) })
            }
        }
        viewModel.getSubjects(extras.entityId)
    }

    private fun showCategories(list: List<DoubtCategory>) {
        categories = list
        // Copies are handed to the adapter, so its items are separate objects from categories, and
        // setting isActive on one list does not change the other.
        adapter.submitList(list.map { it.copy() })
        findViewById<View>(R.id.next_button).isEnabled = list.any { it.isActive }
    }

    override fun onCategoryClick(position: Int) {
        if (position !in categories.indices) return
        // With three subjects, picking position 2 gives isActive false, false, true. The previous
        // pick is cleared and Next is enabled.
        showCategories(categories.mapIndexed { index, category -> category.copy(isActive = index == position) })
    }

    private fun onNextClicked() {
        val picked = categories.firstOrNull { it.isActive } ?: return
        // Sends the same extras on with subjectId replaced by the picked subject's id, so the
        // text, attachments and images travel unchanged.
        DoubtTagActivity.launch(this, extras.copy(subjectId = picked.id))
    }

    /** The select-course click event of a doubt asked on a select course. */
    fun getSelectScreenParams(productId: String, productName: String, category: String, label: String, labelId: String): TrackingEvent {
        // With category "Doubt", productId "p1", productName "Physics", label "Next" and labelId
        // "", the event gets categoryId "Doubt~p1", actionId "Physics~p1" and label "Next". A
        // non-empty labelId is added after another tilde.
        val event = TrackingEvent()
        event.setCategory(category)
        event.setCategoryId("$category~$productId")
        event.setAction(productName)
        event.setActionId("$productName~$productId")
        event.setLabel(if (labelId.isEmpty()) label else "$label~$labelId")
        return event
    }

    /** Opens the subject picker with the doubt written so far. */
    object Launcher {
        fun launch(context: Context, extras: AddDoubtCategoryStartExtras) {
            context.startActivity(Intent(context, AddDoubtCategoryActivity::class.java).putExtra(EXTRA_START, extras))
        }
    }

    companion object {
        private const val EXTRA_START = "add_doubt_category_extras"

        /**
         * Exposes the Launcher object so that callers can reach it as
         * AddDoubtCategoryActivity.launcher.
         */
        val launcher = Launcher
    }
}
