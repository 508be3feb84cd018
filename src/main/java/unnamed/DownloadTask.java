/*
 * Mutable download record holding a source cache, file name, total size, start offset and a
 * volatile cancel flag, with an intercept hook that does nothing unless overridden.
 */
package unnamed;

import java.io.IOException;

public class DownloadTask {
    public final FileCache source;
    
    public String fileName;
    
    public long totalBytes;
    
    public volatile boolean cancelled;
    
    public long startOffset;
    
    public DownloadTask(FileCache source) {
        this.source = source;
    }
    
    public void intercept(FileCache config, DiskJournal consumer) throws IOException {
        // No-op by default
    }
}
