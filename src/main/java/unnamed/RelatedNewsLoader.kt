/*
 * Ignores its Long argument and hands a repository-backed callable and two mappers to Single.v.
 */
package unnamed

import io.reactivex.Single

internal class RelatedNewsLoader(
    private val owner: RelatedNewsRepository
) : Function1<Long, Single<*>> {

    override fun invoke(it: Long): Single<*> {
        return Single.v(
            OwnerCallable(this.owner, 6),
            IndexedMapper(PrimaryMapper, 7),
            MultiCallback2(SecondaryMapper, 10)
        )
    }
}
