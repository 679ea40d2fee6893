package com.dornerio.tbapp.android.modulelist

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.CourseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Shared by the module list screen and its fragments (scoped to the activity): the fragments ask
 * for a purchase step through the flags, the activity fetches the course and runs the step.
 * getCourse and postEnrollCourse carry the response, or the Throwable of a failed request.
 */
class ModuleListViewModel : ViewModel() {

    val showValneTroDialog = MutableLiveData<Boolean>()
    val startPayment = MutableLiveData<Boolean>()
    val enrollCourse = MutableLiveData<Boolean>()
    val startFreeCourseEnrollment = MutableLiveData<Boolean>()
    val showSuperPaymentBottomSheetMLD = MutableLiveData<Boolean>()

    val getCourse = MutableLiveData<Any?>()
    val postEnrollCourse = MutableLiveData<Any?>()

    var goalId = ""
    var goalTitle = ""

    private val disposables = CompositeDisposable()

    fun showSuperPaymentBottomSheet() {
        showSuperPaymentBottomSheetMLD.value = true
    }

    fun getCourse(courseId: String, resources: Resources) {
        disposables.add(
            CourseRepository(resources).getCourse(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getCourse.value = it }, { getCourse.value = it })
        )
    }

    fun postEnrollCourse(courseId: String, resources: Resources) {
        disposables.add(
            CourseRepository(resources).getEnrollment(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ postEnrollCourse.value = it }, { postEnrollCourse.value = it })
        )
    }

    /** For a course the student had left; the answer reaches the same observers as an enrollment. */
    fun postReenrollCourse(courseId: String, resources: Resources) {
        disposables.add(
            CourseRepository(resources).reenroll(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ postEnrollCourse.value = it }, { postEnrollCourse.value = it })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
