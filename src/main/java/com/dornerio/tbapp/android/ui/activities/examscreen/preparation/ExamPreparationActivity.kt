/*
 * Builds a RecyclerView in code, observes the view model's result, and then asks it to load the
 * list for the exam id. Only a Success result reaches the adapter. Any other result leaves the
 * current rows as they are, and null data shows as an empty list.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.preparation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.preparation.ExamScreenAdapter
import app.preparation.ItemOffsetDecoration
import app.preparation.PreparationViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.network.RequestResult

/**
 * An exam's preparation strategy (the exam screen's "Prep strategy" tile), by the exam's id and
 * title: the exam's strategy videos and articles (PreparationViewModel) in ExamScreenAdapter's rows.
 */
class ExamPreparationActivity : BaseActivity() {

    /**
     * viewModels() scopes this to the activity, so the same instance outlives a configuration
     * change.
     */
    val viewModel: PreparationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("exam_title")
        val adapter = ExamScreenAdapter(viewModel)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ExamPreparationActivity)
            addItemDecoration(ItemOffsetDecoration(this@ExamPreparationActivity))
            this.adapter = adapter
        })
        // Tied to this activity's lifecycle, so updates stop reaching the adapter once the
        // activity is destroyed.
        viewModel.result.observe(this) { result ->
            if (result is RequestResult.Success) adapter.submitList(result.data.orEmpty().toList())
        }
        // Runs on every onCreate, rotation included, so the list is requested again even though
        // the view model survives. A missing exam id is sent as an empty string.
        viewModel.loadPreparationList(intent.getStringExtra("exam_id").orEmpty())
    }

    companion object {
        fun start(context: Context, examId: String, examTitle: String) {
            context.startActivity(
                Intent(context, ExamPreparationActivity::class.java)
                    .putExtra("exam_id", examId)
                    .putExtra("exam_title", examTitle)
            )
        }
    }
}
