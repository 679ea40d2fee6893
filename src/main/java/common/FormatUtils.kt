package common

import java.math.BigDecimal
import java.math.RoundingMode

object FormatUtils {

    /**
     * A number given as text, with at most two decimals and no trailing zeros: "87.456" gives
     * "87.46", "80.0" gives "80". Text that isn't a number comes back as it is.
     */
    fun formatDecimal(value: String?): String {
        val number = value?.trim()?.toBigDecimalOrNull() ?: return value ?: ""
        return number.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }
}
