package web

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.evratix.baseproject.base.TSWebFragment
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity
import java.io.Serializable

/**
 * The page of CustomWEBActivity: loads "web_url" with the optional "web_headers" and shows
 * "web_title" as its title. Back goes through the page's own history before it leaves the
 * screen; a tapped image opens the image preview on all the page's images.
 */
class WebFragment : TSWebFragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): WebFragment {
            val fragment = WebFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var webUrl: String = ""
    private var webTitle: String = ""
    private var webHeaders: HashMap<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            webUrl = it.getString("web_url", "") ?: ""
            webTitle = it.getString("web_title", "") ?: ""
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            webHeaders = it.getSerializable("web_headers") as? HashMap<String, String>
        }
    }

    override fun setCenterTitle(): String {
        return webTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUrl(webUrl, webHeaders)
    }

    /** True when the key was used to go back one page inside the web view. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        val webView = view?.let { findWebView(it) } ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onWebImageClick(imageUrl: String?, imageUrls: MutableList<String>?) {
        val urls = imageUrls ?: return
        val images = ArrayList<ImageBean>()
        for (url in urls) {
            val bean = ImageBean()
            bean.imgUrl = url
            images.add(bean)
        }
        val intent = Intent(activity, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("IMAGE_INFO", images as Serializable)
        bundle.putInt("CURRENT_ITEM", maxOf(0, urls.indexOf(imageUrl)))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onWebImageLongClick(imageUrl: String?) {
    }
}
