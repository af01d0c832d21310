/*
 * Applies a question search result to ServiceAndHelpViewModel: loading is hidden first in every
 * case, then a result code of 0 publishes the list to searchResults and any other code shows its
 * message as error tips.
 */
package com.evratix.thinksnsplus.modules.home.message.help

import androidx.lifecycle.MutableLiveData
import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.question.QuestionBean

class FaqSearchResultHandler(private val viewModel: ServiceAndHelpViewModel) {
    suspend fun handle(
        result: BaseResult<List<QuestionBean>>
    ) {
        viewModel.hideLoading()
        if (result.code == 0) {
            viewModel.searchResults.value = result.data
        } else {
            viewModel.showErrorTips(result.msg)
        }
    }
}
