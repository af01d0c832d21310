/*
 * Lets the user pick a vehicle through three chained popup dialogs, make, then model, then year,
 * and then opens FunctionalSupportActivity for the chosen make. Each tap asks CoverageViewModel
 * for data, and the matching LiveData observer in setObserver opens the next dialog: modelList
 * feeds the make dialog, choosing a make requests modelNameList, and choosing a model requests
 * yearList. selectedModel holds the chosen make bean, and later steps read it. The received model
 * and year lists are kept so that their dialogs can be reopened without a new request.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.data.beans.coverage.ModelListBean
import com.lxj.xpopup.XPopup
import prefs.PreferenceHelper
import com.evratix.common.utils.StringUtils

class ModelSelectionFragment : BaseFragment<CoverageViewModel>(R.layout.fragment_model_selection, intArrayOf(R.id.rl_make, R.id.rl_model, R.id.rl_year, R.id.tv_search)) {

    lateinit var tvMake: TextView
    lateinit var tvModel: TextView
    lateinit var tvYear: TextView
    private var modelNames: List<String>? = null
    private var yearNames: List<String>? = null
    /**
     * Set only from the make dialog; the search button checks isInitialized before reading it.
     */
    lateinit var selectedModel: ModelListBean
    private var loadingDialog: LoadingDialog? = null
    private var modelList = ArrayList<ModelListBean>()
    private var cachedNames: List<String>? = ArrayList()
    override fun setObserver() {
        super.setObserver()
        // The list is rebuilt from scratch on each emission, and entries whose swId contains RESET
        // are dropped, so they never reach the make dialog.
        mViewModel.modelList.observe(this) {
            loadingDialog?.onDestroy()
            modelList.clear()
            these@for (v in it!!) {
                val swId = v.swId
                if (swId.contains("RESET")) {
                    continue@these
                }
                modelList.add(v)
            }
            showMakeDialog()
        }
        mViewModel.modelNameList.observe(this) {
            modelNames = it
            showModelDialog(it!!)
        }

        mViewModel.yearList.observe(this) {
            yearNames = it
            showYearDialog(it!!)
        }
    }

    override fun init(view: View?, savedInstanceState: Bundle?) {
        tvMake = findViewById(R.id.tv_make) as TextView
        tvModel = findViewById(R.id.tv_model) as TextView
        tvYear = findViewById(R.id.tv_year) as TextView
        loadingDialog = LoadingDialog(requireActivity())
    }

    override fun lazyLoadData() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_make -> {
                loadingDialog?.showStateIng("")
                // The request arguments depend on the stored serial. With no serial, a fixed
                // serial is sent with the default arguments. Where DeviceTypeUtils.isSnType13
                // holds, MotorDiag and 6 replace the empty string and 2.
                val serialNo = PreferenceHelper.getInstance(activity).getString("serialNo")
                if (StringUtils.isEmpty(serialNo)) {
                    mViewModel.getModelList("EN", "", 2, "979860900001")
                } else if (DeviceTypeUtils.isSnType13()) {
                    mViewModel.getModelList("EN", "MotorDiag", 6, serialNo!!)
                } else {
                    mViewModel.getModelList("EN", "", 2, serialNo!!)
                }
            }

            R.id.rl_model -> {
                if (modelNames != null) {
                    showModelDialog(modelNames!!)
                }
            }

            R.id.rl_year -> {
                // The year dialog opens only while a model name is shown, so a year cannot be
                // picked until a model has been chosen.
                if (yearNames != null && !StringUtils.isEmpty(tvModel.text.toString())) {
                    showYearDialog(yearNames!!)
                }
            }

            R.id.tv_search -> {
                // Does nothing until a make is chosen; model and year may still be blank and are
                // sent as the text on screen.
                if (!::selectedModel.isInitialized) {
                    return
                }
                ApplicationConfig.isShowResetData = false
                val intent = Intent(requireActivity(), FunctionalSupportActivity::class.java)
                // swId goes under modelName, the same key that ModelSearchFragment fills with the
                // auto code.
                intent.putExtra("modelName", selectedModel.swId)
                intent.putExtra("model", tvModel.text.toString())
                intent.putExtra("modelYear", tvYear.text.toString())
                intent.putExtra("pdtAliasId", selectedModel.pdtAliasId)
                startActivity(intent)
            }
        }
    }

    fun showMakeDialog() {
        // Picking a make replaces selectedModel, requests that make's model names and blanks the
        // model and year labels, since those belonged to the previous make.
        val makeDialog = MakeDialog(requireContext(), modelList, object : MakeDialog.ClickSureListener {
            override fun click(bean: ModelListBean) {
                selectedModel = bean
                val swid = selectedModel.swId
                mViewModel.getModelBySwId(swid, "EN", selectedModel.pdtAliasId, 1, "", "")
                tvMake.text = selectedModel.nameEn
                tvModel.text = ""
                tvYear.text = ""
            }
        })
        // Touching outside does not close the popup, so it closes only through its own controls.
        XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(makeDialog).show()
    }

    fun showModelDialog(list: List<String>) {
        val vehicleCoverageDialog = VehicleCoverageDialog(requireContext(), list as MutableList<String>, object : VehicleCoverageDialog.ClickSureListener {
            override fun click(modelName: String) {
                // Reads selectedModel, which the make dialog sets before it requests the model
                // names.
                val swid = selectedModel.swId
                // Choosing a model requests that model's years and clears the year label.
                mViewModel.getYearList(swid, "EN", modelName, selectedModel.pdtAliasId)
                tvModel.text = modelName
                tvYear.text = ""
            }
        })
        XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(vehicleCoverageDialog).show()
    }

    fun showYearDialog(list: List<String>) {
        val vehicleCoverageDialog = VehicleCoverageDialog(requireContext(), list as MutableList<String>, object : VehicleCoverageDialog.ClickSureListener {
            override fun click(year: String) {
                // Choosing a year only updates the label; no request is made, and the search
                // button reads this text.
                tvYear.text = year
            }
        })
        XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(vehicleCoverageDialog).show()
    }
}
