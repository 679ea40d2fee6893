package util

/** Phone numbers as the verification flow shows and sends them. */
class PhoneUtils {
    companion object {
        /** The number's last ten digits, without country code, spaces or signs. */
        fun formatPhoneNumber(phone: String?): String = phone.orEmpty().filter { it.isDigit() }.takeLast(10)
    }
}
