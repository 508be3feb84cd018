/*
 * Ignores its fs5 argument and returns owner.c(aliases), chained through e and then p with a ve5
 * mapper.
 */
package unnamed

class FetchAliasesMapper(val owner: pe5, val aliases: Map<String, String>) : (fs5) -> Any {
    override fun invoke(it: fs5): Any {
        val single = owner.c(aliases).e(owner.a_7.c())
        val mapper = ve5(owner, aliases)
        return single.p(tg(mapper, 15))
    }
}
