package com.renvenix.data.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A delivery address of the user, as the address list returns it: the person, the address lines,
 * state 1 for the default address, and the freight options to it.
 */
@Parcelize
data class AddressBean(
    var id: Int = 0,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var country: String? = null,
    var province: String? = null,
    var city: String? = null,
    var address: String? = null,
    var addressTwo: String? = null,
    var zipCode: String? = null,
    var state: Int? = null,
    var updatedAt: String? = null,
    var freight: List<Freight> = emptyList()
) : Parcelable {

    /**
     * One way to ship to the address: speedType 1 fast, 2 slow.
     */
    @Parcelize
    data class Freight(
        var id: String = "",
        var speedType: Int = 0,
        var price: String = "0"
    ) : Parcelable
}
