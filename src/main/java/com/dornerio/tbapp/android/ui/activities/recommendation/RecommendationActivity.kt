/*
 * Reads its start parameter, builds the pass and test-promotion view models that MixedItemAdapter
 * needs, and attaches the adapter to a data-bound list. A coroutine tied to the activity's
 * lifecycle fetches the rows from RecommendationRepo and submits them. A failure prints the stack
 * trace and shows a toast, leaving the list empty.
 */
package com.dornerio.tbapp.android.ui.activities.recommendation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard2.RecommendationRepo
import app.databinding2.RecommendationBinding
import app.ui.util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import kotlinx.coroutines.launch
import pass.bottomsheet.PassViewModelFactory
import pass.bottomsheet.TBPassBottomSheetViewModel
import testpromotion.MixedItemAdapter
import testpromotion.TestPromotionViewModel
import java.io.Serializable

/**
 * What is recommended after a test for one kind of section (test series, courses, quizzes,
 * videos): RecommendationRepo's sections for the test and the section it was opened for (every
 * section when it names none), shown as the test promotion page shows its rows.
 */
class RecommendationActivity : BaseActivity() {

    /**
     * Serializable so it can travel as a single intent extra; a null type is sent to the
     * repository as an empty string.
     */
    data class RecommendationStartParam(val testId: String, val type: String?) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast turns a missing or foreign extra into null, and the test id then becomes an
        // empty string.
        val param = intent.getSerializableExtra(KEY_PARAM) as? RecommendationStartParam
        val binding: RecommendationBinding = DataBindingUtil.setContentView(this, R.layout.recommendation_fragment)
        val passViewModel = ViewModelProvider(this, PassViewModelFactory(resources))[TBPassBottomSheetViewModel::class.java]
        val promotionViewModel = ViewModelProvider(
            this, ViewModelProviderFactory(TestPromotionViewModel::class) { TestPromotionViewModel(resources) }
        )[TestPromotionViewModel::class.java]
        val adapter = MixedItemAdapter(
            false, "", resources, this, passViewModel, supportFragmentManager, promotionViewModel,
            "", "Recommendation", lifecycle, null
        )
        binding.recommendationRv.layoutManager = LinearLayoutManager(this)
        binding.recommendationRv.adapter = adapter
        // lifecycleScope cancels the fetch when the activity is destroyed, and each onCreate
        // starts a new fetch.
        lifecycleScope.launch {
            try {
                adapter.submitList(RecommendationRepo(resources).fetchRecommendations(param?.testId.orEmpty(), param?.type.orEmpty()))
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(this@RecommendationActivity, getString(R.string.something_went_wrong))
            }
        }
    }

    companion object {
        private const val KEY_PARAM = "recommendation_start_param"

        fun start(context: Context, param: RecommendationStartParam) {
            // The whole parameter object travels under one key.
            context.startActivity(Intent(context, RecommendationActivity::class.java).putExtra(KEY_PARAM, param))
        }
    }
}
