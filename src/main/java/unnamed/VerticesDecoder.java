/*
 * Decodes one vertex mesh record from a binary buffer into a Vertices object. It reads a flags
 * word, a vertex count and an index count. It then reads the vertex points, an optional second
 * point list, optional per-vertex unsigned values and the 16-bit indices. Finally it skips padding
 * to a 4-byte boundary and widens the unsigned values to longs. The low byte of the flags becomes
 * the first Vertices argument.
 */
package unnamed;

import com.microsoft.clarity.models.display.common.Point;
import com.microsoft.clarity.models.display.common.Vertices;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VerticesDecoder extends BufferParser
{
    public final ErrorReporter reader;
    
    public VerticesDecoder(final ErrorReporter reader) {
        this.reader = reader;
    }
    
    @Override
    public final Vertices parseVertices(final BufferReader buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Bit 0x100 of the flags sets b2, bit 0x200 sets b3, and the low 8 bits are kept as n3.
        final int n = buffer.readUnsignedInt();
        final int node = buffer.readInt();
        final int indexCount = buffer.readInt();
        final int n2 = n & 0x100;
        final boolean b = false;
        boolean b2;
        if (n2 != 0) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        boolean b3 = b;
        if ((n & 0x200) != 0x0) {
            b3 = true;
        }
        final int n3 = n & 0xFF;
        final ArrayList<Point> list = new ArrayList<Point>();
        final ArrayList<UnsignedInt> list2 = new ArrayList<UnsignedInt>();
        // A word before the positions is read and discarded.
        buffer.readUnsignedInt();
        for (int i = 0; i < node; ++i) {
            list.add(buffer.readPoint());
        }
        ArrayList<Point> list3;
        // A nonzero presence word means node more points follow, while zero leaves the list null.
        if (buffer.readUnsignedInt() != 0) {
            list3 = new ArrayList<Point>();
            for (int j = 0; j < node; ++j) {
                list3.add(buffer.readPoint());
            }
        }
        else {
            list3 = null;
        }
        ArrayList<UnsignedInt> list4;
        // The same presence rule applies here, with one unsigned int per vertex.
        if (buffer.readUnsignedInt() != 0) {
            list4 = new ArrayList<UnsignedInt>();
            for (int n4 = 0; n4 < node; ++n4) {
                list4.add(new UnsignedInt(buffer.readUnsignedInt()));
            }
        }
        else {
            list4 = null;
        }
        buffer.readUnsignedInt();
        for (int k = 0; k < indexCount; ++k) {
            // Indices are read as unsigned shorts of 2 bytes each.
            list2.add(new UnsignedInt(buffer.readUnsignedShort()));
        }
        // The byte sizes used for padding are 8 per point, a further 8 per vertex when 0x100 is
        // set, 4 per vertex when 0x200 is set, and 2 per index.
        final int n5 = node * 8;
        int n6;
        if (b2) {
            n6 = n5;
        }
        else {
            n6 = 0;
        }
        int n7;
        if (b3) {
            n7 = node * 4;
        }
        else {
            n7 = 0;
        }
        // For example, with 3 points, 3 indices and neither flag, the sizes total 24 + 6 = 30
        // bytes, which rounds up to 32, so 2 bytes are skipped.
        final int l = indexCount * 2;
        // Skip the padding that aligns the payload to 4 bytes
        buffer.skip((n5 + n6 + n7 + l + 3 >>> 2 << 2) - n5 - n6 - n7 - l);
        // The 0xFFFFFFFF mask widens to long without sign extension, so values at or above 2^31
        // stay positive.
        final long ulong = n3 & 0xFFFFFFFFL;
        ArrayList<Long> list5;
        if (list4 != null) {
            final ArrayList<Long> list6 = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(list4, 10));
            final Iterator<UnsignedInt> iterator = list4.iterator();
            while (iterator.hasNext()) {
                list6.add(Long.valueOf(iterator.next().value & 0xFFFFFFFFL));
            }
            list5 = list6;
        }
        else {
            list5 = null;
        }
        final ArrayList<Long> list7 = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        final Iterator<UnsignedInt> iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            list7.add(Long.valueOf(iterator2.next().value & 0xFFFFFFFFL));
        }
        // The second argument is always false and the sixth and seventh are always null for
        // records decoded here.
        return new Vertices(ulong, false, list, list3, list5, null, null, list7);
    }
}
