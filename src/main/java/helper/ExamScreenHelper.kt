package helper

/** The exam screen's helper that app.dashboard2.ExamScreenHelperFactory makes anew on each call. */
class ExamScreenHelper
