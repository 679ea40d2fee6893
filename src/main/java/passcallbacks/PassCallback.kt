package passcallbacks

/** What a pass purchase hands back to the screen that started it. */
interface PassCallback
