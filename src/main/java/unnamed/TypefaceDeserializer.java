/*
 * Reads one Typeface record from a ReadBuffer: a packed style header, then tagged fields in any
 * order until a closing tag. Strings, floats, unsigned ints and a FontCoordinate list are kept.
 * Tags 249, 251 and 252 are read and dropped only to keep the position aligned. Tag 255 with a
 * positive length hashes the trailing data segment and builds the result. An unknown tag or a zero
 * length returns null.
 */
package unnamed;

import com.microsoft.clarity.models.display.typefaces.FontCoordinate;
import com.microsoft.clarity.models.display.typefaces.FontStyle;
import com.microsoft.clarity.models.display.typefaces.Typeface;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class TypefaceDeserializer implements Deserializer<Typeface> {
    public static Typeface parseTypeface(ReadBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        int header = buffer.readInt();
        // The header packs the three style components into 16, 8 and 8 bits.
        int styleHigh = (header >>> 16) & 65535;
        // Example: header 0x00030201 gives styleHigh 3, styleMid 2 and styleLow 1.
        int styleMid = (header >>> 8) & 255;
        int styleLow = header & 255;
        // A field whose tag never appears stays null. A repeated tag overwrites the earlier value,
        // and a repeated 250 replaces the whole list.
        UnsignedInt tag253Value = null;
        UnsignedInt tag248Value = null;
        String tag1Text = null;
        String tag4Text = null;
        String tag6Text = null;
        Float tag16Value = null;
        Float tag17Value = null;
        Float tag18Value = null;
        Float tag19Value = null;
        ArrayList<FontCoordinate> arrayList = null;
        // Each field is introduced by a tag; tag 255 carries the hashed data segment and ends the record.
        while (true) {
            int tag = buffer.readInt();
            ValuePair segment;
            switch (tag) {
                case 1:
                    // Strings are length-prefixed: an int is read first and passed to readString.
                    tag1Text = buffer.readString(buffer.readInt());
                    continue;
                case 4:
                    tag4Text = buffer.readString(buffer.readInt());
                    continue;
                case 6:
                    tag6Text = buffer.readString(buffer.readInt());
                    continue;
                case 16:
                    tag16Value = buffer.readFloat();
                    continue;
                case 17:
                    tag17Value = buffer.readFloat();
                    continue;
                case 18:
                    tag18Value = buffer.readFloat();
                    continue;
                case 19:
                    tag19Value = buffer.readFloat();
                    continue;
                case 248:
                    // Kept raw here; the mask at construction yields the unsigned value, so a raw
                    // -1 becomes 4294967295.
                    tag248Value = new UnsignedInt(buffer.readInt());
                    continue;
                case 249: {
                    int count = buffer.readInt();
                    for (int i = 0; i < count; i++) {
                        // Each entry is an int followed by a tag, and both are discarded.
                        buffer.readInt();
                        buffer.readTag();
                    }
                    continue;
                }
                case 250: {
                    int count = buffer.readInt();
                    // A count of 0 still gives a non-null, empty list.
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        arrayList.add(new FontCoordinate(buffer.readTag(), buffer.readFloat()));
                    }
                    continue;
                }
                case 251: {
                    int count = buffer.readInt();
                    for (int i = 0; i < count; i++) {
                        // Values are read only to move past them.
                        buffer.readValue();
                    }
                    continue;
                }
                case 252:
                    buffer.readInt();
                    continue;
                case 253:
                    tag253Value = new UnsignedInt(buffer.readInt());
                    continue;
                case 255: {
                    int length = buffer.readInt();
                    // Compared unsigned: 0 gives a null segment and a null result. A negative int
                    // counts as a huge length and reaches the throw below.
                    if (Integer.compareUnsigned(length, 0) > 0) {
                        if (length <= 0) {
                            throw new IllegalArgumentException("Cannot read 0 length segment of the byte buffer!");
                        }
                        MessageDigest digest = DigestUtils.messageDigest;
                        segment = DigestUtils.hashSegment((byte[]) buffer.data, buffer.position, length);
                        // Moves past the hashed bytes so the buffer sits just after the record.
                        buffer.position += length;
                    } else {
                        segment = null;
                    }
                    break;
                }
                default:
                    // An unknown tag's payload size is unknown, so parsing stops with the position
                    // just after the tag.
                    segment = null;
                    break;
            }
            // The loop only repeats through continue. Tag 255 and unknown tags both end in a
            // return here.
            if (segment != null) {
                // The three header parts are already non-negative, so masking them to long leaves
                // their values unchanged.
                return new Typeface(tag1Text, tag4Text, tag6Text,
                        new FontStyle(styleHigh & 0xffffffffL, styleMid & 0xffffffffL, styleLow & 0xffffffffL),
                        tag253Value != null ? Long.valueOf(tag253Value.value & 0xffffffffL) : null,
                        tag16Value, tag17Value, tag18Value, tag19Value,
                        tag248Value != null ? Long.valueOf(tag248Value.value & 0xffffffffL) : null,
                        arrayList, (HashedSegment) segment.first, (String) segment.second);
            }
            return null;
        }
    }
}
