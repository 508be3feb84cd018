package unnamed

import java.io.IOException

/**
 * Задача отмены загрузки: если [DownloadEngine.cancelPolicy] разрешает отмену,
 * записывает статус CANCEL и убирает id из активных загрузок.
 *
 * @property owner [DownloadEngine], которому принадлежит загрузка
 * @property downloadId [Int] id загрузки
 * @property downloadIds [List] список, передаваемый в проверку отмены
 */
internal class CancelDownloadTask(
    name: String,
    daemon: Boolean,
    private val owner: DownloadEngine,
    private val downloadId: Int,
    private val downloadIds: List<*>
) : QueueTask(name, daemon) {

    /**
     * Always returns -1, whether or not the cancel went ahead. If writing the status throws
     * IOException, the id stays in activeDownloads.
     */
    override fun cancelDownload(): Long {
        if (owner.cancelPolicy.canCancel(downloadId, downloadIds)) {
            try {
                owner.storage.writeStatus(downloadId, DownloadStatus.CANCEL)
                // Removal locks on owner, so other access to activeDownloads needs that same lock.
                synchronized(owner) { owner.activeDownloads.remove(downloadId) }
            } catch (e: IOException) {
            }
        }
        return -1L
    }
}
