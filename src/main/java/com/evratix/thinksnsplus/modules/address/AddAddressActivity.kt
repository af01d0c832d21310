/*
 * Form screen that creates a new postal address or edits and deletes an existing one. When an
 * AddressBean arrives in the intent, init copies its fields into the view model, and fillFields
 * pushes them into the views. Each TextWatcher writes user edits back into the view model, and
 * hasChanges compares those fields against the original bean. The country and state pickers are
 * driven by LiveData: a tap may only start a load, and the matching observer then opens or
 * refreshes a BottomListDialog. Submit validates the form first and sends a request only when
 * something differs from the bean, while deletion goes through a confirm popup.
 */
package com.evratix.thinksnsplus.modules.address

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.renvenix.data.beans.AddressBean
import com.renvenix.data.beans.CountryBean
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.SkinUtils
import com.evratix.thinksnsplus.widget.ClickableEditText
import kotlinx.coroutines.delay

/**
 * The constructor passes the layout and the same four view ids that onClick handles.
 */
class AddAddressActivity : BaseToolBarActivity<AddAddressViewModel>(
    R.layout.activity_add_address,
    intArrayOf(R.id.ll_country, R.id.ll_state, R.id.iv_default, R.id.tv_submit)
) {
    /**
     * Every lateinit view is assigned in inflateId, so none may be read before that method has
     * run.
     */
    private lateinit var mEtFirstName: DeleteEditText
    private lateinit var mEtLastName: DeleteEditText
    private lateinit var mEtEmail: DeleteEditText
    private lateinit var mEtPhone: DeleteEditText
    private lateinit var mEtCity: DeleteEditText
    private lateinit var mEtAddress: DeleteEditText
    private lateinit var mEtAddressTwo: DeleteEditText
    private lateinit var mEtCode: DeleteEditText
    private lateinit var mLLCountry: LinearLayout
    /**
     * The country and state fields are disabled in inflateId, so their text comes only from the
     * picker dialogs.
     */
    private lateinit var mEtCountry: ClickableEditText
    private lateinit var mLLState: LinearLayout
    private lateinit var mEtState: ClickableEditText
    private lateinit var mIvDefault: ImageView
    private lateinit var mTvSubmit: TextView
    /**
     * Shows the dial-code prefix, taken either from the stored phone string or from the chosen
     * country's phone_code.
     */
    private lateinit var mTvPhoneCode: TextView

    /**
     * Built on the first togglePopup call and reused after that.
     */
    private var popupWindow: ActionPopupWindow? = null
    // 国家选择对话框
    private var countryDialog : BottomListDialog? = null
    // 州选择对话框
    private var stateDialog : BottomListDialog? = null

    companion object {
        val requestCode = 123

        /**
         * Opens the screen in edit mode. The "address" and "title" keys are the ones init reads
         * back, and the presence of "address" also makes setRightTitle show the delete action.
         */
        fun start(context: Context, addressBean: AddressBean) {
            val intent = Intent(context, AddAddressActivity::class.java)
            intent.putExtra("address", addressBean)
            intent.putExtra("title", ApplicationConfig.context.getString(com.evratix.common.R.string.edit_address_tip))
            context.startActivity(intent)
        }
    }

    /**
     * The country load starts first so that onCountriesLoaded can later match the saved country
     * name. Each bean field is then copied into a view model property, and hasChanges compares
     * those properties back against the same bean.
     */
    override fun init() {
        mViewModel.loadCountries()

        intent?.let {
            it.getParcelableExtra<AddressBean>("address")?.let { address ->
                mViewModel.address = address
                mViewModel.countryId = address.id
                mViewModel.name = address.firstName
                mViewModel.phone = address.lastName
                mViewModel.email = address.email
                // The phone is stored as code and number separated by a space. For example, "+1
                // 5551234" gives the prefix "+1" and the field value "5551234". A string with no
                // space has size 1 after the split, so the whole string goes into the field and no
                // prefix is shown.
                var detailA = address.phone?.split(" ")
                if (detailA?.isNotEmpty() == true && detailA.size>1){
                    mViewModel.detailAddress = detailA[1]
                    mEtPhone.setText(detailA[1])
                    mTvPhoneCode.text = detailA[0]
                    mTvPhoneCode.visibility = View.VISIBLE
                }else {
                    mViewModel.detailAddress = address.phone
                    mEtPhone.setText(address.phone)
                }
                mViewModel.streetName = address.country
                mViewModel.remark = address.province
                mViewModel.districtName = address.city
                mViewModel.provinceName = address.address
                mViewModel.countryName = address.addressTwo
                mViewModel.provinceNameValue = address.zipCode
                // The page property holds the default flag as 0 or 1. The non-null assertion
                // throws if the bean's state is null, so an edited bean must carry a state.
                mViewModel.page = address.state!!

                // Runs after every view model property is set, so the views and the default icon
                // reflect the copied bean.
                fillFields()
            }
            // 标题
            it.getStringExtra("title")?.let { title ->
                tvTitle?.setText(title)
            }
        }
    }

    /**
     * Returns the delete label only in edit mode, when the intent carries an address; in add mode
     * it returns null.
     */
    override fun setRightTitle(): String? {
        return intent?.getParcelableExtra<AddressBean>("address")?.let {
            getString(com.evratix.common.R.string.delete)
        }
    }

    override fun setRightClick(): View.OnClickListener? {
        // Every right-title click goes to onRightClick, which only toggles the confirm popup.
        return View.OnClickListener(::onRightClick)
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.local_add_address)
    }

    override fun getScreenName(): String {
       return "添加地址页面"
    }

    /**
     * Connects the country, state, save and delete LiveData streams to their handlers, then adds
     * one TextWatcher per text field.
     */
    override fun setObserver() {
        super.setObserver()
        // 设置国家集合
        mViewModel.countriesLiveData.observe(this, Observer { countries: List<CountryBean>? ->
            onCountriesLoaded(
                countries
            )
        })
        // 设置州集合
        mViewModel.cityListLiveData.observe(this, Observer { cityList: List<String>? ->
            onStatesLoaded(
                cityList
            )
        })
        mViewModel.loadingLiveData.observe(this, Observer { success: Boolean ->
            onSaveResult(
                success
            )
        })
        // 删除成功
        mViewModel.resultLiveData.observe(this, Observer { success: Boolean ->
            onDeleteResult(
                success
            )
        })
        // After each edit, the watchers copy the full text into a view model property: first name
        // to name, last name to phone, email to email, phone to detailAddress, city to
        // districtName, address to provinceName, second address line to countryName, and postal
        // code to provinceNameValue. These are the same properties that validateInput and
        // hasChanges read.
        mEtFirstName.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.name = s.toString()
                hasChanges()
            }
        })
        mEtLastName.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.phone = s.toString()
                hasChanges()
            }
        })
        mEtEmail.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.email = s.toString()
                hasChanges()
            }
        })
        mEtPhone.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.detailAddress = s.toString()
                hasChanges()
            }
        })
        mEtCity.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.districtName = s.toString()
                hasChanges()
            }
        })
        mEtAddress.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.provinceName = s.toString()
                hasChanges()
            }
        })
        mEtAddressTwo.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.countryName = s.toString()
                hasChanges()
            }
        })
        mEtCode.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
               try {
                   mViewModel.provinceNameValue = s.toString()
                   hasChanges()
               } catch (e : Exception){

               }
            }
        })
    }

    override fun needCenterLoadingDialog(): Boolean = true

    /**
     * Binds the views. The two picker fields are disabled so they cannot be typed into.
     */
    override fun inflateId() {
        super.inflateId()
        mEtFirstName = findViewById(R.id.et_first_name)
        mEtLastName = findViewById(R.id.et_last_name)
        mEtEmail = findViewById(R.id.et_email_name)
        mEtPhone = findViewById(R.id.et_phone_name)
        mEtCity = findViewById(R.id.et_city_name)
        mEtAddress = findViewById(R.id.et_address_name)
        mEtAddressTwo = findViewById(R.id.et_address_two_name)
        mEtCode = findViewById(R.id.et_code_name)
        mLLCountry = findViewById(R.id.ll_country)
        mEtCountry = findViewById(R.id.tv_country)
        mLLState = findViewById(R.id.ll_state)
        mEtState = findViewById(R.id.tv_state)
        mIvDefault = findViewById(R.id.iv_default)
        mTvSubmit = findViewById(R.id.tv_submit)
        mTvPhoneCode = findViewById(R.id.tv_phone_code)
        mEtCountry.isEnabled = false
        mEtState.isEnabled = false
    }

    /**
     * When countries is still null, a tap on either picker row only starts a load.
     * onCountriesLoaded opens the country dialog only if it is already visible, so the user taps
     * again once the data is there.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ll_country -> {
                if (mViewModel.countries == null) {
                    mViewModel.loadCountries()
                } else {
                    showCountryDialog()
                }
            }
            R.id.ll_state -> {
                if (mViewModel.countries == null) {
                    mViewModel.loadCountries()
                }else{
                    // 如果没有查看过，开始查看
                    val currentCountry  = mViewModel.selectedCountry
                    // Without a selected country there are no states to list, so the country
                    // picker opens instead.
                    if (currentCountry == null){
                        showCountryDialog()
                        return
                    }
                    // 有数据状态，如果是以前查看过了则直接显示
                    if (!(mViewModel.stateId != null && mViewModel.stateId == currentCountry.id && !mViewModel.cityList.isNullOrEmpty())){
                        mViewModel.loadStates(currentCountry.id)
                    }else{
                        // The cast assumes that cityList is an ArrayList at runtime.
                        showStatesDialog(mViewModel.cityList!! as ArrayList<String>)
                    }
                }

            }
            // Flips page between 0 and 1 and swaps the icon. Any value other than 0 counts as on,
            // so the next tap sets it to 0.
            R.id.iv_default -> {
                if (mViewModel.page == 0) {
                    mViewModel.page = 1
                    mIvDefault.setImageResource(com.evratix.common.R.mipmap.light_on)
                    hasChanges()
                } else {
                    mViewModel.page = 0
                    mIvDefault.setImageResource(com.evratix.common.R.mipmap.light_off)
                    hasChanges()
                }
            }
            R.id.tv_submit -> submit()
        }
    }

    /**
     * 删除地址
     *
     * @param view
     */
    private fun onRightClick(view: View) {
        // Deletion itself waits for the popup's confirm item, which calls deleteIt.
        togglePopup()
    }

    /**
     * Copies view model properties into the views, the reverse of the TextWatchers, and picks the
     * default icon from page (1 means on).
     */
    private fun fillFields() {
        mEtFirstName.setText(mViewModel.name)
        mEtLastName.setText(mViewModel.phone)
        mEtEmail.setText(mViewModel.email)
        mEtCountry.setText(mViewModel.streetName)
        mEtState.setText(mViewModel.remark)
        mEtCity.setText(mViewModel.districtName)
        mEtAddress.setText(mViewModel.provinceName)
        mEtAddressTwo.setText(mViewModel.countryName)
        mEtCode.setText(mViewModel.provinceNameValue)
        mEtFirstName.setText(mViewModel.name)
        if (mViewModel.page == 1) {
            mIvDefault.setImageResource(com.evratix.common.R.mipmap.light_on)
        } else {
            mIvDefault.setImageResource(com.evratix.common.R.mipmap.light_off)
        }
        hasChanges()
    }

    /**
     * The dialog is built from the countries list only on the first call, and later lists reach it
     * through updateData. The cast relies on the elements being IBottomListItem. The isAdded check
     * avoids showing a fragment that is already added, which FragmentManager rejects.
     */
    private fun showCountryDialog() {
        if (countryDialog == null){
            countryDialog = BottomListDialog.newInstanceWithItems(
                getString(com.evratix.common.R.string.mine_tv_country),
                mViewModel.countries as ArrayList<IBottomListItem>
            ).apply {
                onSelectListener = { item ->
                    onCountrySelected(item)
                }
            }
        }
        if (countryDialog?.isAdded == true){
            return
        }
        countryDialog?.show(supportFragmentManager, "counties")
    }

    /**
     * Each call builds a new dialog and replaces the previous reference. The show runs 50 ms later
     * inside launchWhenResumed, so it waits until the activity is resumed, and the isAdded check
     * prevents a duplicate show.
     */
    private fun showStatesDialog(cityList : ArrayList<String>) {
        stateDialog = BottomListDialog.newInstanceWithStrings(
            getString(com.evratix.common.R.string.state_region),
            cityList
        ).apply {
            onSelectListener = { item ->
                onStateSelected(item)
            }
        }
        // 延迟显示
        lifecycleScope.launchWhenResumed {
            delay(50)
            if (stateDialog?.isAdded != true){
                stateDialog?.show(supportFragmentManager, "states")
            }
        }
    }

    /**
     * Validation comes first. In add mode there is no bean, so hasChanges is always true and
     * submitAddress always runs. In edit mode an unchanged form just closes the screen without a
     * request.
     */
    private fun submit() {
        if (validateInput()) {
           if (hasChanges()){
               mViewModel.submitAddress()
           }else{
               lifecycleScope.launchWhenStarted {
                   finish() // 没有变化直接关闭页面
               }
           }
        }
    }


    /**
     * Picking a country clears the earlier state text and remark, because states belong to the old
     * country. It then tags stateId with the new id, shows the country's dial code and loads its
     * states. Nothing happens while countries is null.
     */
    private fun onCountrySelected(item: Any?) {
        mViewModel.countries?.let {
            mViewModel.selectedCountry = item as CountryBean
            if (item is CountryBean){
                mViewModel.remark = null
                mEtState.setText("")
                mViewModel.stateId = item.id
                mViewModel.streetName = item.country
                mEtCountry.setText(item.country)
                mTvPhoneCode.visibility = View.VISIBLE
                mTvPhoneCode.text = item.phone_code
                mViewModel.loadStates(item.id)
                hasChanges()
            }
        }
    }

    /**
     * Stores the picked string as remark and shows it. A null item leaves the field unchanged.
     */
    private fun onStateSelected(item: Any?) {
        mViewModel.cityList?.let {
            mViewModel.remark = item as String?
            mViewModel.remark?.let {
                mEtState.setText(it)
                hasChanges()
            }
        }
    }

    // 国家集合封装
    private fun onCountriesLoaded(countries: List<CountryBean>?) {
        // An empty or null list is ignored. If the country dialog is visible, it is refreshed and
        // shown. Otherwise the saved country name is matched exactly against the list to restore
        // selectedCountry and stateId. For example, saved "Canada" selects the bean whose country
        // is "Canada", and its states are then requested. When no name matches, both properties
        // become null and no states load.
        countries?.let {
            if (it.isNotEmpty()) {
                countryDialog?.takeIf { dialog ->
                    dialog.isVisible
                }?.run {
                    updateData(it as MutableList<Any>)

                    showCountryDialog()
                } ?: run {
                    mViewModel.streetName?.let { name ->
                        // 覆盖国家选择
                        val selectCountry = it.firstOrNull { country ->
                            country.country == name
                        }
                        mViewModel.selectedCountry = selectCountry
                        mViewModel.stateId = selectCountry?.id
                        // 加载所选国家的州列表
                        mViewModel.stateId?.let { stateId ->
                            mViewModel.loadStates(stateId, false)
                        }
                    }
                }
            }
        }
    }

    // state集合封装
    private fun onStatesLoaded(states: List<String>?) {
        // A non-empty list tags stateId with the current country's id so that the state row can
        // reuse the cache, then opens the picker. An empty list stores the country name as remark,
        // so validateInput's remark check passes, hides the state row and shows a notice.
        if (!states.isNullOrEmpty()) {
            mViewModel.stateId = mViewModel.selectedCountry?.id
            showStatesDialog(states as ArrayList<String>)
            mLLState.visibility = View.VISIBLE
        }else{
            mViewModel.remark = mViewModel.selectedCountry?.country
            mLLState.visibility = View.GONE
            showSnackErrorMessage(getString(com.evratix.common.R.string.tip_no_state))
        }
    }

    // 地址删除结果
    private fun onDeleteResult(success: Boolean) {
        // finish runs inside launchWhenStarted, so it waits until the activity is at least
        // started.
        if (success) {
            lifecycleScope.launchWhenStarted {
                finish()
            }
        } else {
            showSnackErrorMessage(getString(com.evratix.common.R.string.delete_fail))
        }
    }

    /**
     * The coroutine body is empty, so the save result changes nothing on this screen.
     */
    private fun onSaveResult(success: Boolean) {
        lifecycleScope.launchWhenResumed {

        }
    }

    /**
     * Records the click event, then deletes using countryId, which init filled from the bean's id
     * and which is converted with toInt. The popup is then hidden; it is non-null here because
     * deleteIt is reached only from the popup's confirm item.
     */
    private fun deleteIt() {
        StatisticsUtils.click("key_regist")
        mViewModel.countryId?.let {
            // 真正执行删除操作
            mViewModel.deleteAddress(it.toInt())
        }
        popupWindow!!.hide()
    }

    /**
     * Only reached from the popup's bottom item, so popupWindow is already built.
     */
    private fun cancel() {
        popupWindow!!.hide()
    }

    /**
     * The first call builds the confirm popup and shows it. Later calls hide it if it is showing,
     * or show it if not.
     */
    private fun togglePopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.hide()
            } else {
                it.show()
            }
        } ?: apply {
            popupWindow = ActionPopupWindow.builder()
                .item1Str(getString(com.evratix.common.R.string.delete_address_tip))
                .item2Str(getString(com.us.thinkdiag.plus.R.string.confirm))
                .item2Color(SkinUtils.getColor(com.us.thinkdiag.plus.R.color.important_for_note))
                .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(this)
                .item2ClickListener { deleteIt() }
                .bottomClickListener { cancel() }
                .build()
            popupWindow!!.show()
        }
    }

    /**
     * Compares every view model property with the original bean, splitting the phone the same way
     * init does. For example, a bean phone of "+1 5551234" with an untouched field gives "5551234"
     * on both sides. Without a bean, or when its state is null, the result is true, meaning
     * changed.
     */
    private fun hasChanges(): Boolean {
        mViewModel.address?.let {
            val strings = it.phone?.split(" ")
            var phone: String?
            phone = if (strings?.isNotEmpty() == true && strings.size>1) {
                strings[1]
            } else{
                it.phone
            }
            if (it.firstName == mViewModel.name &&
                it.lastName == mViewModel.phone &&
                it.email == mViewModel.email &&
                phone == mViewModel.detailAddress &&
                it.country == mViewModel.streetName &&
                it.province == mViewModel.remark &&
                it.city == mViewModel.districtName &&
                it.address == mViewModel.provinceName &&
                it.addressTwo == mViewModel.countryName &&
                it.zipCode == mViewModel.provinceNameValue &&
                it.addressTwo == mViewModel.countryName &&
                it.state != null && it.state == mViewModel.page
            ) {
                //没有变化
                return false
            } else {
                //有变化
                return true
            }
        }
        return true
    }

    /**
     * Checks the fields in form order and stops at the first missing one, showing its tip through
     * the view model. Country and state share the same tip. The postal code is checked only for
     * null, so an empty string passes.
     */
    private fun validateInput(): Boolean {
        mViewModel?.let {
            if (it.name.isNullOrEmpty()) {
                it.showErrorTips(getString(com.evratix.common.R.string.tip_first_name))
                return false
            } else if (it.phone.isNullOrEmpty()) {
                it.showErrorTips(getString(com.evratix.common.R.string.tip_last_name))
                return false
            } else if (it.email.isNullOrEmpty()) {
                it.showErrorTips(getString(com.us.thinkdiag.plus.R.string.email_address_is_empty))
                return false
            } else if (it.detailAddress.isNullOrEmpty()) {
                it.showErrorTips(getString(com.evratix.common.R.string.phone_number_input_hint))
                return false
            } else if (it.streetName.isNullOrEmpty()) {
                it.showErrorTips(getString(com.evratix.common.R.string.tip_country_state))
                return false
            }else if (it.remark.isNullOrEmpty()) {
                it.showErrorTips(getString(com.evratix.common.R.string.tip_country_state))
                return false
            } else if (it.districtName.isNullOrEmpty()) {
                it.showErrorTips(getString(com.evratix.common.R.string.tip_city))
                return false
            } else if (it.provinceName.isNullOrEmpty()) {
                it.showErrorTips(getString(com.evratix.common.R.string.tip_address))
                return false
            } else if (it.provinceNameValue == null) {
                it.showErrorTips(getString(com.evratix.common.R.string.tip_code))
                return false
            }
            return true
        }
        return true
    }
}
