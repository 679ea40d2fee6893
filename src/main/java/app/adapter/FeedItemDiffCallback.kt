/*
 * Tells DiffUtil how to match feed entries. When both entries are Lesson objects, each check
 * compares one field of the two lessons, and any other pair of entries passes both checks.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class FeedItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if(oldItem is Lesson && newItem is Lesson){
            return oldItem.reminderFlag == newItem.reminderFlag;
        }

        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if(oldItem is Lesson && newItem is Lesson){
            return oldItem._id == newItem._id;
        }

        return true;
    }
}
