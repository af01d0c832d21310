/*
 * Lists the user's saved addresses and opens the add-address screen, which refuses to open once a
 * count limit is reached. inflateId binds the views, init attaches the lazily built adapter and
 * its empty view, and setObserver wires the add button and subscribes to addressLiveData. onResume
 * asks the view model to reload each time the screen becomes visible, so an address saved in
 * AddAddressActivity shows up on return.
 */
package com.evratix.thinksnsplus.modules.address

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.data.beans.AddressBean
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.dialog.NormalFixedBottomDialog

class AddressListActivity :
    BaseToolBarActivity<AddressSelectViewModel>(R.layout.activity_address_list) {

    override fun getScreenName() = "地址列表页面"

    override fun needCenterLoadingDialog() = true

    lateinit var rvAddress: RecyclerView
    lateinit var addButton: TextView
    private val addressAdapter by lazy {
        createAdapter()
    }

    override fun inflateId() {
        super.inflateId()
        // The !! makes a missing id in activity_address_list fail at once, not on first use.
        rvAddress = findViewById<RecyclerView>(R.id.rv_address)!!
        addButton = findViewById<TextView>(R.id.tv_add_address)!!
    }

    private fun createAdapter() = AddressAdapter()
    val adapter get() = addressAdapter

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only on creation, so the list reflects changes made on
        // other screens.
        mViewModel.getAddressList(true)
    }

    override fun setTitle() = getString(com.evratix.common.R.string.management_address)

    override fun init() {
        rvAddress.layoutManager = LinearLayoutManager(this)
        rvAddress.adapter = adapter
        // Shown by the adapter whenever it holds no items.
        adapter.setEmptyView(com.us.thinkdiag.plus.R.layout.list_empty_view)
    }

    override fun setObserver() {
        super.setObserver()
        addButton.setOnClickListener {
            // At or above the limit a dialog is shown instead, e.g. with a limit of 5 and 5 saved
            // addresses, tapping add only shows the tip.
            if (mViewModel.addressList.size >= AddressSelectViewModel.limit) {
                NormalFixedBottomDialog(getString(
                    com.evratix.common.R.string.tip_add_addresses
                ), object : NormalFixedBottomDialog.OnSureListener {
                    override fun onSure(dialog: NormalFixedBottomDialog?) {
                        dialog?.dismissAllowingStateLoss()
                    }
                }).show(
                    supportFragmentManager,
                    "address_limit"
                )
            } else {
                startActivity(Intent(this, AddAddressActivity::class.java))
            }
        }

        mViewModel
            .addressLiveData
            .observe(this) {
                // A null or empty result replaces the data with a fresh empty list, so previously
                // shown addresses disappear and the empty view returns.
                if (it.isNullOrEmpty()) {
                    adapter.setNewData(ArrayList())
                    adapter.notifyDataSetChanged()
                } else {
                    // The empty view is hidden before data is set, so it does not sit behind the
                    // rows.
                    setEmptyViewVisiable(false)
                    adapter.setNewData(it as MutableList<AddressBean>)
                    adapter.notifyDataSetChanged()
                }
            }
    }
}
