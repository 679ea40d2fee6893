/*
 * Loads a course's items through the view model and shows them in a RecyclerView with timed
 * animations before handing off to SelvoLiaActivity. The name, counts and free flag come from the
 * arguments. They feed loadFreeCourse, whose success result first shows the CourseName and
 * CourseContent rows and then picks an ending. init must run from onViewCreated because it
 * observes with viewLifecycleOwner and later steps call requireView. The handler callback and
 * courseListTimer are the shared pending work that onDestroyView cancels.
 */
package sollalor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import databinding.CourseServiceBinding
import app.prefs.AppPrefs
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import com.dornerio.tbapp.models.coursescreenanimation.CourseFeature
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import com.dornerio.tbapp.models.coursescreenanimation.PremiumFeatureForFree
import com.dornerio.tbapp.network.RequestResult

/**
 * Shows the course name and content rows, then either fades in the CTA or, for a free course when
 * AppPrefs.consumeFreeSollaLor() is true, swaps in the feature rows after a delay.
 */
class CourseScreenAnimationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; anything that reads it must run after that.
     */
    private lateinit var binding: CourseServiceBinding
    /**
     * Read from "is_free"; handleSuccess uses it to choose between the CTA fade-in and the delayed
     * feature rows.
     */
    private var isFree = false
    /**
     * These counts stay 0 when their argument is absent or holds the text "null"; they are passed
     * to loadFreeCourse.
     */
    private var pdfCount = 0
    private var videoCount = 0
    private var quizCount = 0
    private lateinit var viewModel: CourseScreenAnimationViewModel
    private lateinit var mainLayoutManager: SmoothScrollLayoutManager
    private lateinit var adapter: CourseScreenAnimationAdapter
    private var courseName: String = ""

    private var productId = ""
    private var productName = ""

    /**
     * Bound to the main looper so the delayed populateCourseList runs on the UI thread.
     */
    private val courseListHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroyView can cancel it before onFinish touches the adapter or views.
     */
    private var courseListTimer: CountDownTimer? = null

    @SuppressLint("Recycle")
    private fun showButtonAnimation(view:View){
        val anim = AnimatorSet()
        val fadein_animation = ObjectAnimator.ofFloat(view,"alpha",0f,.5f,1f)
        binding.startPreparingCtaBtn.visibility = View.VISIBLE
        val fade_out = ObjectAnimator.ofFloat(view,"alpha",0f)
        fade_out.start()
        fadein_animation.duration = 3000
        anim.play(fadein_animation)
        fadein_animation.start()
        fadein_animation.addListener(FadeAnimatorListener())
    }

    companion object {
        /**
         * readArguments reads the keys course_name, is_free, product_id, product_name, pdf, quiz
         * and videos from this bundle.
         */
        fun newInstance(bundle: Bundle): CourseScreenAnimationFragment {
            return CourseScreenAnimationFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Order matters: arguments are read before the load uses them, and the adapter exists before
     * any result is submitted to it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initRV()
        startFreeCourseLoad()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.startPreparingCtaBtn.setThrottledClickListener{
            openSelvoLia()
        }
    }

    private fun initRV() {
        mainLayoutManager = SmoothScrollLayoutManager(activity, RecyclerView.VERTICAL, false)
        // 1 is RecyclerView.VERTICAL, the same orientation the constructor already set.
        mainLayoutManager.setOrientation(1)
        binding.freeCoursePurchaseRv.layoutManager = mainLayoutManager
        adapter = CourseScreenAnimationAdapter()
        binding.freeCoursePurchaseRv.adapter = adapter

    }

    private fun initViewModel() {
        // The factory always builds CourseScreenAnimationViewModel, scoped to this fragment.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(
            CourseScreenAnimationViewModel::class.java
        )
    }

    private fun initViewModelObservers() {
        // Tied to the view's lifecycle, so no result is handled after the view is gone, and a
        // recreated view gets the latest value again.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            onResultChanged(it)
        })
    }

    /**
     * The feature rows appear about 4.2 s after the result: 4000 ms here plus the 200 ms timer.
     * The pending delay and the timer are cancelled when the view is destroyed.
     */
    private fun scheduleCourseList(list: List<*>) {
        // Created empty here and filled only when the timer in populateCourseList finishes.
        val finalList = mutableListOf<Any>()
        courseListHandler.postDelayed({
            populateCourseList(list,finalList)
        }, 4000)
    }

    private fun populateCourseList(data:List<*>,secondFinalList:MutableList<Any>) {
        //scale the course tick and reduce its height
        val courseTickView = view?.findViewById<View>(R.id.course_tick_av)
        // If the tick view is missing, animateTick finishes the activity instead.
        animateTick(courseTickView)

        //show the free course features after a short delay
        val timer = object: CountDownTimer(200, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Keeps only feature rows, in their original order: [CourseName, CourseContent,
                // CourseFeature, PremiumFeatureForFree] becomes [CourseFeature,
                // PremiumFeatureForFree].
                data.forEach {
                    if(it is PremiumFeatureForFree || it is CourseFeature) {
                        secondFinalList.add(it)
                    }
                }
                adapter.submitList(null)
                adapter.submitList(secondFinalList)
                adapter.notifyDataSetChanged()
                val courseRv = view?.findViewById<View>(R.id.free_course_purchase_rv)
                // Both views grow vertically from zero height, anchored at their bottom edge.
                animateView(courseRv,0f,1f)
                val ctaBtn = view?.findViewById<View>(R.id.start_preparing_cta_btn)
                animateView(ctaBtn,0f,1f)
            }
        }
        courseListTimer = timer
        timer.start()
    }

    private fun startFreeCourseLoad() {
        viewModel.loadFreeCourse(courseName,videoCount,quizCount,pdfCount)
    }

    private fun readArguments() {
        // With no arguments, every field keeps its default.
        arguments?.let { bundle ->
            courseName = "${bundle.getString("course_name")}"
            isFree = bundle.getBoolean("is_free")
            productId = "${bundle.getString("product_id")}"
            productName = "${bundle.getString("product_name")}"
            val pdfCount = bundle.getString("pdf")
            // The "null" text check covers values stored from a null; any other non-numeric text
            // makes toInt throw.
            if(pdfCount != "null" && pdfCount!=null){
                this.pdfCount = pdfCount.toInt()
            }

            val quizCount = bundle.getString("quiz")
            if(quizCount != "null" && quizCount!=null){
                this.quizCount = quizCount.toInt()
            }

            val videoCount = bundle.getString("videos")
            if(videoCount != "null" && videoCount!=null){
                this.videoCount = videoCount.toInt()
            }

        }

    }

    private fun onResultChanged(it: RequestResult<out Any>) {
        // Only Success acts; Loading and Error results leave the screen as it is.
        when (it) {
            is RequestResult.Success -> {
                handleSuccess(it)
            }
            else -> {}
        }
    }

    private fun handleSuccess(result: RequestResult.Success<out Any>) {
        val data = (result.data) as MutableList<*>
        var customList: MutableList<Any> = mutableListOf()
        // Read once, before branching; its value decides whether a free course gets the delayed
        // feature rows.
        var consumeFreeSollaLor = AppPrefs.consumeFreeSollaLor()
        // The first list holds only name and content rows; feature rows wait for
        // scheduleCourseList.
        data.forEach {
            when(it) {
                is CourseName -> {
                    customList.add(it)
                }
                is CourseContent -> {
                    customList.add(it)
                }
            }
        }

        adapter.submitList(customList)

        // Not free shows the CTA, free with the flag true schedules the feature rows, and free
        // with the flag false also shows the CTA.
        if (!isFree) {
            val ctaBtn = requireView().findViewById<View>(R.id.start_preparing_cta_btn)
            showButtonAnimation(ctaBtn)
        } else if(isFree && consumeFreeSollaLor) {
            scheduleCourseList(data)
        } else {
            val ctaBtn = requireView().findViewById<View>(R.id.start_preparing_cta_btn)
            showButtonAnimation(ctaBtn)
        }
    }

    class FadeAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    private fun openSelvoLia() {
        // Built from product_id and product_name as read in readArguments.
        val allCourseBundle = SelvoLiaBundle(productId,productName)
        SelvoLiaActivity.launcher.launch(requireContext(), allCourseBundle)
        // Applied after the launch and before finish, so this screen slides out left as the next
        // slides in from the right.
        activity?.overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
            com.dornerio.tbapp.resource_module.R.anim.slide_out_left
        )
        activity?.finish()
    }

    /**
     * Scales the tick to half size at full alpha over 750 ms, then shrinks its layout height; a
     * null view finishes the activity.
     */
    private fun animateTick(view: View?) {
        if (view != null) {
            view.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(1f)
                .setDuration(750)
                .withEndAction {
                    shrinkHeight(view)
                }
        } else {
            activity?.finish()
        }
    }

    private fun shrinkHeight(view: View) {
        val lp = view.layoutParams
        val anotherScaleFactor = 0.9
        // Truncates to an int: a height of 200 px becomes 180.
        lp.height = (lp.height * anotherScaleFactor).toInt()
        view.layoutParams = lp
    }

    /**
     * Scales only vertically from `from` to `to`, pivoting on the view's bottom edge; fillAfter
     * keeps the final scale after the 2000 ms run.
     */
    fun animateView(view: View?,from:Float,to:Float) {
        val anim: Animation = ScaleAnimation(
            1f, 1f,
            from, to,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        anim.fillAfter = true
        anim.duration = 2000
        if (view != null) {
            view.startAnimation(anim)
            // The CTA is made visible whichever view is animated.
            binding.startPreparingCtaBtn.visibility = View.VISIBLE
        } else {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, before onViewCreated calls init.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_screen_animation_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        // Dropping the pending callback and the timer keeps populateCourseList and onFinish from
        // running against a destroyed view.
        courseListHandler.removeCallbacksAndMessages(null)
        courseListTimer?.cancel()
        courseListTimer = null
        super.onDestroyView()
    }
}
