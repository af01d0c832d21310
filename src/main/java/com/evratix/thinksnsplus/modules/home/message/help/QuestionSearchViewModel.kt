/*
 * Holds the state for a question search screen: the current keyword and page, the loaded
 * questions, and a per-user search history stored through SharePreferenceUtils under a key ending
 * with the user id. search resets paging when the keyword changes, then launches a
 * HelpRepository.searchFaqs request in viewModelScope and posts the data to results, then records
 * the keyword in history. Call loadHistory before addHistory, because addHistory saves the
 * in-memory list over whatever was stored.
 */
package com.evratix.thinksnsplus.modules.home.message.help

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import com.evratix.thinksnsplus.data.source.newRepository.HelpRepository
import prefs.PreferenceHelper
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class QuestionSearchViewModel : BaseViewModel() {
    /**
     * The repository is created on first use by search, not when the view model is built.
     */
    private val repositoryLazy = lazy {
        HelpRepository()
    }
    var searchHistory: MutableList<String> = mutableListOf()
    val questions = mutableListOf<QuestionBean>()
    var page = 1
    var keyword: String = ""
    /**
     * The user id is read once and reused for this view model's lifetime; it suffixes every
     * history key, so each user keeps a separate history.
     */
    private val userIdLazy = lazy {
        PreferenceHelper.getInstance(ApplicationConfig.context).getString("user_id")
    }

    fun getUserId(): String {
        return userIdLazy.value
    }

    /**
     * search calls this when the keyword changes, so the next request starts again from page 1
     * with an empty list.
     */
    fun resetResults() {
        page = 1
        questions.clear()
    }

    fun clearHistory() {
        SharePreferenceUtils.saveObject(ApplicationConfig.context, "question_search_history${getUserId()}", null)
        searchHistory.clear()
    }

    fun loadHistory(): MutableList<String> {
        // A missing stored list falls back to an empty list, which replaces the in-memory history.
        searchHistory = (SharePreferenceUtils.getObject(ApplicationConfig.context, "question_search_history${getUserId()}") as MutableList<String>?) ?: mutableListOf()
        return searchHistory
    }

    fun addHistory(searchContent: String) {
        // Empty strings and entries already present are skipped, so a repeated keyword keeps its
        // old position instead of moving to the front.
        if (!TextUtils.isEmpty(searchContent) && !searchHistory.contains(searchContent)) {
            searchHistory.add(0, searchContent)
            // Keep only the five most recent entries
            if (searchHistory.size > 5) {
                // Example: with five entries, adding a sixth at the front gives six, and the copy
                // of the first five drops the oldest one at the end.
                searchHistory = ArrayList(searchHistory.subList(0, 5))
            }
            SharePreferenceUtils.saveObject(ApplicationConfig.context, "question_search_history${getUserId()}", searchHistory)
        }
    }

    fun search(searchContent: String) {
        // A repeated keyword keeps the current page and questions; page is never advanced here.
        if (searchContent != keyword) {
            resetResults()
        }
        keyword = searchContent
        viewModelScope.launch {
            requestFlow(block = {
                repositoryLazy.value.searchFaqs(searchContent, page)
            }, onError = {
                results.value = null
                showErrorTips(it.errorMsg)
                hideLoading()
            }).collect {
                // Code 0 posts the data; any other code only shows msg and leaves results
                // unchanged.
                if (it.code == 0) {
                    results.value = it.data
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
        // History is written right after the request is launched, so the keyword is kept whether
        // or not the request later succeeds.
        addHistory(searchContent)
    }

    // Filters locally generated sample questions by title
    fun filterQuestions(searchContent: String): List<QuestionBean> {
        val qs = mutableListOf<QuestionBean>()
        (1..10).forEach {
            qs.add(QuestionBean(it, it, "Question $it".toString(), "", "Question $it".toString()))
        }
        // The match is case-insensitive under Locale.ROOT; for example, "question 1" matches both
        // "Question 1" and "Question 10".
        return qs.filter {
            it.title.lowercase(Locale.ROOT).contains(searchContent.lowercase(Locale.ROOT))
        } as MutableList<QuestionBean>
    }

    /**
     * Receives the search data, or null when the request fails.
     */
    val results = MutableLiveData<List<QuestionBean>>()

}
