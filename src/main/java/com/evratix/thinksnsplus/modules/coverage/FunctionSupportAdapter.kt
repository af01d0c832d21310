/*
 * Fills the three text columns of each row from one of two field sets, chosen by
 * ApplicationConfig.isShowResetData: make, model and model year, or system, function and
 * subfunction.
 */
package com.evratix.thinksnsplus.modules.coverage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.data.beans.coverage.ModelPageBean

class FunctionSupportAdapter : BaseQuickAdapter<ModelPageBean.DatasBean, BaseViewHolder>(
    R.layout.adapter_function_support,
    null
) {

    override fun convert(holder: BaseViewHolder, item: ModelPageBean.DatasBean) {
        // The flag is read on every bind, so rows bound after it changes use the other field set.
        holder.setText(
            R.id.tv_system,
            if (ApplicationConfig.isShowResetData) item.make else item.system
        )
            .setText(
                R.id.tv_function,
                if (ApplicationConfig.isShowResetData) item.model else item.function
            )
            .setText(
                R.id.tv_subfunction,
                if (ApplicationConfig.isShowResetData) item.modelYear else item.subFunction
            )
    }
}
