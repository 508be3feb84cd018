/*
 * Composable-style function that returns early when its flags and composer allow skipping.
 * Otherwise it finds entry.a_5 in the provider from composableCache and renders it through i22.c
 * if found. It then calls fx0.a with that key and th2(entry).
 */
package unnamed

class IndexSyncContent(
    val composableCache: vh2,
    val entry: vh2.a_2,
) : be2(2),
    Function2<q80, Int, Unit> {

    override fun invoke(composer: q80, changed: Int) {
        if ((changed and 0xB) == 0x2 && composer.P()) {
            composer.d()
            return
        }

        val releaseSlotsAction = b90.a_12
        val provider: yh2 = composableCache.a_5.invoke()

        // The cached entry.a_6 is kept while it is below provider.d() and provider.c there still
        // equals entry.a_5. Otherwise it is looked up again and stored only when not -1.
        var index = entry.a_6
        if (index >= provider.d() || provider.c(index) != entry.a_5) {
            index = provider.a(entry.a_5)
            if (index != -1) {
                entry.a_6 = index
            }
        }

        val hasIndex = index != -1
        val h = hasIndex
        composer.b(207, h)

        val r = composer.G(hasIndex)

        if (h) {
            i22.c(
                provider,
                composableCache.a,
                index,
                entry.a_5,
                composer,
                0
            )
        } else {
            composer.h(r)
        }

        composer.C()

        fx0.a(
            entry.a_5,
            th2(entry),
            composer,
            8
        )
    }
}
