/*
 * Tells DiffUtil whether two landing items of any type are the same item with the same contents,
 * going by hash codes except for paired PagingData or GenericModel items.
 */
package melrirel

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import androidx.paging.PagingData

class LandingDiffCallback : DiffUtil.ItemCallback<Any>(){
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Such pairs always count as the same item in areItemsTheSame but never as equal contents
        // here, so DiffUtil always rebinds them in place.
        return !(oldItem is PagingData<*> && newItem is PagingData<*>) &&
                !(oldItem is GenericModel<*> && newItem is GenericModel<*>) &&
                oldItem.hashCode() == newItem.hashCode()
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is PagingData<*> && newItem is PagingData<*>) ||
                (oldItem is GenericModel<*> && newItem is GenericModel<*>) ||
                oldItem.hashCode() == newItem.hashCode()
    }
}
