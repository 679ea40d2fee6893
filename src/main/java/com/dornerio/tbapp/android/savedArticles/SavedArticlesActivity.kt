package com.dornerio.tbapp.android.savedArticles

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentSavedArticlesBinding
import app.referral.viewmodel2.ReferralViewModelFactory
import app.userlibrary.ReferralListViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import saved.items.adapter.SavedItemsAdapter

/**
 * The saved articles (opened from the vault's grid): SavedArticlesRepository's synced posts (the
 * articles kept on the device, brought up to date with the student's vault on the server), as the
 * saved items' article rows.
 */
class SavedArticlesActivity : BaseActivity() {

    private var postsSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FragmentSavedArticlesBinding = DataBindingUtil.setContentView(this, R.layout.fragment_saved_articles)
        title = getString(R.string.vault_saved_articles)
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        val viewModel = ViewModelProvider(this, ReferralViewModelFactory(application, resources))[ReferralListViewModel::class.java]
        val adapter = SavedItemsAdapter(this, supportFragmentManager, viewModel, "Saved Articles")
        binding.root.findViewById<RecyclerView>(R.id.saved_articles_rv).apply {
            layoutManager = LinearLayoutManager(this@SavedArticlesActivity)
            this.adapter = adapter
        }
        val message = binding.root.findViewById<TextView>(R.id.saved_articles_message)
        // The repository reads its ids from the database before it syncs, so the posts are asked
        // for off the main thread.
        postsSubscription = Flowable.defer { SavedArticlesRepository.getInstance().getSyncedPosts(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ posts ->
                adapter.submitList(posts)
                message.setText(R.string.no_saved_articles)
                message.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
            }, {
                it.printStackTrace()
                message.setText(R.string.something_went_wrong)
                message.visibility = View.VISIBLE
            })
    }

    override fun onDestroy() {
        postsSubscription?.dispose()
        super.onDestroy()
    }
}
