package en

/**
 * Opens the current affairs screen from a dashboard or deep link; the screen tracks the tap under
 * this class's name.
 */
class CaLaunchData
