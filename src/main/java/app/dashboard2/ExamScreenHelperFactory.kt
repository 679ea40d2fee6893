/*
 * Function object that returns a fresh ExamScreenHelper on each call; instance holds one shared
 * factory.
 */
package app.dashboard2

import helper.ExamScreenHelper

class ExamScreenHelperFactory : () -> ExamScreenHelper {

    override fun invoke(): ExamScreenHelper {
        return ExamScreenHelper()
    }

    companion object {
        val instance = ExamScreenHelperFactory()
    }

}
