/*
 * Sets up a data-bound list and asks NordaRelViewModel for the covered exams, then waits for the
 * view model's targetsResult. A success hands the rows to the inner ExamsAdapter, an error shows a
 * toast, and every other state leaves the list as it is. The adapter picks each row's holder from
 * the item's class and uses that holder's layout resource as the view type, so creating and
 * binding a row agree with each other. The view model goes to the view-all and exam holders, so
 * they act on the same instance the activity observes.
 */
package com.dornerio.tbapp.android.ui.activities.nordarel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NordaRelBinding
import app.nordarel.ExamScreenDiffCallback
import app.nordarel.NordaRelViewModel
import app.nordarel.NordaRelViewModelFactory
import app.ui.util.ToastUtils
import app.viewholders.ExamCoveredViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import exam.targets.ui.TargetExamViewHolder
import examscreen.viewholder.ImgTitleViewAllViewHolder
import examscreen.viewholder.ViewAllViewHolder

/**
 * The explore exams screen that the student's exam list's "more exams" card opens: NordaRelViewModel
 * loads TargetRepository's rows (the enrolled exams, a few and the rest behind a view-all row, then
 * the exam groups the passes cover). An exam's menu removes it through the view model.
 */
class NordaRelActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: NordaRelBinding = DataBindingUtil.setContentView(this, R.layout.explore_exams_fragment)
        title = getString(R.string.explore_exams)
        // ViewModelProvider scoped to the activity returns the same view model after a
        // configuration change; the factory is what supplies it with the resources.
        val viewModel = ViewModelProvider(this, NordaRelViewModelFactory(resources))[NordaRelViewModel::class.java]
        val adapter = ExamsAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The activity is the lifecycle owner, so results arrive only while it is started, and the
        // observer is removed when it is destroyed.
        viewModel.targetsResult.observe(this) { result ->
            when (result) {
                is RequestResult.Success -> adapter.submitList(result.data)
                is RequestResult.Error -> ToastUtils.showToast(this, getString(R.string.something_went_wrong))
                else -> {}
            }
        }
        // Requested after the observer is attached and again on every onCreate, so a rotation
        // fetches the rows once more.
        viewModel.getCoveredExams(null)
    }

    /** The rows TargetRepository builds: section titles, enrolled exams, view-all rows, exam groups. */
    private inner class ExamsAdapter(private val viewModel: NordaRelViewModel) :
        ListAdapter<Any, RecyclerView.ViewHolder>(ExamScreenDiffCallback()) {

        /**
         * Each view type is a layout resource id, one per row kind, and any item that is none of
         * the three listed classes becomes a target exam row.
         */
        override fun getItemViewType(position: Int): Int = when (getItem(position)) {
            is ImgTitleViewAllModel -> ImgTitleViewAllViewHolder.layoutResId
            is ViewAllModel -> ViewAllViewHolder.layoutResId
            is SuperGroup -> R.layout.item_exams_covered_list
            else -> TargetExamViewHolder.layoutResId
        }

        /**
         * The viewType values are exactly those that getItemViewType returns, so the else branch
         * receives TargetExamViewHolder's layout id.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                ImgTitleViewAllViewHolder.layoutResId -> ImgTitleViewAllViewHolder.create(this@NordaRelActivity, inflater, parent)
                ViewAllViewHolder.layoutResId -> ViewAllViewHolder.create(inflater, parent, viewModel)
                R.layout.item_exams_covered_list -> ExamCoveredViewHolder.create(this@NordaRelActivity, inflater, parent)
                else -> TargetExamViewHolder.create(this@NordaRelActivity, inflater, parent, viewModel)
            }
        }

        /**
         * The casts hold because getItemViewType chose the holder from this same item's class;
         * TargetExamViewHolder takes the item uncast.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            when (holder) {
                is ImgTitleViewAllViewHolder -> holder.bind(item as ImgTitleViewAllModel)
                is ViewAllViewHolder -> holder.bind(item as ViewAllModel)
                is ExamCoveredViewHolder -> holder.bind(item as SuperGroup)
                is TargetExamViewHolder -> holder.bind(item)
            }
        }
    }

    companion object {
        /**
         * Needs no extras; the view model loads everything itself.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, NordaRelActivity::class.java))
        }
    }
}
