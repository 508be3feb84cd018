/*
 * Destructures the triple into data, wishlist and all products and builds a WishlistCombiner from
 * them. It applies n with that combiner to the source's first emission, which errors if the source
 * completes empty.
 */
package unnamed

import io.reactivex.Single

class WishlistCombineFunction(private val holder: WishlistHolder) :
    Function1<Triple<Either<*, *>, List<*>, List<*>>, Single<*>> {

    override fun invoke(triple: Triple<Either<*, *>, List<*>, List<*>>): Single<*> {
        val (data, wishlist, allProducts) = triple
        return holder.source.observe().firstOrError().n(
            WishlistCombiner(
                data,
                wishlist,
                allProducts
            )
        )
    }
}
