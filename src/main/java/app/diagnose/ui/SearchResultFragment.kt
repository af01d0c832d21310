package app.diagnose.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.evratix.baseproject.base.TSWebFragment

/**
 * The page of WebSearchActivity: shows the web search results for the fault code given as
 * "searchkey". The activity has its own toolbar, so the page shows none.
 */
class SearchResultFragment : TSWebFragment() {

    companion object {
        /** Address the search key is appended to. */
        const val SEARCH_URL = "https://www.google.com/search?q="

        @JvmStatic
        fun newInstance(args: Bundle?): SearchResultFragment {
            val fragment = SearchResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun showToolbar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val key = arguments?.getString("searchkey").orEmpty()
        if (key.isNotEmpty()) {
            loadUrl(SEARCH_URL + Uri.encode(key), null)
        }
    }

    override fun onWebImageClick(imageUrl: String?, imageUrls: MutableList<String>?) {
    }

    override fun onWebImageLongClick(imageUrl: String?) {
    }
}
