/*
 * Binds one analysis row: a title, a "count/total" label and a progress bar whose fill and border
 * colors come from the data. bind fills the texts and bar values. applyProgressStyle then builds a
 * mutated copy of a layered progress drawable and recolors its layers for this row.
 */
package cytano

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPracticeDrawerAnalysisBinding as AnalysisItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.AnalysisData

class AnalysisViewHolder(private var context: Context, private val binding: AnalysisItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private fun bindAnalysisViews(data: AnalysisData) {
        binding.titleTv.text = data.getTitle()
        // With count 3 and total 10, the label reads "3/10", and the bar (max 10, progress 3)
        // shows a 30% fill.
        val count = data.getCount().toString() + "/" + data.getTotalCount()
        binding.countTv.text = count
        val progressBar = binding.progressBar
        progressBar.max = data.getTotalCount()
        progressBar.progress = data.getCount()
        applyProgressStyle(data)
    }

 fun bind(data: AnalysisData) {
        bindAnalysisViews(data)
    }

    fun applyProgressStyle(data: AnalysisData) {
        val linearLayout = AppCompatResources.getDrawable(context, R.drawable.progress_red_with_borders)
        // mutate gives this row its own drawable state, so recoloring does not change other views
        // that use the same resource. The casts expect that resource to be a layer list.
        val layerDrawable = linearLayout?.mutate() as LayerDrawable
        // The progress layer is a ScaleDrawable wrapping a GradientDrawable, and that inner shape
        // is the one recolored below.
        val scaleDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
        val shape1 = scaleDrawable.drawable as GradientDrawable
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, data.getProgressColor()))
        shape1.color = colorStateList
        val shape = scaleDrawable.drawable as GradientDrawable
        // shape and shape1 are the same drawable; an alpha of 125 out of 255 draws the fill at
        // about half opacity.
        shape.alpha = 125
        val background1 = layerDrawable.findDrawableByLayerId(android.R.id.background)
        val shape2 = background1 as GradientDrawable
        val colorStateList1 =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent))
        // The background layer gets a transparent fill and a 2-pixel outline in the row's
        // background color.
        shape2.color = colorStateList1
        val stateList =
            ColorStateList.valueOf(ContextCompat.getColor(context, data.getBackgroundColor()))
        shape2.setStroke(2, stateList)
        val progressBar = binding.progressBar
        progressBar.progressDrawable = layerDrawable
    }


}
