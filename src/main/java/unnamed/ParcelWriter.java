/*
 * beginObject writes a placeholder header and finishObject later patches in the byte count, so a
 * field can be written before its size is known. readHeader reads back either header form.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Writes an object as numbered fields: each field starts with an int holding its number in the
 * low 16 bits and its size in the high 16 bits; a size of 0xFFFF means the size follows as an int.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /**
     * Example: field 3 with size 8 writes the single int 0x00080003, while size 70000 writes
     * 0xFFFF0003 and then 70000. A size of exactly 0xFFFF also takes the long form, because the
     * short form would read back as the marker.
     */
    public static void writeHeader(Parcel parcel, int field, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | field);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | field);
        }
    }

    /**
     * Starts an object (or a field of unknown size) and returns the position its size is counted
     * from, for finishObject.
     */
    public static int beginObject(Parcel parcel, int id) {
        // Always uses the long form, with 0 as a size placeholder, because the size is unknown
        // until finishObject.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The position just after the placeholder, which is where the counted bytes begin.
        return parcel.dataPosition();
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder sits 4 bytes before start. It is overwritten with the byte count, and
        // the position then returns to the end so writing can go on. For example, start 8 and end
        // 28 write 20 at position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * A null string writes no field.
     */
    public static void writeString(Parcel parcel, int field, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(parcel, field);
        parcel.writeString(value);
        finishObject(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int field, Bundle value) {
        if (value == null) {
            return;
        }
        // Same bracketing as writeString: the bundle's bytes are counted between beginObject and
        // finishObject.
        int start = beginObject(parcel, field);
        parcel.writeBundle(value);
        finishObject(parcel, start);
    }

    /**
     * Reads a field header and returns its number; the field's size is left in size[0].
     */
    static int readHeader(Parcel parcel, int[] size) {
        int header = parcel.readInt();
        // The unsigned shift keeps the top 16 bits positive, so the 0xFFFF marker compares equal.
        // For example, 0x00080003 gives size 8 and field 3.
        size[0] = (header >>> 16) == 0xFFFF ? parcel.readInt() : header >>> 16;
        return header & 0xFFFF;
    }
}
