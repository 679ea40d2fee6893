package app.velvira.curriculum

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R
import databinding3.CalveDexDownloadCuriculumBinding
import app.ui.util.setDebouncedClickListener

/**
 * The curriculum download row of a skill-academy course list (skill_academy_download_curiculum):
 * the curriculum's title, and a tap that asks the course screen to download it.
 */
class CurriculumViewHolder(
    private val binding: CalveDexDownloadCuriculumBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object factory {

        val layoutRes = R.layout.skill_academy_download_curiculum

        fun create(inflater: LayoutInflater, parent: ViewGroup): CurriculumViewHolder {
            val binding = DataBindingUtil.inflate<CalveDexDownloadCuriculumBinding>(inflater, layoutRes, parent, false)
            return CurriculumViewHolder(binding)
        }
    }

    /**
     * isSkillCourse is the course list's flag for a skill course; the row looks the same either way.
     */
    fun bind(data: CalveDexCurriculumData, courseId: String, courseName: String, isSkillCourse: Boolean) {
        val curriculum = data.curriculum
        binding.downloadTv.text = if (!curriculum?.title.isNullOrEmpty()) curriculum?.title
            else itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.download_course_curriculum)
        // A row without a curriculum has nothing to download, so its tap posts nothing.
        binding.root.setDebouncedClickListener(action = {
            if (curriculum == null) return@setDebouncedClickListener
            de.greenrobot.event.EventBus.getDefault().post(
                CurriculumDownloadClickEvent(curriculum, courseId, courseName, "CurriculumDownloaded")
            )
        })
    }
}
