package pririria

/**
 * Sent on the test channel to open the test series screen.
 */
class PririRiaBundle
