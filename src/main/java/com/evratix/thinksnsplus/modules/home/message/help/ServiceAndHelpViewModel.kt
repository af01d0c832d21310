/*
 * Loads help-center FAQ data through a lazily created HelpRepository and publishes it to LiveData
 * for the UI to observe. Each loader launches in viewModelScope, collects requestFlow and shows an
 * error tip for an exception or a nonzero code; otherwise it sets its LiveData. The more-FAQ and
 * search loaders share the page counter, which resetPage sets back to 1.
 */
package com.evratix.thinksnsplus.modules.home.message.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.network.AppException
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import com.evratix.thinksnsplus.data.beans.question.QuestionExpandBean
import com.evratix.thinksnsplus.data.source.newRepository.HelpRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ServiceAndHelpViewModel : BaseViewModel() {

    /**
     * The repository is built only on the first access through repository.
     */
    private val repositoryLazy = lazy { createRepository() }
    private val repository: HelpRepository
        get() = repositoryLazy.value

    private fun createRepository() = HelpRepository()

    /**
     * Read when each paged request is built; this class only resets it, so callers must advance it
     * between pages.
     */
    var page = 1
    val expandedQuestions = mutableListOf<QuestionExpandBean>()

    val commonFaqs = MutableLiveData<List<QuestionBean>>()
    val moreFaqs = MutableLiveData<List<QuestionExpandBean>>()
    val searchResults = MutableLiveData<List<QuestionBean>>()

    fun resetPage() {
        page = 1
        expandedQuestions.clear()
    }

    fun getCommonFaqList() {
        viewModelScope.launch {
            requestFlow(block = {
                repository.getCommonQuestions()
            }, onError = { it: AppException ->
                showErrorTips(it.errorMsg)
            }).collect { baseJson ->
                if (baseJson.code != 0) {
                    // A nonzero code counts as failure: the message is shown and commonFaqs keeps
                    // its previous value.
                    showErrorTips(baseJson.msg)
                    return@collect
                }
                commonFaqs.value = baseJson.data
            }
        }
    }

    fun getMoreCommonFaqList() {
        viewModelScope.launch {
            requestFlow(block = {
                repository.getMoreQuestions(page)
            }, onError = { it: AppException ->
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collect { baseJson ->
                hideLoading()
                // hideLoading already ran above, so the indicator clears on success, server error
                // and exception alike.
                if (baseJson.code != 0) {
                    showErrorTips(baseJson.msg)
                    return@collect
                }
                moreFaqs.value = baseJson.data
            }
        }
    }

    fun searchFaqList(searchText: String) {
        viewModelScope.launch {
            // Search reuses the shared page, so calling resetPage before a new query makes it
            // start at page 1.
            requestFlow(block = {
                repository.searchFaqs(searchText, page)
            }, onError = { it: AppException ->
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collect { baseJson ->
                hideLoading()
                if (baseJson.code != 0) {
                    showErrorTips(baseJson.msg)
                    return@collect
                }
                searchResults.value = baseJson.data
            }
        }
    }
}
