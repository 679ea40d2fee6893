package app.holders

/** The "no value" result of the filter sheet's callback (Func1<Int, UnitValue>). */
typealias UnitValue = Unit
