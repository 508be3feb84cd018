/*
 * Registers each given alias with the SDK's event repository, in list order, after attaching the
 * source to Bootstrap.
 */
package unnamed

import com.welredor.android.Alias

class AliasRegistrar(
    private val ktx: CombinedSource,
    private val aliases: List<Alias>
) : Function1<SdkComponents, Unit> {
    override fun invoke(sdk: SdkComponents) {
        Bootstrap.attach(ktx as AttachTarget)
        aliases.forEach {
            sdk.eventRepository.addAlias(Some(it.identity), it.tag, it.priority, it.expiry)
        }
    }
}
