/*
 * Full-screen dialog that pages through a feature's images and reports how far the user got when
 * it is closed. The FeaturesClickModel is read from the arguments in init(), which must run before
 * setupPager() reads it. The pager callback updates the "n/ total" counter and two counters that
 * onCloseClicked later posts to EventBus as a FeaturesImageViewedModel before dismissing.
 */
package app.velvira

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.course.adapters2.FeatureImageAdapter
import app.databinding3.FeaturesImagesViewpagerDialogBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

internal class FeatureImagesDialog : DialogFragment() {

    /**
     * 1-based number of the last selected page; stays 0 until the pager reports a selection.
     */
    private var displayedPage: Int = 0
    private lateinit var adapter1: FeatureImageAdapter
    lateinit var binding: FeaturesImagesViewpagerDialogBinding
    var clickModel: FeaturesClickModel? = null
        private set
    private var pageIndex = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Example: with 5 images, selecting position 2 shows "3/ 5" and sets displayedPage to 3.
        override fun onPageSelected(position: Int) {

            super.onPageSelected(position)
            // Falls back to 0 when the model or its image list is missing, which also keeps
            // pageIndex from growing.
            val size = clickModel?.allFeatureImages?.size ?: 0
            binding.pageCounterText.text = "${position + 1}/ $size"

            displayedPage = position + 1

            // counts page changes, capped at the number of images
            if (pageIndex < size){
                pageIndex ++
            }
        }

    }

    /**
     * Set in the constructor so the no-title black theme is in place before onCreateDialog builds
     * the dialog.
     */
    init {
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Replaces the theme's window background with the listprimary_black colour.
        if (dialog.window != null) {
            val colorDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.listprimary_black))
            dialog.window?.setBackgroundDrawable(colorDrawable)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.features_images_viewpager_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupPager()
        setupCloseButton()
    }

    private fun init() {
        val argKey = ARG_FEATURES_KEY
        // A missing parcelable leaves clickModel null, so the pager gets no items.
        if (arguments?.getParcelable<FeaturesClickModel>(argKey) != null) {
            clickModel = arguments?.getParcelable(argKey)
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener(View.OnClickListener { view: View -> onCloseClicked(view) })
    }

    /**
     * Posts pageIndex and displayedPage before dismissing, so the receiver sees the final values.
     */
    private fun onCloseClicked(view: View) {
        EventBus.getDefault().post(FeaturesImageViewedModel(pageIndex, displayedPage))
        dismiss()
    }

    private fun setupPager() {
        adapter1 = FeatureImageAdapter()
        binding.viewPager.adapter = adapter1
        // A null or empty image list submits nothing; toList() gives the adapter its own list
        // instance.
        clickModel?.allFeatureImages?.takeIf {
            it.isNotEmpty()
        }?.let {
            adapter1.submitList(it.toList())
        }
        // attaching tab mediator
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab?, position: Int ->
                configureTab(
                    tab!!,
                    position
                )
            }).attach()

        // Attaching the page change callback to the pager
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // move to selected page

        if (clickModel!!.selectedPosition != -1) {
            // -1 means no preselected image; any other value jumps the pager there and writes the
            // counter directly, so position 4 of 6 images shows "5/ 6".
            binding.viewPager.currentItem = clickModel!!.selectedPosition
            val size = clickModel?.allFeatureImages?.size ?: 0
            binding.pageCounterText.text = "" + (binding.viewPager.currentItem + 1) + "/ $size"
        }

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {

    }

    companion object {

        private const val ARG_FEATURES_KEY = "feature_images"
        /**
         * Lets callers build the argument bundle with the same key that init() reads.
         */
        val argKey: String
            get() = ARG_FEATURES_KEY

        /**
         * The bundle should hold a FeaturesClickModel under argKey; without it the dialog shows no
         * images.
         */
        fun newInstance(bundle: Bundle): FeatureImagesDialog {
            val dialog = FeatureImagesDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
