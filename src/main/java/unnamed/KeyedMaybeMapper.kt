/*
 * Runs mapper on a value and emits the result paired with the fixed key as a BrandPositionRange,
 * or completes empty when its option is NoneState.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.MaybeSource

class KeyedMaybeMapper<B, K>(private val mapper: (B) -> K?, val key: String) : (B) -> MaybeSource<BrandPositionRange<K>> {
    override fun invoke(p1: B): MaybeSource<BrandPositionRange<K>> {

        val curKey = mapper(p1).toOption()
        return when(curKey) {
            is NoneState -> Maybe.empty()
            is Some -> Maybe.just(BrandPositionRange(key, curKey.value))
        }
    }
}
