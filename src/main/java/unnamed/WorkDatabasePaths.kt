package unnamed

object WorkDatabasePaths {

    val TAG = tagWithPrefix("WrkDbPathHelper")

    /**
     * Side files SQLite keeps beside a database, for rollback-journal and WAL modes.
     */
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
