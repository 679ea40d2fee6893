package app.crashreport

import com.facebook.internal.instrument.InstrumentData

/** Writes a shielded crash to the Facebook SDK's instrument store, which sends it on a later start. */
class CrashShieldLogger private constructor() {

    enum class Type(val instrumentType: InstrumentData.Type) {
        CrashShield(InstrumentData.Type.CrashShield),
    }

    object Factory {
        @JvmStatic
        fun create(e: Throwable?, type: Type): InstrumentData = InstrumentData.Builder.build(e, type.instrumentType)
    }
}
