/*
 * Implements VersionedParcel on an Android Parcel, framing each field as a size int, an id int and
 * then the field's data, all within the range from start to end. Writers call setOutputField
 * before each field; it back-fills the previous field's size, and closeField must follow the last
 * field. Readers call readField with ids in written order, because seekToField only moves forward,
 * and then use the matching read methods, which read directly from the Parcel at its current
 * position.
 */
package zalrinex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.VersionedParcel;

@RestrictTo(value={RestrictTo.Scope.LIBRARY})
public class VersionedParcelParcel
extends VersionedParcel {
    public static final boolean DEBUG = false;
    public static final String TAG = "VersionedParcelParcel";
    public final int end;
    // Read cursor at the next field header to examine; it starts at start and only increases.
    public int position;
    public final Parcel parcel;
    public final String prefix;
    // Maps each field id to the offset of its size placeholder; a repeated id overwrites the
    // earlier entry.
    public final SparseIntArray offsets = new SparseIntArray();
    // -1 until the first setOutputField, which keeps closeField from writing anything.
    public int currentField = -1;
    public final int start;

    public VersionedParcelParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    @Override
    public void writeFloat(float f) {
        this.parcel.writeFloat(f);
    }

    @Override
    public boolean readField(int n) {
        // n is reused to hold the data offset just after the found field's header.
        if ((n = this.seekToField(n)) == -1) {
            return false;
        }
        this.parcel.setDataPosition(n);
        return true;
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public void writeInt(int n) {
        this.parcel.writeInt(n);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public void writeLong(long l) {
        this.parcel.writeLong(l);
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public void writeString(String string2) {
        this.parcel.writeString(string2);
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void writeStrongBinder(IBinder iBinder) {
        this.parcel.writeStrongBinder(iBinder);
    }

    @Override
    public void closeField() {
        // Writes the distance from the header start to the current position, so the size includes
        // the 8-byte header: a header at 40 followed by one int ends at 52, and 12 is written at
        // 40. The position is then restored so writing continues after the data.
        int n = this.currentField;
        if (n >= 0) {
            n = this.offsets.get(n);
            int n2 = this.parcel.dataPosition();
            this.parcel.setDataPosition(n);
            this.parcel.writeInt(n2 - n);
            this.parcel.setDataPosition(n2);
        }
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public void writeStrongInterface(IInterface iInterface) {
        this.parcel.writeStrongInterface(iInterface);
    }

    @Override
    public VersionedParcel createSubParcel() {
        int n;
        Parcel parcel = this.parcel;
        int n2 = parcel.dataPosition();
        // Before any readField, position still equals start and the sub-parcel runs to end; after
        // one, position is the next field's header, so the sub-parcel stops at the end of the
        // current field.
        int n3 = this.position;
        if (n3 == this.start) {
            n = this.end;
            do {
                return new VersionedParcelParcel(parcel, n2, n, this.prefix + "  ");
            } while (true);
        }
        n = n3;
        return new VersionedParcelParcel(parcel, n2, n, this.prefix + "  ");
    }

    /**
     * Starts a field: a size placeholder, filled in by closeField(), followed by the field id.
     */
    @Override
    public void setOutputField(int n) {
        this.closeField();
        this.currentField = n;
        this.offsets.put(n, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(n);
    }

    /**
     * Walks the fields from the current position until the one with the given id,
     * returning the data position after its header, or -1 when the end is reached.
     */
    public final int seekToField(int n) {
        // Each size moves position to the next header, so one call can skip several fields.
        // Example: id 1 at offset 0 with size 12 sets position to 12 and returns 8, where its data
        // begins. Fields before position are never revisited.
        int fieldId;
        do {
            int position = this.position;
            if (position >= this.end) {
                return -1;
            }
            this.parcel.setDataPosition(position);
            int size = this.parcel.readInt();
            fieldId = this.parcel.readInt();
            this.position += size;
        } while (fieldId != n);
        return this.parcel.dataPosition();
    }

    @Override
    public void writeBoolean(boolean bl) {
        // Booleans take a full int; readBoolean treats any nonzero value as true.
        this.parcel.writeInt(bl ? 1 : 0);
    }

    @Override
    public boolean readBoolean() {
        boolean bl = this.parcel.readInt() != 0;
        return bl;
    }

    @Override
    public void writeBundle(Bundle bundle) {
        this.parcel.writeBundle(bundle);
    }

    @Override
    public Bundle readBundle() {
        return this.parcel.readBundle(this.getClass().getClassLoader());
    }

    @Override
    public void writeByteArray(byte[] arrby) {
        // A length prefix comes before the Parcel's own array encoding, with -1 standing for null,
        // so readByteArray can size its buffer or return null.
        if (arrby != null) {
            this.parcel.writeInt(arrby.length);
            this.parcel.writeByteArray(arrby);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public byte[] readByteArray() {
        byte[] arrby;
        int n = this.parcel.readInt();
        if (n >= 0) {
            arrby = new byte[n];
            this.parcel.readByteArray(arrby);
        } else {
            arrby = null;
        }
        return arrby;
    }

    @Override
    public void writeByteArray(byte[] arrby, int n, int n2) {
        if (arrby != null) {
            // Only the slice length is recorded, so it reads back as a plain array of n2 bytes.
            this.parcel.writeInt(n2);
            this.parcel.writeByteArray(arrby, n, n2);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public void writeDouble(double d) {
        this.parcel.writeDouble(d);
    }

    // The cursor starts at start, so seeking begins at this range's first header, and end bounds
    // both seeking and sub-parcels.
    public VersionedParcelParcel(Parcel parcel, int start, int end, String prefix) {
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }
}
