package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds entries backed by a shared journal and closes the journal when done.
 */
public final class FileCache implements Closeable {
    /**
     * The class guards entry lookup with its own lock and journal reads with the journal's lock.
     */
    public int lastId = -1;
    public final HashMap<String, DownloadTask> entries = new HashMap<>();
    public final DiskJournal journal;
    public Set<Integer> openIds;

    /**
     * @param fileStream the journal backing the entries
     */
    public FileCache(DiskJournal fileStream) {
        this.journal = fileStream;
    }

    /**
     * @param id the key of the entry to open
     * @return the entry stored under the key, or null if there is none
     */
    public final synchronized DownloadTask openEntry(
            String id
    ) throws IOException {
        DownloadTask task = entries.get(id);
        // Missing or cancelled entries are returned as they are, without touching the journal.
        if (task != null && !task.cancelled) {
            // Seek, read and seek back move the shared journal position, so all three run under
            // the journal's lock.
            synchronized (journal) {
                // the journal position is restored after reading the entry
                long backup = journal.getPosition();
                journal.seek(task.startOffset);
                task.intercept(
                        this,
                        journal
                );
                journal.seek(backup);
            }
        }
        return task;
    }

    /**
     * Closes the journal
     */
    @Override
    public final void close() throws IOException {
        journal.close();
    }

    /**
     * Closes the journal when this object is garbage collected.
     */
    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        journal.close();
    }
}
