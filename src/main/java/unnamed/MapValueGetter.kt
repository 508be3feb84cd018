package unnamed

object MapValueGetter : Function1<Pair2, Map<*, *>> {
  override fun invoke(it: Pair2): Map<*, *> {
    // Fails with a cast error when second is null or not a Map.
    return it.second as Map<*, *>
  }
}
