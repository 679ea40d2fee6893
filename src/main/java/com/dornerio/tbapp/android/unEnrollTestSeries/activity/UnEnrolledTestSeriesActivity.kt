package com.dornerio.tbapp.android.unEnrollTestSeries.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pririria.UnenrolledTestSeriesAdapter
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.network.RequestResult
import teltarix.viewmodel.UnEnrolledTestSeriesViewModel
import uiutils.ToolbarUtils

/** The test series the student has left, each opening its series screen again. */
class UnEnrolledTestSeriesActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UnEnrolledTestSeriesActivity::class.java))
        }
    }

    private val adapter = UnenrolledTestSeriesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrolled_test_series_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        ToolbarUtils.initToolbar(toolbar, getString(R.string.unenrolled_test_series), "")
        setSupportActionBar(toolbar)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@UnEnrolledTestSeriesActivity)
            adapter = this@UnEnrolledTestSeriesActivity.adapter
        }
        findViewById<FrameLayout>(R.id.fragment_container_fl).addView(list)

        val viewModel = ViewModelProvider(this).get(UnEnrolledTestSeriesViewModel::class.java)
        viewModel.resultLiveData.observe(this) { result ->
            if (result is RequestResult.Success) {
                adapter.submitList((result.data as List<*>).filterIsInstance<TestSeries>())
            }
        }
        viewModel.messageLiveData.observe(this) { ToastUtils.showToast(this, it) }
        viewModel.fetchUnEnrolledTestSeries()
    }
}
