package app.scholarship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

/**
 * A select page's scholarship tests, a line each with its title; a test the student has
 * registered for says so. The lines are rebuilt on every bind.
 */
class ScholarshipTestViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val container: LinearLayout = view.findViewById(R.id.scholarship_tests_container)

    fun bind(item: ScholarshipTest) {
        container.removeAllViews()
        val registered = item.data.registeredTests.orEmpty()
        item.data.tests.orEmpty().forEach { test ->
            container.addView(TextView(container.context).apply {
                text = if (test.id in registered)
                    context.getString(R.string.scholarship_test_registered, test.title)
                else test.title
            })
        }
    }

    companion object factory {
        val layoutId: Int = R.layout.tb_select_scholarship_test_parent

        fun create(inflater: LayoutInflater, parent: ViewGroup): ScholarshipTestViewHolder =
            ScholarshipTestViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
