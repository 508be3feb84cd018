/*
 * Inserts each received event string into the owner presenter's event DAO.
 */
package unnamed

class StringForwarder(private val owner: Presenter) : Function1<String, Unit> {
  override fun invoke(event: String) {
    owner.eventDao.insert(event)
  }
}
