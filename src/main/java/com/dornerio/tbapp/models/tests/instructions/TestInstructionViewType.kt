package com.dornerio.tbapp.models.tests.instructions

/**
 * The rows of a test's instructions or submit summary, and whether the server asks for an app
 * update before the test goes on.
 */
class TestInstructionViewType(val list: List<Any>) {
    var forceAndroidUpdate: Boolean = false
}
