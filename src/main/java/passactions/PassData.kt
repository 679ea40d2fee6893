package passactions

/** The passes a screen's products were loaded with. */
class PassData
