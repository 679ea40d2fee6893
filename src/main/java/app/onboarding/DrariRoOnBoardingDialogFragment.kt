/*
 * Shows a full-screen dialog that pages through onboarding items in a swipeable pager with tab
 * indicators and a close button. The ViewModel loads its list once, LiveData hands it to the
 * adapter, and the adapter's diff callback decides what gets rebound. A page transformer shifts
 * and shrinks neighbouring pages so part of the next one stays in view. The dialog closes on the
 * close click or on any value posted to the ViewModel's dismiss event.
 */
package app.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.studybinding.DrariRoOnBoardingDialogFragmentBinding
import app.galvevan.DrariRoRepository
import app.viewmodelfactory.ViewModelProviderFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.ItemSpacingDecoration
import com.dornerio.tbapp.resource_module.R
import kotlin.math.abs

class DrariRoOnBoardingDialogFragment : DialogFragment() {

    private val viewModel: DrariRoViewModel by viewModels {
        // The factory runs only when no DrariRoViewModel is stored yet, so one repository is
        // made per ViewModel.
        ViewModelProviderFactory(DrariRoViewModel::class) {
            return@ViewModelProviderFactory DrariRoViewModel(DrariRoRepository())
        }
    }

    lateinit var adapter: OnBoardingAdapter

    lateinit var binding: DrariRoOnBoardingDialogFragmentBinding


    companion object {
        fun show(fm: FragmentManager) {
            DrariRoOnBoardingDialogFragment().show(
                    fm,
                    "DrariRoOnBoardingDialogFragment"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background leaves the inflated layout as the only visible
        // background of the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(inflater, com.dornerio.study_module.R.layout.study_notes_on_boarding_dialog_fragment, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is resized in onStart, once the dialog exists, so it fills the screen in both
        // directions.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: setupViewPager assigns the lateinit adapter that onListChanged uses, so the
     * observers are attached only after it.
     */
    private fun init() {
        registerListeners()

        setupViewPager()

        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        viewModel.notes.observe(viewLifecycleOwner) { onListChanged(it) }
        viewModel.dismissEvent.observe(viewLifecycleOwner) { onDismissRequested(it) }
    }

    private fun createPageTransformer(): ViewPager2.PageTransformer {
        val nextItemVisibleOffset = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemOffset = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        return ViewPager2.PageTransformer { page, position ->
            transformPage(
                nextItemVisibleOffset + currentItemOffset,
                page,
                position
            )
        }
    }

    private fun transformPage(xOffset: Float, page: View, position: Float) {
        // Worked case: at position 1 (the next page) the page moves left by xOffset and is scaled
        // to 0.75 height, at position 0.5 to 0.875, and at position 0 it is left untouched;
        // negative positions shift right by the same amounts.
        page.translationX = -xOffset * position
        page.scaleY = 1 - (0.25f * abs(position))
    }

    private fun onListChanged(list: List<Any>?) {
        // A null list is ignored and the current pages are kept.
        list?.let {
            adapter.submitList(it)
        }
    }

    private fun onDismissRequested(dismiss: Boolean?) {
        // The Boolean is not read, so every emission from dismissEvent closes the dialog.
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun setupViewPager() {

        binding.D.setPageTransformer(createPageTransformer())

        binding.D.addItemDecoration(ItemSpacingDecoration(requireContext(), R.dimen.viewpager_current_item_horizontal_margin))

        // One page on each side stays laid out, so the transformed neighbour is already present to
        // peek in.
        binding.D.offscreenPageLimit = 1

        adapter = OnBoardingAdapter()
        binding.D.adapter = adapter
        // Lets pages draw into the pager's padding area instead of being clipped at its edge.
        binding.D.clipToPadding = false

        // Creates one tab per adapter page and keeps the selected tab in step with swiping.
        TabLayoutMediator(binding.C, binding.D) { tab: TabLayout.Tab, position: Int -> onTabConfigured(tab, position) }.attach()
    }

    // Tabs get no text or icon of their own.
    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {}

    private fun registerListeners() {
        binding.B.setOnClickListener { onCloseClicked(it) }
    }

}
