package unnamed

/** A row of a paged list: its view type and the object it shows (SearchPagingSource's items). */
typealias AdapterItem = ItemViewObject
