/*
 * Shows a multi-page diagnostic form as tabs in a ViewPager, building each page from page beans
 * held by the shared MultiPageCompUtils, and hands user results back to that singleton as byte
 * packets through setHtmlJsRet. initView must run before initData, since initData uses the
 * lateinit singletons it sets. initData creates one page view per bean and posts buildPageModules,
 * which sizes modules by percentage and posts addComponents. addComponents gets each component
 * view from MultiPageBeanRefreshUtil and adjusts it in applyComponentAttributes. Focused edit
 * fields use the custom KeyboardView instead of the soft keyboard, and onDestroyView clears the
 * shared state and cached files.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment

import adapter.MultiPageViewAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.renvenix.diagnose.utils.MultiPageBeanRefreshUtil
import com.renvenix.diagnose.widget.view.ClearEditText
import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicPageBean
import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicPageCompBean
import com.renvenix.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils
import com.renvenix.x431.diag.R
import com.google.android.material.tabs.TabLayout
import app.diagnose.config.KeyboardUtil
import app.diagnose.config.StoragePaths
import java.io.File

class MultiPageShowFragment : BaseDiagnoseFragment(){
    private lateinit var pager: ViewPager
    private lateinit var table: TabLayout
    private lateinit var keyboardView:KeyboardView

    private lateinit var multiPageCompUtils: MultiPageCompUtils
    private lateinit var beanRefreshUtil: MultiPageBeanRefreshUtil

    /**
     * Page views, page beans keyed by page number, and pageIds (index to page number) all follow
     * ascending page-number order, so an index into one matches the others.
     */
    private val pageViews: MutableList<View> = ArrayList()
    private var pageBeans: HashMap<Int, BasicPageBean> = HashMap()
    private var pageIds = intArrayOf()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                initView(view)
    }

     /**
      * Back is always consumed: an open custom keyboard is closed first, otherwise the back press
      * is flagged in the utils and command 5 is sent to the diagnose controller.
      */
     override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardView.visibility == View.VISIBLE) {
                keyboardView.visibility = View.GONE
                activity?.window?.decorView?.findFocus()?.clearFocus()
                return true
            }
            multiPageCompUtils.setbKeyCode_BackOnclick(true)
            getDiagnoseController().sendCommand(null,null,5)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
     /**
      * Handed to beanRefreshUtil in initView so the edit fields it builds route focus changes to
      * onFocusChanged.
      */
     private val focusListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus -> this.onFocusChanged(v, hasFocus) }

    @SuppressLint("InflateParams", "MissingInflatedId")
    override fun initData() {
        // Reloading over existing pages drops any result packet left from the previous pages.
        if (pageViews.isNotEmpty()) {
            multiPageCompUtils.setHtmlJsRet(null)
        }
        pageBeans = multiPageCompUtils.getArrPageBean()

        // A different page count rebuilds all pages; the same count only refills pages still
        // showing their loading view. Example: bean keys 7, 3, 5 give pageIds [3, 5, 7] and titles
        // in that order, and currPageSn 5 selects index 1.
        if (pageBeans.size != pageViews.size) {
            pageViews.clear()
            val inflater = requireActivity().layoutInflater
            val titles = arrayOfNulls<String>(pageBeans.size)

            pageIds = IntArray( pageBeans.size)
            val pageSnList = ArrayList<Int>(pageBeans.keys).sorted()

            for (index in 0 until  pageSnList.size) {
                val tmpPageSn =  pageSnList.get(index)
                val view =
                    inflater.inflate(R.layout.diag_item_multipage_viewpage, null)
                val root = view.findViewById<View>(R.id.ll_root)
                pageViews.add(view)
                // Delayed 100 ms so the page has been laid out; buildPageModules sizes modules
                // from the ScrollView's width and height, which are still 0 before layout.
                view.postDelayed({ fillPageLayout(root, tmpPageSn, view) }, 100)
                val bean = pageBeans[tmpPageSn]!!
                titles[index] = bean.title
                pageIds[index] = tmpPageSn
            }
            val pagerAdapter =
                MultiPageViewAdapter(pageViews, titles)
            pager.setAdapter(pagerAdapter)


            // An offscreen limit equal to the page count keeps every page within the ViewPager's
            // retained range while swiping.
            pager.setOffscreenPageLimit( pageSnList.size)
            table.setupWithViewPager(pager)
            if (pageViews.size > 0) {
                pager.setCurrentItem(findPageIndex(multiPageCompUtils.currPageSn))
            }

            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Reports the page number, not the tab index, of the selected page back to the
                    // utils.
                    multiPageCompUtils.setCurrUIPageSn(pageIds[position])
                }

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })
        } else {
            val pageSnList2 = ArrayList<Int>(pageBeans.keys)
            // Sorted the same way as on creation, so position x matches pageViews[x]; the inflated
            // page root must be a ScrollView for the cast below.
            pageSnList2.sort()

            for (x in 0 until pageSnList2.size) {
                val tmpPageSn2 = pageSnList2[x]
                if (pageViews[x].findViewById<View>(R.id.loading) != null) {
                    val root = pageViews[x].findViewById<View>(R.id.ll_root)
                    buildPageModules(root as LinearLayout, pageBeans[tmpPageSn2], pageViews[x] as ScrollView)
                }
            }
        }
    }

    /**
     * Linear search of pageIds; an unknown page number falls back to the first page.
     */
    private fun findPageIndex(pageSn: Int): Int {
        for (i in pageIds.indices) {
            if (pageIds[i] == pageSn) return i
        }
        return 0
    }

    private fun initView(view: View) {
        pager = view.findViewById(R.id.pager)
        table = view.findViewById(R.id.table)
        keyboardView=view.findViewById(R.id.keyboard_view)

        multiPageCompUtils=MultiPageCompUtils.getInstance()
        multiPageCompUtils.setmContext(requireActivity())

        beanRefreshUtil=MultiPageBeanRefreshUtil.getInstance(requireActivity())

        beanRefreshUtil.setFocusListener( focusListener)

        // Registers this fragment so page content can call onHrefClick and onGetHtmlInput.
        beanRefreshUtil.setJsInterface(this)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         return inflater.inflate(R.layout.diag_fragment_multi_page_show, container, false)
     }


    private fun fillPageLayout(rootLayout: View?, pageSn: Int, parent: View?) {
        buildPageModules(rootLayout as LinearLayout, pageBeans[pageSn], parent as ScrollView)
    }

    @SuppressLint("InflateParams")
    private fun buildPageModules(root: LinearLayout, bean: BasicPageBean?, scroll: ScrollView) {
        // A null bean or one with no modules leaves the current views untouched.
        if (bean == null || bean.arrPageModule.size <= 0) return
        root.removeAllViews()
        val rootWidth = scroll.width
        val rootHeight = scroll.height
        for (i in 0 until bean.arrPageModule.size) {
            val module = bean.arrPageModule[i] as BasicPageBean.PageModule
            val vertRadio = module.verticalRadios
            val moduleLp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            moduleLp.width = rootWidth
            // Module height is verticalRadios percent of the scroll height, multiplied before the
            // integer division: 40 percent of 800 px gives 320 px.
            moduleLp.height = vertRadio * rootHeight / 100


            val moduleRoot = LinearLayout(requireActivity())
            moduleRoot.orientation = LinearLayout.VERTICAL
            moduleRoot.layoutParams = moduleLp
            root.addView(moduleRoot, moduleLp)

            if (module.arrPageCompSn != null) {
                // Posted so the module has been laid out; addComponents reads its measured width
                // and height.
                moduleRoot.post { inflateModule(moduleRoot, module, bean, scroll) }
            }
        }
    }

    private fun inflateModule(
        moduleRoot: LinearLayout, module: BasicPageBean.PageModule,
        bean: BasicPageBean, scroll: ScrollView
    ) {
        val compSnList = module.arrPageCompSn
        val compMap = bean.mapCompSn2Comp
        addComponents(moduleRoot, compSnList, compMap, module.moduleAtt, scroll)
    }

    private fun addComponents(
        moduleRoot: LinearLayout,
        compSnList: ArrayList<Int>,
        compMap: HashMap<Int, BasicPageCompBean>,
        moduleAtt: Int,
        scroll: ScrollView
    ) {

        val moduleWidth = moduleRoot.width
        val moduleHeight = moduleRoot.height
        val componentParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val compRoot = LinearLayout(requireActivity())
        compRoot.orientation = LinearLayout.VERTICAL
        compRoot.layoutParams = componentParams

        // Only the first component of type 1 in a module is shown
        var typeOneAdded = false
        for (compSn in compSnList) {
            // Component numbers with no entry in the map are skipped.
            val component = compMap[compSn] ?: continue
            if (component.horizontalSplitRadios == 0) {
                val horizontalParamsLin = LinearLayout(requireActivity())
                horizontalParamsLin.layoutParams = componentParams
                horizontalParamsLin.orientation = LinearLayout.VERTICAL
            }
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.width = moduleWidth
            var componentView: View = View(requireActivity())
            // A verticalRadios of 255 and types 3 and 7 keep WRAP_CONTENT height; otherwise height
            // is a percentage of the module height, so 25 percent of 320 px gives 80 px.
            if (component.verticalRadios != 255 && component.compType != 3 && component.compType != 7) {
                layoutParams.height = component.verticalRadios * moduleHeight / 100
            }
            layoutParams.topMargin = 16

            when (component.compType) {
                1 -> if (!typeOneAdded) {
                    componentView = beanRefreshUtil.refresh(
                        component,
                        layoutParams.width,
                        layoutParams.height,
                        compSnList,
                        compMap,
                        scroll
                    )
                    typeOneAdded = true
                } else {
                    // Later type-1 components skip attribute handling and are never added.
                    continue
                }

                2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> componentView =
                    beanRefreshUtil.refresh(
                        component,
                        layoutParams.width,
                        layoutParams.height,
                        compSnList,
                        compMap,
                        scroll
                    )

                
                else -> {}
            }

            applyComponentAttributes(
                component.compType,
                componentView,
                component.compAttributes
            )

            // A view returned by refresh that already has a parent is not added again.
            if (componentView.parent == null){
                moduleRoot.addView(componentView, layoutParams)
            }
        }
    }

    // Packet: 0, length (2 bytes), type 2, count 1, UTF-8 href, 0
    private fun encodeHref(ql: String): ByteArray {
        // Example: "abc" gives a 9-byte array, length field 6 (type, count, 3 bytes, terminator),
        // bytes 0, 0, 6, 2, 1, 'a', 'b', 'c', 0.
        val qlB = ql.toByteArray()
        val size = qlB.size
        val rtnArr:ByteArray = ByteArray(size + 3 + 3)
        rtnArr[0] = 0

        rtnArr[1] = (0xff and ((size + 3) shr 8)).toByte()
        rtnArr[2] = (0xff and (size + 3)).toByte()
        rtnArr[3] = 2

        rtnArr[4] = 1
        rtnArr[size + 3 + 3 - 1] = 0
        System.arraycopy(qlB, 0, rtnArr, 4 + 1, size)
        return rtnArr
    }

    @JavascriptInterface
    fun onHrefClick(href: String?) {
        if (href == null) {
            return
        }
        MultiPageCompUtils.getInstance().setHtmlJsRet(encodeHref(href))
    }

    // Packet: 0, length (2 bytes), type 1, count, then each value as UTF-8 followed by 0
    @JavascriptInterface
    fun onGetHtmlInput(listRetdata: Array<String?>) {
        // First pass sums each value's byte length plus one terminator; a null entry throws at !!,
        // is caught and counts as just its terminator.
        var iArrLen = 0
        for (sz in listRetdata) {
            var entryLen = 1
            try {
                entryLen = 1 + sz!!.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            iArrLen += entryLen
        }

        // The length field covers type, count and all terminated values, kept to 16 bits; the
        // count byte keeps only the low 8 bits of the array size.
        val payloadLen = iArrLen + 3
        val bArr:ByteArray = ByteArray( 5 + iArrLen)
        bArr[0] = 0

        bArr[1] = (0xff and (payloadLen shr 8)).toByte()
        bArr[2] = (0xff and payloadLen).toByte()
        bArr[3] = 1

        bArr[4] = (0xff and listRetdata.size).toByte()
        var startPos = 4 + 1
        val count = listRetdata.size

        // Example: ["ab", null] gives iArrLen 4, a 9-byte array and bytes 0, 0, 7, 1, 2, 'a', 'b',
        // 0, 0; a null value becomes an empty string with its terminator.
        for (index in 0 until count) {
            var tmpLen = 0
            val sz = listRetdata[index]
            if (sz != null) {
                try {
                    val szArr = sz.toByteArray()
                    tmpLen = szArr.size
                    System.arraycopy(szArr, 0, bArr, startPos, tmpLen)
                } catch (e: Exception) {
                    e.printStackTrace()
                    tmpLen = 0
                }
            }
            bArr[startPos + tmpLen] = 0
            startPos += tmpLen + 1
        }
        MultiPageCompUtils.getInstance().setHtmlJsRet(bArr)
    }

    private fun applyComponentAttributes(
        compType: Int,
        componentView: View,
        compAttributes: Int
    ) {

        // Enable is handled before disable, so when both tests pass the view ends up disabled.
        if (1 == (compAttributes and BasicPageCompBean.STDD_COMPATTR_ENABLE)) {
            when (compType) {
                3 -> componentView.isEnabled = true
                4 -> {
                    val editText = componentView.findViewById<ClearEditText>(R.id.content)
                    editText.setEnabled(true)
                    editText.setClearIconVisible(true)
                }

                8 -> {
                    val checkBox = componentView.findViewById<CheckBox>(R.id.checkbox)
                    checkBox.setEnabled(true)
                }
            }
        }

        // Kotlin evaluates these infix calls left to right, so this is (constant and
        // compAttributes) shr 1, and the test passes only when that result equals 1; the later
        // attribute checks work the same way.
        if (1 == (BasicPageCompBean.STDD_COMPATTR_DISABL and compAttributes shr 1)) {
            when (compType) {
                3 -> componentView.isEnabled = false
                4 -> {
                    val editText2 = componentView.findViewById<ClearEditText>(R.id.content)
                    editText2.setEnabled(false)
                    editText2.setClearIconVisible(false)
                }

                8 -> {
                    val checkBox2 = componentView.findViewById<CheckBox>(R.id.checkbox)
                    checkBox2.setEnabled(false)
                }
            }
        }

            if (1 == (BasicPageCompBean.STDD_COMPATTR_CENT and compAttributes shr 2)) {
                // Centering only applies to LinearLayout and TextView views.
                if (componentView is LinearLayout) {
                    componentView.gravity = Gravity.CENTER
                } else if (componentView is TextView) {
                    componentView.gravity = Gravity.CENTER
                }
            }

            // This input attribute only affects type 5, enabling its content field.
            if (1 == (BasicPageCompBean.STDD_COMPCOMB_INPUT and compAttributes shr 4)) {
                when (compType) {
                    5 -> {
                        val result2 = componentView.findViewById<EditText>(R.id.content)
                        result2.isEnabled = true
                    }
                }
            }

            if (1 == (BasicPageCompBean.STDD_COMPTEXT_UPPER and compAttributes shr 7) && (4 == compType || 5 == compType)) {
                val result3 = componentView.findViewById<EditText>(R.id.content)
                // Replaces the field's whole inputType with the caps flag alone.
                result3.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the bean list shared through the singleton and any pending result, and resets the
        // companion instance so getInstance builds a new fragment.
        MultiPageCompUtils.getInstance().arrPageBean.clear()
        multiPageCompUtils.setHtmlJsRet(null)
        instance = null
         try {
            val dirPath = StoragePaths.joinPath(StoragePaths.getRootDir(), "multi")
            val file = File(dirPath)
            if (file.exists()) {
                // Deletes only entries directly inside the multi directory; failures are printed
                // and do not stop teardown.
                file.listFiles()?.forEach { it.delete() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
            // The tag must be null or an Int; null counts as 0, and only a tag equal to
            // STDD_COMPKEY_HEX puts the keyboard in hex mode.
            val hextag = (if (v.getTag() == null) 0 else v.getTag()) as Int
            // The listener is attached only where the focused view is an EditText, as this cast
            // requires.
            KeyboardUtil(v as EditText, keyboardView, hextag == BasicPageCompBean.STDD_COMPKEY_HEX)
            keyboardView.visibility = View.VISIBLE
            return
        }
        keyboardView.visibility = View.GONE
    }


    companion object {
        @Volatile
        private var instance: MultiPageShowFragment? = null

        @Synchronized
        fun getInstance(): MultiPageShowFragment {
            if (instance == null) {
                instance = MultiPageShowFragment()
            }
            return instance!!
        }

        fun isInstanceNull() = (instance == null)

    }
}
