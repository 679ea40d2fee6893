/*
 * Works out sliding date windows for a class timetable, fetches the scheduled classes in each
 * window and publishes the outcome as LiveData. The first call to either load method sets the
 * starting window. Later calls extend the loaded span by three days forward or back, with
 * startDate and endDate holding its outer edges and presentFromDate and presentToDate the window
 * just requested. Each window's bounds are split into year, month and day from Date.toString() and
 * joined into whole-day timestamps that fetchModules sends to StudyPlanSelectRepo. An isLoading
 * flag drops load calls made while one is in flight.
 */
package app.selvolia.timetable

import android.content.res.Resources
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudyPlanSelectRepo

import java.util.Date

import kotlinx.coroutines.launch

class SelvoLiaTimetableViewModel(private val resources: Resources) : ViewModel() {

    private val repository = StudyPlanSelectRepo(resources)
    /**
     * Receives Loading from fetchClassDates and Success or Error from fetchModules.
     */
    val modulesResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Guard shared by both load methods; it is true from the start of a load until
     * setLoading(false).
     */
    private var isLoading = false
    var  startDate = Date()
        private set
    var endDate    = Date()
        private set
    val validDates = MutableLiveData<Pair<String,String>>()
    val errorMessage = MutableLiveData<String>()
    private var fromYear = ""
    private var fromMonth = Pair("","")
    private var fromDay = ""
    private var toYear = ""
    private var toMonth = Pair("","")
    private var toDay = ""
    /**
     * Shared by both load methods, so whichever runs first sets the starting window and every
     * later call pages from it.
     */
    private var isFirstLoad = true
    /**
     * Sent to the repository as true only with the first loadModulesFromToday request;
     * loadModulesFromDate passes it on but never clears it.
     */
    private var isInitialLoad = true
    private var presentFromDate = Date()
    private var presentToDate = Date()


    /**
     * On success, isLoading is cleared before the result is posted; on failure, the exception is
     * posted as Error.
     */
    private fun fetchModules(classId: String, className: String, startDate: String, endDate: String, isInitialLoad : Boolean)  {
        viewModelScope.launch {
            try {
                val classes = repository.getScheduledClassesForTimetableView(classId,className,startDate,endDate,isInitialLoad)
                setLoading(false)
                modulesResult.value = RequestResult.Success(classes)
            } catch (e: Exception) {
                e.printStackTrace()
                modulesResult.value = RequestResult.Error(e)

            }
        }
    }


    /**
     * Publishes the pair to validDates only when both strings are non-empty and pass
     * DateUtils3.isValidServerDate. An empty value, an invalid value or a thrown exception each
     * post "Invalid Dates" to errorMessage instead.
     */
    fun fetchClassDates(classId: String) {
        viewModelScope.launch {
            try {
                modulesResult.value = RequestResult.Loading("")
                val classResponse = repository.getClassResponse(classId)
                if(classResponse.first.isNullOrEmpty() || classResponse.second.isNullOrEmpty()){
                    errorMessage.value = "Invalid Dates"
                }
                else if(DateUtils3.isValidServerDate(classResponse.first) && DateUtils3.isValidServerDate(classResponse.second)){
                    validDates.value = classResponse
                }else{
                    errorMessage.value = "Invalid Dates"
                }

            }catch (e:Exception){
                e.printStackTrace()
                errorMessage.value = "Invalid Dates"
            }
        }

    }


    /**
     * Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so its last four characters are
     * the year; a string shorter than four characters throws.
     */
    fun extractYear(date: String) : String {
        val yearFrom = date.substring(date.length - 4,date.length)
        return yearFrom
    }

    /**
     * Works out the next date range to query and fetches its modules.
     * The first call covers nine days starting at startingDate when ignoreToday
     * is set, otherwise the nine days ending at endingDate. Later calls page
     * three days forward (ignoreToday) or three days back.
     */
    fun loadModulesFromDate(classId : String, className: String,
                            startingDate : Date, endingDate : Date, ignoreToday : Boolean){
        // A call made while a load is in flight returns without changing any dates.
        if(!isLoading) {
            isLoading = true

            // One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000, which fits in Int before
            // widening to Long.
            val numOfDays: Long = 1000 * 60 * 60 * 24



            if (isFirstLoad) {
                isFirstLoad = false
                if (ignoreToday) {
                    startDate = DateUtils2.convertDateIntoCalender(startingDate).time
                    Log.i("modulesFrom",startDate.toString())
                    // The end is nine days (777,600,000 ms) after the start.
                    endDate = DateUtils2.convertDateIntoCalender(Date(startDate.time + 9 * numOfDays)).time
                    Log.i("moduleTo",endDate.toString())

                    presentFromDate = startDate
                    presentToDate = endDate

                } else {
                    endDate = DateUtils2.convertDateIntoCalender(endingDate).time
                    Log.i("modulesFrom",endDate.toString())
                    startDate = DateUtils2.convertDateIntoCalender(Date(endDate.time - 9 * numOfDays)).time
                    Log.i("moduleTo",startDate.toString())

                    presentFromDate = startDate
                    presentToDate = endDate
                }
            } else {
                // Forward paging takes endDate + 1 day through endDate + 3 days and then moves
                // endDate to the new end, so the next forward call continues from there.
                if (ignoreToday) {
                    presentFromDate = DateUtils2.convertDateIntoCalender(Date(endDate.time + 1 * numOfDays)).time
                    Log.i("modulesFrom",presentFromDate.toString())

                    presentToDate = DateUtils2.convertDateIntoCalender(Date(endDate.time + 3 * numOfDays)).time
                    Log.i("moduleTo",endDate.toString())

                    endDate = presentToDate


                } else {
                    // Backward paging mirrors this: startDate − 3 days through startDate − 1 day,
                    // then startDate moves back to the new start.
                    presentToDate = DateUtils2.convertDateIntoCalender(Date(startDate.time - 1 * numOfDays)).time
                    Log.i("moduleTo",endDate.toString())
                    presentFromDate =
                        DateUtils2.convertDateIntoCalender(Date(startDate.time - 3 * numOfDays)).time
                    Log.i("modulesFrom",presentFromDate.toString())

                    startDate = presentFromDate

                }
            }

            val date1 = presentFromDate
            val date2 = presentToDate
            val s = date1.toString()
            fromYear = extractYear(s)
            fromMonth = parseMonth(date1.toString())
            fromDay = extractDay(date1.toString())

            val s1 = date2.toString()
            toYear = extractYear(s1)
            toMonth = parseMonth(date2.toString())
            toDay = extractDay(date2.toString())


            // Runs from the window's first day at 00:00:00 to its last day at 23:59:59, both
            // written with the fixed +05:30 offset; the month is the two-digit number from
            // parseMonth.
            fetchModules(classId, className,"${fromYear}-${fromMonth.first}-${fromDay}T00:00:00+05:30", "${toYear}-${toMonth.first}-${toDay}T23:59:59+05:30",isInitialLoad)


        }
    }

    /**
     * Works out the next date range to query and fetches its modules.
     * The first call covers three days before today up to five days after it.
     * Later calls page three days forward (ignoreToday) or three days back.
     */
    fun loadModulesFromToday(classId: String, className: String, ignoreToday : Boolean){
        if(!isLoading) {
            isLoading = true

            val numOfDays: Long = 1000 * 60 * 60 * 24




            if (isFirstLoad) {
                isFirstLoad = false
                startDate = Date()
                // The start is three days before now and the end eight days after the start, so
                // the first window runs from three days back to five days ahead.
                startDate = DateUtils2.convertDateIntoCalender(Date(startDate.time - 3 * numOfDays)).time
                Log.i("modulesFrom",startDate.toString())
                endDate = DateUtils2.convertDateIntoCalender(Date(startDate.time + 8 * numOfDays)).time
                Log.i("moduleTo",endDate.toString())

                presentFromDate = startDate
                presentToDate = endDate
            } else {
                if (ignoreToday) {
                    presentFromDate = DateUtils2.convertDateIntoCalender(Date(endDate.time + 1 * numOfDays)).time
                    Log.i("modulesFrom",presentFromDate.toString())

                    presentToDate = DateUtils2.convertDateIntoCalender(Date(endDate.time + 3 * numOfDays)).time
                    Log.i("moduleTo",endDate.toString())

                    endDate = presentToDate


                } else {
                    presentToDate = DateUtils2.convertDateIntoCalender(Date(startDate.time - 1 * numOfDays)).time
                    Log.i("moduleTo",endDate.toString())

                    presentFromDate =
                        DateUtils2.convertDateIntoCalender(Date(startDate.time - 3 * numOfDays)).time
                    Log.i("modulesFrom",presentFromDate.toString())

                    startDate = presentFromDate

                }
            }
            val date1 = presentFromDate
            val date2 = presentToDate
            fromYear = extractYear(date1.toString())
            fromMonth = parseMonth(date1.toString())
            fromDay = extractDay(date1.toString())

            toYear = extractYear(date2.toString())
            toMonth = parseMonth(date2.toString())
            toDay = extractDay(date2.toString())


            fetchModules(classId, className, "${fromYear}-${fromMonth.first}-${fromDay}T00:00:00+05:30", "${toYear}-${toMonth.first}-${toDay}T23:59:59+05:30",isInitialLoad)
            // Cleared after the first request, so only that request reaches the repository with
            // isInitialLoad true.
            isInitialLoad = false


            }
    }

    /**
     * Public so callers can clear the isLoading guard, which fetchModules clears only when it
     * succeeds.
     */
    fun setLoading(value : Boolean){
        isLoading = value
    }

    /**
     * Characters 8 and 9 of Date.toString() are the two-digit day of the month.
     */
    fun extractDay(date: String): String {
        val day = date.substring(8,10)
        return day
    }


    /**
     * Characters 4 to 6 of Date.toString() are the month abbreviation. The match ignores case and
     * returns the two-digit number with the abbreviation as given, so "Mar" gives ("03", "Mar").
     * Dec, and any text not matched above, gives "12".
     */
    fun parseMonth(date: String) : Pair<String,String> {
        val temp = date.substring(4 , 7)
        if(temp.lowercase() == "jan"){
            return Pair("01",temp)
        }
        if(temp.lowercase() == "feb") {
            return Pair("02",temp)
        }
        if(temp.lowercase() == "mar") {
            return Pair("03",temp)
        }
        if(temp.lowercase() == "apr") {
            return Pair("04",temp)
        }
        if(temp.lowercase() == "may") {
            return Pair("05",temp)
        }
        if(temp.lowercase() == "jun") {
            return Pair("06",temp)
        }
        if(temp.lowercase() == "jul") {
            return Pair("07",temp)
        }
        if(temp.lowercase() == "aug") {
            return Pair("08",temp)
        }
        if(temp.lowercase() == "sep") {
            return Pair("09",temp)
        }
        if(temp.lowercase() == "oct") {
            return Pair("10",temp)
        }
        if(temp.lowercase() == "nov") {
            return Pair("11",temp)
        }
        else {
            return Pair("12",temp)

        }
    }
}
