/*
 * A bottom sheet that shows a searchable single-choice list of either plain strings or
 * IBottomListItem entries, and passes the tapped item to onSelectListener. Callers build it with a
 * companion factory, which stores the list, a title and a type flag in the arguments. onCreateView
 * looks up the views and then calls initView, which reads those arguments into dataList and binds
 * the adapter. Search text swaps the adapter contents for a filtered copy of dataList. onStart
 * sizes the sheet to BaseToolBarActivity.topViewHeight.
 */
package com.evratix.thinksnsplus.modules.address

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.data.beans.CountryBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.edittext.DeleteEditText

class BottomListDialog : BottomSheetDialogFragment() {
    lateinit var mRootView: View
    lateinit var mRvList: RecyclerView
    lateinit var mTvTitle: TextView
    lateinit var mEtSearch: DeleteEditText
    lateinit var mIvCancel: ImageView
    private var adapter: BottomListSelectAdapter? = null

    /**
     * Holds the full, unfiltered source. Search results are separate lists, so clearing the query
     * can restore everything from here.
     */
    private var dataList: MutableList<Any> = mutableListOf()
    /**
     * Called with the tapped item just before the dialog dismisses itself, so it must be set
     * before the user can tap.
     */
    var onSelectListener: ((Any) -> Unit)? = null

    fun initView() {
        mRvList.layoutManager = LinearLayoutManager(context)
        // type 1 carries plain strings, any other type carries parcelable items
        if (arguments?.getInt("type") == 1) {
            // The non-null assertion means the arguments must carry a non-null "data" list, or a
            // NullPointerException is thrown here.
            dataList = arguments?.getStringArrayList("data")!!.toMutableList()
        } else {
            dataList = arguments?.getParcelableArrayList<IBottomListItem>("data")!!.toMutableList()
        }

        val title = arguments?.getString("title") ?: ""
        mTvTitle.setText(title)
        adapter = BottomListSelectAdapter()
        adapter!!.setNewData(dataList)
        mRvList.adapter = adapter
        // A tap forwards the item if there is one, then always closes the sheet.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            item?.let {
                onSelectListener?.invoke(it)
            }
            dismiss()
        }

        mEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // An empty query hands the adapter the original dataList, undoing any earlier
                // filter.
                if (editable.toString().isEmpty()) {
                    adapter?.setNewInstance(dataList)
                } else {
                    // Matching is a case-insensitive substring test. The query "ger" keeps the
                    // string "Nigeria" and a CountryBean whose country is "Germany". Items that
                    // are neither CountryBean nor String never match a non-empty query.
                    adapter?.setNewInstance(dataList.filter { item ->
                        when (item) {
                            is CountryBean -> item.country?.lowercase()
                                ?.contains(editable.toString().lowercase()) == true
                            is String -> item.lowercase().contains(editable.toString().lowercase())
                            else -> false
                        }
                    } as MutableList<Any>)
                }
            }
        })

        mIvCancel.setOnClickListener { dismiss() }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(com.us.evtavo.R.layout.dialog_bottom_list, container)
        mRvList = mRootView.findViewById<View>(com.us.evtavo.R.id.rv) as RecyclerView
        mTvTitle = mRootView.findViewById<View>(com.us.evtavo.R.id.tv_title) as TextView
        mEtSearch = mRootView.findViewById<View>(com.us.evtavo.R.id.et_search) as DeleteEditText
        mIvCancel = mRootView.findViewById<View>(com.us.evtavo.R.id.iv_cancel) as ImageView
        // initView must run after the lateinit views above are assigned, because it reads every
        // one of them.
        initView()
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        val d = dialog
        if (d != null) {
            val window: Window = d.window!!
            window.setWindowAnimations(R.style.BottomInOut)

            val bottomSheet = d.findViewById<View>(com.lxj.xpopup.R.id.design_bottom_sheet) as View
            // The sheet height and the peek height below use the same value, so the sheet opens
            // fully shown rather than partly collapsed.
            bottomSheet.layoutParams.height = BaseToolBarActivity.topViewHeight
            // The peek height is set in a posted runnable, so it runs after this call returns
            // rather than in the middle of onStart.
            view?.post(Runnable {
                bottomSheet.let {
                    val parent = this.view?.parent
                    val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                    bottomSheetBehavior.setPeekHeight(BaseToolBarActivity.topViewHeight)
                }
            })

        }
    }

    /**
     * Each row shows a String as it is. Any other item is cast to IBottomListItem and shows its
     * name, so a non-String item that does not implement it throws ClassCastException.
     */
    class BottomListSelectAdapter : BaseQuickAdapter<Any, BaseViewHolder>(com.us.evtavo.R.layout.item_text_select) {

        override fun convert(holder: BaseViewHolder, item: Any) {
            if (item is String) {
                holder.setText(com.us.evtavo.R.id.tv_type_name, item)
            } else {
                holder.setText(com.us.evtavo.R.id.tv_type_name, (item as IBottomListItem).name)
            }
        }
    }


    /**
     * A null list is ignored. Otherwise dataList is replaced, so later searches filter the new
     * data. This needs onCreateView to have run first, since it uses mRvList.
     */
    fun updateData(data: MutableList<Any>?) {
        data?.let {
            dataList = data
            adapter = BottomListSelectAdapter()
            mRvList.adapter = adapter
            adapter!!.setNewData(data)
            adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstanceWithStrings(title: String, date: ArrayList<String>?): BottomListDialog {
            val dialog = BottomListDialog()
            val args = Bundle()
            args.putStringArrayList("data", date)
            args.putString("title", title)
            // Type 1 tells initView to read the list as strings.
            args.putInt("type", 1)
            dialog.arguments = args
            return dialog
        }

        fun newInstanceWithItems(
            title: String,
            date: ArrayList<IBottomListItem>?
        ): BottomListDialog {
            val dialog = BottomListDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putParcelableArrayList("data", date)
            // Any type other than 1 makes initView read the list as parcelable IBottomListItem
            // entries.
            args.putInt("type", 2)
            dialog.arguments = args
            return dialog
        }
    }
}
