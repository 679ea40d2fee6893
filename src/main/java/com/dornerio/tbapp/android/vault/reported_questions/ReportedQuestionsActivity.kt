package com.dornerio.tbapp.android.vault.reported_questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network2.VaultApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventReportedQuestions
import com.dornerio.tbapp.models.misc.ReportedQuestion
import de.greenrobot.event.EventBus

/**
 * The questions the student reported (opened from the vault's grid): VaultApi.fetchReportedQuestions
 * asks for the vault's reported questions, and its answer comes back on the EventBus as
 * EventReportedQuestions. Each row shows where the question is from and the student's last report.
 */
class ReportedQuestionsActivity : BaseActivity() {

    private val questions = ArrayList<ReportedQuestion>()
    private lateinit var message: TextView
    private val list = QuestionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reported_questions)
        title = getString(R.string.vault_reported_questions)
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        message = findViewById(R.id.reported_questions_message)
        message.setText(R.string.loading)
        findViewById<RecyclerView>(R.id.reported_questions_rv).apply {
            layoutManager = LinearLayoutManager(this@ReportedQuestionsActivity)
            adapter = list
        }
        VaultApi().fetchReportedQuestions(this, AppPrefs.getUserId(), 0, PAGE_SIZE)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventReportedQuestions) {
        questions.clear()
        event.data?.vaultReportedQuestions?.let { questions.addAll(it) }
        list.notifyDataSetChanged()
        message.setText(R.string.no_reported_questions)
        message.visibility = if (questions.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class QuestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val question = questions[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = question.questionTitle
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = question.reports?.lastOrNull()?.value
        }

        override fun getItemCount(): Int = questions.size
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
