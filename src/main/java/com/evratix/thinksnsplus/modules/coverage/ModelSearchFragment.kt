/*
 * Lets the user look up a vehicle by VIN, either by typing it into a filtered field that shows
 * upper case or by tapping one of up to ten past searches kept in shared preferences. A search
 * reads the device serial and the token from PreferenceHelper, signs a parameter map and calls
 * CoverageViewModel.loadAutoCodeByVin. The answer arrives through the autoCode LiveData observed
 * in setObserver, which closes the loading dialog and opens either NoResultActivity or
 * FunctionalSupportActivity. Each search also records the VIN and rebuilds the history tags. The
 * reset button sets the shared ApplicationConfig.isShowResetData flag to true, and a found model
 * sets it to false.
 */
package com.evratix.thinksnsplus.modules.coverage

import adapter.LabelTagsAdapter
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.text.method.ReplacementTransformationMethod
import android.view.View
import android.widget.EditText
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import com.zhy.view.flowlayout.TagFlowLayout
import prefs.PreferenceHelper
import app.diagnose.config.RequestSigner

class ModelSearchFragment : BaseFragment<CoverageViewModel>(R.layout.fragment_vin_scan, intArrayOf(R.id.tv_search, R.id.tv_reset_search)) {

    // Characters accepted by the VIN input field
    var allowedChars = "ABCDEFGHJKLMNPRSTUVWXYZabcdefghjklmnprstuvwxyz1234567890 "

    lateinit var historyLayout: TagFlowLayout
    lateinit var searchEdit: EditText
    /**
     * Backing list for the history, with the newest entry at index 0; loadHistory sets it to the
     * stored list or to a new empty one, so it is non-null once init has run.
     */
    private var searchHistory: MutableList<String>? = null
    /**
     * Tag beans built from searchHistory in the same order, so a tag's click position indexes
     * straight into this list.
     */
    private val historyLabels = ArrayList<TopLabelBean>()
    var adapter: LabelTagsAdapter? = null
    var loadingDialog: LoadingDialog? = null

    // Displays typed lower-case letters as upper case
    class UpperCaseTransformation : ReplacementTransformationMethod() {
        /**
         * Paired by index with getReplacement, so 'a' shows as 'A' and so on; only the displayed
         * text changes, and the Editable keeps what was typed.
         */
        override fun getOriginal(): CharArray {
            return charArrayOf('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')
        }

        override fun getReplacement(): CharArray {
            return charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')
        }
    }

    override fun setObserver() {
        super.setObserver()
        // Fires when loadAutoCodeByVin answers; a null result and a result whose autoCode is null
        // or empty both count as not found.
        mViewModel.autoCode.observe(this) {
            loadingDialog!!.onDestroy()
            if (it == null) {
                startActivity(Intent(activity, NoResultActivity::class.java))
            } else {
                if (TextUtils.isEmpty(it.autoCode)) {
                    startActivity(Intent(activity, NoResultActivity::class.java))
                } else {
                    // Set to false here and to true on the reset path in onClick, so the shared
                    // flag records which of the two routes was taken last.
                    ApplicationConfig.isShowResetData = false
                    val intent = Intent(requireActivity(), FunctionalSupportActivity::class.java)
                    // The auto code goes under modelName, the same key that ModelSelectionFragment
                    // fills with the selected swId.
                    intent.putExtra("modelName", it.autoCode)
                    intent.putExtra("model", it.carModel)
                    intent.putExtra("modelYear", it.year)
                    startActivity(intent)
                }
            }
        }
    }

    override fun init(view: View?, savedInstanceState: Bundle?) {
        loadingDialog = LoadingDialog(requireActivity())
        historyLayout = findViewById(R.id.fl_history) as TagFlowLayout
        searchEdit = findViewById(R.id.et_search) as EditText
        // loadHistory assigns the adapter to historyLayout, so the two findViewById calls must
        // come first.
        loadHistory()
        adapter = LabelTagsAdapter(historyLabels, activity)
        historyLayout.adapter = adapter
        historyLayout.setOnTagClickListener { view, position, parent ->
            searchVin(historyLabels[position].name)
            false
        }
        // Limits entry to allowedChars; I, O and Q are missing in both cases, so they cannot be
        // entered, while a space can.
        searchEdit.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return allowedChars.toCharArray()
            }

            // Overridden so the soft keyboard offers a text layout instead of the numeric one that
            // a DigitsKeyListener requests by default.
            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT
            }
        }
        val upperCaseMethod = UpperCaseTransformation()
        searchEdit.transformationMethod = upperCaseMethod
    }

    override fun lazyLoadData() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_search -> {
                // The raw text is sent, so lower-case letters typed here are not upper-cased, and
                // leading or trailing spaces are kept.
                searchVin(searchEdit.text.toString())
            }

            R.id.tv_reset_search -> {
                ApplicationConfig.isShowResetData = true
                startActivity(Intent(activity, ResetSearchActivity::class.java))
            }
        }
    }

    /**
     * Rebuilds the tags from storage on each call, clearing historyLabels first so entries do not
     * repeat.
     */
    private fun loadHistory() {
        historyLabels.clear()
        searchHistory = SharePreferenceUtils.getObject(activity, "sharepreference_vin_search_history") as MutableList<String>?
        if (searchHistory == null) {
            searchHistory = ArrayList<String>()
        }
        for (history in searchHistory!!) {
            val topLabelBean = TopLabelBean()
            topLabelBean.name = history
            historyLabels.add(topLabelBean)
        }
        adapter = LabelTagsAdapter(historyLabels, activity)
        historyLayout.adapter = adapter
        historyLayout.setOnTagClickListener { view, position, parent ->
            searchVin(historyLabels[position].name)
            false
        }
    }

    /**
     * Puts a new VIN at the front, trims the list to ten and saves it; a VIN already in the list
     * keeps its place, and an empty VIN is ignored.
     */
    private fun saveSearchHistory(vin: String) {
        if (TextUtils.isEmpty(vin)) {
            return
        }
        if (searchHistory != null) {
            if (!searchHistory!!.contains(vin)) {
                searchHistory!!.add(0, vin)
                // Keep only the ten most recent entries
                if (searchHistory!!.size > 10) {
                    // With ten stored entries, adding an eleventh makes the size 11; subList(0,
                    // 10) keeps the new VIN plus the nine most recent and drops the oldest, and
                    // ArrayList copies that view into a list of its own.
                    val subList = searchHistory!!.subList(0, 10)
                    searchHistory = ArrayList(subList)
                }
                SharePreferenceUtils.saveObject(activity, "sharepreference_vin_search_history", searchHistory)
            }
        }
        // Runs even when nothing was saved, so the tags are rebuilt from storage on every call.
        loadHistory()
    }

    /**
     * Called from the search button and from history tags; the request goes out before the VIN is
     * saved, and its result comes back through the autoCode observer.
     */
    fun searchVin(vin: String) {
        var serialNo = PreferenceHelper.getInstance(activity).getString("serialNo")
        // With no stored serial, the user is warned by a toast and the fixed serial below is used,
        // so the search still goes ahead.
        if (TextUtils.isEmpty(serialNo)) {
            ToastUtils.showLongToast(getString(com.evratix.common.R.string.no_device_vin_tip))
            serialNo = "979860900001"
        }
        val token = PreferenceHelper.getInstance(activity).getString("token")
        val userId = PreferenceHelper.getInstance(activity).getString("user_id")
        val signMap = HashMap<String, String>()
        signMap["app_id"] = "YOUR_APP_ID"
        signMap["ver"] = "5.3.0"
        signMap["vin"] = vin
        signMap["cvn"] = ""
        signMap["type"] = "3"
        signMap["sn"] = serialNo
        loadingDialog!!.showStateIng("")
        // The signature is computed over the token and the map above, so the vin and sn passed
        // below are the same values that went into the map.
        val sign = RequestSigner.sign(token, signMap)
        mViewModel.loadAutoCodeByVin(vin, serialNo!!, sign!!)
        saveSearchHistory(vin)
    }
}
