package timer

/**
 * The coupon view model's countdown use case. The view model formats the time left itself
 * (updateCountdown), so nothing is asked of this one yet.
 */
class GetTimerLeftTimerUseCase
