/*
 * Parses a vertices display command from a command reader into a DrawVertices model, and returns
 * the stored error reporter when asked.
 */
package unnamed;

import com.microsoft.clarity.models.display.commands.DrawVertices;

import java.util.ArrayList;

public final class DrawVerticesParser extends DisplayCommandParser {

    public final ErrorReporter paint;

    public DrawVerticesParser(ErrorReporter errorReporter) {
        this.paint = errorReporter;
    }

    /**
     * Reads a vertices command: two indices, then rows of six floats, then an unsigned 32-bit value.
     */
    @Override
    public final DrawVertices parseVertices(CommandReader reader) {
        // Both indices are stored minus one, so a raw 0 becomes -1.
        int firstValue = reader.readVarInt() - 1;
        int secondValue = reader.readVarInt() - 1;
        int rowCount = reader.readVarInt();
        ArrayList rows = new ArrayList();
        for (int i = 0; i < rowCount; i++) {
            ArrayList row = new ArrayList();
            for (int i2 = 0; i2 < 6; i2++) {
                row.add(Float.valueOf(reader.readFloat()));
            }
            rows.add(row);
        }
        // The mask reads the value as unsigned: an int of -1 becomes 4294967295. The second index
        // is passed before the first.
        return new DrawVertices(secondValue, reader.readInt32() & 4294967295L, firstValue, rows);
    }

    @Override
    public final ErrorReporter getPaint() {
        return paint;
    }
}
