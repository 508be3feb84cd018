/*
 * Holds two counters, each made by ArrayUtils.createCounter(Int.MAX_VALUE).
 */
package unnamed

class ConcurrencyCounters : CounterSource {
    var activeCount = ArrayUtils.createCounter(Int.MAX_VALUE)
    var pendingCount = ArrayUtils.createCounter(Int.MAX_VALUE)
}
