/*
 * Locates a zip file's end of central directory record by scanning backward from the end of the
 * file, then returns the central directory's size and offset.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

public final class ZipEndRecordReader {

    public static class EndRecord {
        public long centralDirectoryOffset;
        public long centralDirectorySize;
    }

    public static EndRecord findEndRecord(RandomAccessFile randomAccessFile) throws IOException, ZipException {
        long lowestOffset = 0;
        // The scan starts 22 bytes before the end, the minimum record size; for a 100-byte file it
        // starts at offset 78.
        long length = randomAccessFile.length() - 22;
        if (length < 0) {
            throw new ZipException(StringBuilders.create("File too short to be a zip file: ").append(randomAccessFile.length()).toString());
        }
        // Search back no further than the largest possible archive comment.
        if (length >= 65536) {
            // For a 70000-byte file the scan starts at 69978 and stops at 4442.
            lowestOffset = length - 65536;
        }
        // readInt reads big-endian while zip fields are little-endian, so the signature is
        // byte-reversed before the comparison.
        int reverseBytes = Integer.reverseBytes(101010256);
        do {
            randomAccessFile.seek(length);
            if (randomAccessFile.readInt() == reverseBytes) {
                // Skips the four two-byte disk and entry-count fields that come before the size
                // and offset.
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                EndRecord endRecord = new EndRecord();
                // Masking with 4294967295L reads the field as unsigned, so values above 2 GiB do
                // not turn negative.
                endRecord.centralDirectorySize = ((long) Integer.reverseBytes(randomAccessFile.readInt())) & 4294967295L;
                endRecord.centralDirectoryOffset = 4294967295L & ((long) Integer.reverseBytes(randomAccessFile.readInt()));
                return endRecord;
            }
            length--;
        } while (length >= lowestOffset);
        throw new ZipException("End Of Central Directory signature not found");
    }
}
