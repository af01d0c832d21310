/*
 * Converts VersionedParcelable objects to and from byte streams and Android Parcelables. Each
 * stream call opens a VersionedParcelStream on only the input or only the output side. The
 * Parcelable conversions wrap the object in a ParcelImpl or unwrap it from one, so fromParcelable
 * accepts only what toParcelable produces.
 */
package zalrinex;

import android.os.Parcelable;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelStream;
import androidx.versionedparcelable.VersionedParcelable;

import java.io.InputStream;
import java.io.OutputStream;

@RestrictTo(value={RestrictTo.Scope.LIBRARY_GROUP})
public class ParcelConverter {
    public static <T extends VersionedParcelable> T fromInputStream(InputStream object) {
        return new VersionedParcelStream((InputStream)object, null).readVersionedParcelable();
    }

    public static <T extends VersionedParcelable> T fromParcelable(Parcelable parcelable) {
        // Any other Parcelable, including null, fails the instanceof test and is rejected with
        // IllegalArgumentException.
        if (parcelable instanceof ParcelImpl) {
            return ((ParcelImpl)parcelable).getVersionedParcel();
        }
        throw new IllegalArgumentException("Invalid parcel");
    }

    public static void writeTo(VersionedParcelable versionedParcelable, OutputStream outputStream) {
        VersionedParcelStream stream = new VersionedParcelStream(null, outputStream);
        stream.writeVersionedParcelable(versionedParcelable);
        stream.closeField();
    }

    public static Parcelable toParcelable(VersionedParcelable versionedParcelable) {
        return new ParcelImpl(versionedParcelable);
    }
}
