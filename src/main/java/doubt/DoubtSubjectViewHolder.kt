/*
 * Binds one doubt subject row: a checkbox, title, count, an arrow and a nested chapter list. bind
 * fills the row from the item, builds a fresh ChapterAdapter for its children and then wires
 * listeners, while bindSubjectOnly fills a flat row without chapters. Expand state lives on the
 * item itself, so a click flips isExpanded and later binds restore it. Selection changes reach
 * DoubtSelectionListener through the checkbox, guarded by the id tag.
 */
package doubt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.ItemSpacingDecoration
import app.doubt.chapter.ChapterAdapter
import app.doubt.databinding.DoubtSubjectItemBinding
import app.doubt.filter.DoubtSelectionListener
import utils.StringUtils
import app.ui.util.ViewUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.dnd.SubjectOnly

internal class DoubtSubjectViewHolder(private val binding: DoubtSubjectItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first setupChapters call and reused when the holder is recycled.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set by bindSubject or bindSubjectOnly; the click and checkbox listeners read it, so they
     * must not fire before a bind.
     */
    private lateinit var doubtSubjectItem: DoubtSubjectItem

    private fun setupChapters(doubtSubject: DoubtSubjectItem, listener: DoubtSelectionListener) {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            binding.chapterRv.layoutManager = layoutManager
        }
        // A new adapter on every bind, since it captures this subject and listener.
        val adapter = ChapterAdapter(listener,doubtSubject)
        binding.chapterRv.adapter = adapter

        ViewUtils.setupRecyclerView(binding.chapterRv)

        // Keeps recycled holders from stacking one more spacing decoration per bind.
        if (binding.chapterRv.itemDecorationCount == 0) {
            binding.chapterRv.addItemDecoration(ItemSpacingDecoration(itemView.context))
        }

        // When children is null, no list is submitted and the new adapter stays empty.
        doubtSubject.children?.let {
            adapter.submitList(it)
        }
    }

    private val onClickListener = View.OnClickListener { _: View ->
        doubtSubjectItem.isExpanded = !doubtSubjectItem.isExpanded

        // The arrow toggle variant depends on the number of chapters
        if(doubtSubjectItem.childrenCount in 10..19) {
            // Example: 15 chapters use the medium variant, 5 use toggleArrow, and 25 use the large
            // one.
            ViewUtils.toggleArrowMediumList(binding.arrowIcon, doubtSubjectItem.isExpanded)
        }
        else
        {
            if (doubtSubjectItem.childrenCount < 10) {
                ViewUtils.toggleArrow(binding.arrowIcon, doubtSubjectItem.isExpanded)
            }
            else {
                ViewUtils.toggleArrowLargeList(binding.arrowIcon, doubtSubjectItem.isExpanded)
            }
        }

        // Uses the flag already flipped above, so the list opens or closes to match the arrow.
        if (doubtSubjectItem.isExpanded) {
            ViewUtils.expand(binding.chapterRv)
        } else {
            ViewUtils.collapse(binding.chapterRv)
        }
    }

    private fun setListeners(listener: DoubtSelectionListener) {
        binding.arrowIcon.setOnClickListener(onClickListener)
        binding.titleText.setOnClickListener(onClickListener)
        binding.countText.setOnClickListener(onClickListener)
        // Replaces any earlier checkbox listener; the tag check makes it act only while the box
        // carries this item's id.
        binding.checkBox.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean ->
            if (button.tag == doubtSubjectItem.id) {
                if (checked) {
                    listener.onSubjectSelected(doubtSubjectItem)
                } else {
                    listener.onSubjectRemoved(doubtSubjectItem)
                }
            }
        }
    }

    private fun bindSubject(doubtSubject: DoubtSubjectItem) {
        this.doubtSubjectItem = doubtSubject
        binding.titleText.text = doubtSubject.title?.let { StringUtils.capitalize(it) }
        binding.checkBox.tag = doubtSubject.id
        binding.countText.text = " ( ${doubtSubject.count} ) "
        if (doubtSubject.isExpanded) {
            binding.chapterRv.visibility = View.VISIBLE
        } else {
            binding.chapterRv.visibility = View.GONE
        }
        ViewUtils.toggleArrow(binding.arrowIcon, doubtSubject.isExpanded)
        // The listener is cleared before isChecked is set, so restoring the saved selection is not
        // reported through a listener from an earlier bind; setListeners reattaches one
        // afterwards.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = doubtSubject.isSelected

        if (doubtSubject.childrenCount > 0) {
            binding.arrowIcon.visibility = View.VISIBLE
        } else {
            binding.arrowIcon.visibility = View.GONE
        }
    }


    /**
     * Order matters: bindSubject sets the item and clears the checkbox listener before
     * setListeners adds a new one.
     */
    fun bind(doubtSubjectItem: DoubtSubjectItem, listener: DoubtSelectionListener) {
        bindSubject(doubtSubjectItem)
        setupChapters(doubtSubjectItem, listener)
        setListeners(listener)
    }

    /**
     * The arrow is hidden and no chapter adapter is set, so this row shows only selection, title
     * and count.
     */
    fun bindSubjectOnly(subjectOnly: SubjectOnly, listener: DoubtSelectionListener) {
        doubtSubjectItem = subjectOnly.subjectItem
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = subjectOnly.subjectItem.isSelected
        binding.titleText.text = subjectOnly.subjectItem.title?.let { StringUtils.capitalize(it) }
        binding.countText.text = "( ${subjectOnly.subjectItem.count} )"
        binding.arrowIcon.visibility = View.GONE
        binding.checkBox.tag = doubtSubjectItem.id
        setListeners(listener)
    }


    companion object FACTORY {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DoubtSubjectViewHolder {
            val binding: DoubtSubjectItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.doubt_subject_item, viewGroup, false
            )
            return DoubtSubjectViewHolder(binding)
        }
    }
}
