package timer

/** The ASM test's timer view model: the countdown the test screens share. */
typealias TimerViewModel = app.asmtest.CountDownViewModel
