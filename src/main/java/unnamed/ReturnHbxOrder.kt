/*
 * Extends HBXOrder with four Gson-mapped transaction fields and defines equality, hashing and text
 * over only those four. Inherited fields play no part. equals and hashCode must stay in step. The
 * exchange rate is compared with compareTo and hashed through its bit pattern, so both treat NaN
 * as equal to NaN and 0.0 as different from -0.0.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.HBXOrder

class ReturnHbxOrder : HBXOrder() {

    @field:SerializedName("user_agent")
    private var userAgent: String = ""
    @field:SerializedName("transaction_currency")
    private var transactionCurrency: String = "USD"
    @field:SerializedName("transaction_total")
    private var transactionTotal = 0L
    @field:SerializedName("transaction_exchange_rate")
    private var transactionExchangeRate = 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReturnHbxOrder) return false
        val thisAgent = userAgent
        val thatAgent = other.userAgent
        if (thisAgent != thatAgent) return false
        if (transactionCurrency != other.transactionCurrency) return false
        // compareTo on the doubles, rather than ==, keeps this consistent with the bit-based hash
        // below.
        return if (transactionTotal != other.transactionTotal) false else transactionExchangeRate.compareTo(
            other.transactionExchangeRate
        ) == 0
    }

    override fun hashCode(): Int {
        var result = userAgent.hashCode()
        result = 31 * result + transactionCurrency.hashCode()
        // Folds the 64-bit total into 32 bits by xoring its high half onto its low half; e.g. a
        // total of 2^32 + 1 gives 0x100000000, which toInt makes 0.
        result = 31 * result + (transactionTotal xor (transactionTotal ushr 32)).toInt()
        // doubleToLongBits gives one canonical pattern for NaN and separate patterns for 0.0 and
        // -0.0, matching compareTo.
        val temp = java.lang.Double.doubleToLongBits(transactionExchangeRate)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "ReturnHbxOrder(userAgent=$userAgent, transactionCurrency=$transactionCurrency, transactionTotal=$transactionTotal, transactionExchangeRate=$transactionExchangeRate)"
    }

    companion object {
        /**
         * Fixed version number used if instances go through Java serialization.
         */
        private const val serialVersionUID = 3833578775370481599L
    }
}
