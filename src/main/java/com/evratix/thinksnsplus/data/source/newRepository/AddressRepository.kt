/*
 * Sends address-book requests through an AddressClient: country and district lists, listing,
 * deleting and saving addresses. Each method suspends and returns what the client call returns.
 * saveAddress is the only method with logic: it chooses between creating and updating an address
 * by checking whether an id is given. The client is built from HttpClientModule's Retrofit only
 * when one of these methods first needs it. The login and common clients come from BaseRepository.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.source.newRemote.AddressClient

class AddressRepository : BaseRepository() {

    companion object {
        private fun createAddressClient(): AddressClient {
            return HttpClientModule.getRetrofit().create(AddressClient::class.java)
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls on one repository still
     * build a single client.
     */
    private val addressClient: AddressClient by lazy { createAddressClient() }

    suspend fun getCountryList() = addressClient.getCountryList()
    suspend fun getDistrictList(id: Int) = addressClient.getDistrictList(id = id)
    suspend fun getAddressList() = addressClient.getAddressList()
    suspend fun deleteAddress2(id: Int) = addressClient.deleteAddress(id)

    /**
     * Creates a new address when [addressId] is null, otherwise updates the existing one.
     */
    suspend fun saveAddress(
        addressId: Int?,
        name: String,
        telephone: String,
        country: String,
        province: String,
        city: String,
        district: String,
        town: String,
        street: String,
        postcode: String,
        vatNo: String?,
        isDefault: String
    ): BaseResult<Any> {
        // A null id means the address has no server record yet. For example, null creates a new
        // address, while 12 updates address 12.
        return if (addressId == null) {
            // Named arguments here tie each value to its parameter, so reordering createAddress's
            // parameters does not mix up the fields.
            addressClient.createAddress(
                name = name,
                telephone = telephone,
                country = country,
                province = province,
                city = city,
                district = district,
                town = town,
                street = street,
                postcode = postcode,
                vatNo = vatNo,
                isDefault = isDefault
            )
        } else {
            // The update call gets a full URL with the address id appended to the path, so id 12
            // targets that path ending in /12. The remaining values are positional and must follow
            // updateAddress's parameter order exactly.
            addressClient.updateAddress(
                "https://user.carservice.example/api/userAddress/${addressId}",
                name,
                telephone,
                country,
                province,
                city,
                district,
                town,
                street,
                postcode,
                vatNo,
                isDefault
            )
        }
    }


}
