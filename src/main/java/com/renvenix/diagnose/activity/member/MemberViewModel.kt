/*
 * Holds the membership screen's state. It fetches member-home and renewal data through
 * memberClient and posts successful payloads to memberLiveData; non-zero result codes show an
 * error tip instead. calculateFreight turns an address's freight list into fast and slow prices
 * and ids, sets totalPrice, then fires freightUpdated so observers can reread those fields.
 * sendReport fires reportSent on success. Errors from getMemberActivity are dropped silently,
 * while renewal and report errors surface as tips.
 */
package com.renvenix.diagnose.activity.member

import com.renvenix.data.beans.AddressBean
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.request
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.baseproject.network.memberClient
import com.evratix.common.bean.BaseResultV2
import com.evratix.common.bean.MemberHomeBean

class MemberViewModel : BaseViewModel() {

    var memberHome: MemberHomeBean? = null
    var address: AddressBean? = null
    var totalPrice: Double = 0.0
    var fastPrice: Double = 0.0
    var slowPrice: Double = 0.0
    var fastId: Int = 0
    var slowId: Int = 0
    var discountPrice: Double = 0.0
    var selectedMember: MemberHomeBean.MemberListDTO? = null

    var memberLiveData: EventLiveData<MemberHomeBean> =
        EventLiveData()
    var freightUpdated: EventLiveData<Any> =
        EventLiveData()
    var reportSent: EventLiveData<Any> =
        EventLiveData()

    /**
     * Speed type 1 fills the fast fields and type 2 the slow ones; other types are skipped. With
     * two or more entries, a later entry of the same type overwrites an earlier one, and a type
     * missing from the list keeps its previous price and id. With exactly one entry, the other
     * price is zeroed but its id is left unchanged. An empty list sets both ids to -1 and both
     * prices to 0. Example: a single entry with type 2, price 8 and id 5 gives slowPrice 8.0,
     * slowId 5, fastPrice 0.0 and totalPrice 0.0.
     */
    fun calculateFreight(bean: AddressBean?) {
        if (bean == null) {
            totalPrice = 0.0
        } else {
            if (bean.freight.size > 1) {
                bean.freight.forEach {
                    when (it.speedType) {
                        1 -> {
                            fastPrice = it.price.toDouble()
                            fastId = it.id.toInt()
                        }
                        2 -> {
                            slowPrice = it.price.toDouble()
                            slowId = it.id.toInt()
                        }
                    }
                }
            } else if (bean.freight.size == 1) {
                when (bean.freight[0].speedType) {
                    1 -> {
                        fastPrice = bean.freight[0].price.toDouble()
                        slowPrice = 0.0
                        fastId = bean.freight[0].id.toInt()
                    }
                    2 -> {
                        fastPrice = 0.0
                        slowPrice = bean.freight[0].price.toDouble()
                        slowId = bean.freight[0].id.toInt()
                    }
                }
            } else {
                fastId = -1
                slowId = -1
                fastPrice = 0.0
                slowPrice = 0.0
            }
            // totalPrice takes the fast price alone and adds nothing from slowPrice, so a
            // slow-only address yields 0.0.
            totalPrice = fastPrice
        }
        // Fired in every branch, including a null address, so observers refresh after each call.
        freightUpdated.value = Any()
    }

    fun getMemberActivity() {
        request(
            { memberClient.getMemberActivity("1") },
            { handleMemberResult(this, it) },
            { ignoreMemberError(it) },
            true
        )
    }

    fun getRenewActivity() {
        request(
            { memberClient.getRenewActivity() },
            { handleRenewResult(this, it) },
            { handleReportError(this, it) },
            true
        )
    }

    fun sendReport(type: Int, otherId: Int, nominal: Int, reasonType: Int, contentType: Int, describe: String){
        request(
            { memberClient.sendReport(type,otherId,nominal,reasonType,contentType,describe) },
            { handleReportResult(this, it) },
            { handleReportError(this,it) },
            true
        )
    }

    /**
     * A code of 0 counts as success; any other code shows the server message and reportSent does
     * not fire.
     */
    private fun handleReportResult(model: MemberViewModel, it: BaseResultV2<Any>) {
        if (it.code != 0){
            model.showErrorTips(it.message)
        } else {
            model.reportSent.value = Any()
        }
    }

    private fun handleReportError(model: MemberViewModel, it: AppException) {
        model.showErrorTips(it.errorMsg)
    }

    private fun handleMemberResult(
        model: MemberViewModel,
        it: BaseResultV2<MemberHomeBean>
    ) {
        if (it.code != 0){
            model.showErrorTips(it.message)
        } else {
            model.memberLiveData.value = it.data
        }
    }

    /**
     * Empty body: a failed member-activity request produces no tip and no LiveData event.
     */
    private fun ignoreMemberError(it: AppException) {

    }

    /**
     * Handled the same way as handleMemberResult, so memberLiveData observers cannot tell which
     * request delivered the data.
     */
    private fun handleRenewResult(
        model: MemberViewModel,
        it: BaseResultV2<MemberHomeBean>
    ) {
        if (it.code != 0){
            model.showErrorTips(it.message)
        } else {
            model.memberLiveData.value = it.data
        }
    }
}
