package exceptions

import com.dornerio.tbapp.models.events.EventGsonStudent

/** Recorded when the student the server returned lacks its id or the token is missing. */
class StudentDataException(response: EventGsonStudent) :
    Exception("Student data incomplete: id='${response.data?._id}', token present=${!response.data?.tbToken.isNullOrEmpty()}")
