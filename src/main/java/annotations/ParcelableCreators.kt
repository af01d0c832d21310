/*
 * Reads a Parcelable type's static CREATOR field by reflection, so callers get its Creator from
 * the type parameter alone.
 */
package annotations

import android.os.Parcelable

@Throws(IllegalAccessException::class, NoSuchFieldException::class)
inline fun <reified T: Parcelable> getCreator(): Parcelable.Creator<T> {
    val creatorField = T::class.java.getDeclaredField("CREATOR")
    val creator = creatorField.get(null)
    // Any non-Creator value in the field falls through to the throw.
    return if (creator is Parcelable.Creator<*>) creator as Parcelable.Creator<T> else null
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
