package com.evratix.thinksnsplus.modules.login

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.evratix.thinksnsplus.data.beans.AccountBean
import com.us.evtavo.R
import dao.AccountBeanGreenDao

/**
 * The remembered accounts under the login screen's account field. Typing narrows the list to the
 * names that start with the text; tapping a row hands its account to the listener; the delete
 * icon forgets the account (list and database) and reports the new count.
 */
class AccountAdapter(
    private val context: Context,
    private val accounts: List<AccountBean>,
    private val listener: OnItemSelectListener
) : BaseAdapter(), Filterable {

    interface OnItemSelectListener {
        fun onItemSelect(account: AccountBean?)

        fun onDataChange(count: Int)
    }

    private var shown: List<AccountBean> = ArrayList(accounts)

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): AccountBean = shown[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun notifyDataSetChanged() {
        shown = ArrayList(accounts)
        super.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_account, parent, false)
        val account = getItem(position)
        view.findViewById<TextView>(R.id.tv_account_name).text = account.accountName
        view.setOnClickListener { listener.onItemSelect(account) }
        view.findViewById<ImageView>(R.id.iv_delete).setOnClickListener { forget(account) }
        return view
    }

    private fun forget(account: AccountBean) {
        (accounts as? MutableList<AccountBean>)?.remove(account)
        AccountBeanGreenDao(context.applicationContext as Application).deleteSingleCache(account)
        shown = shown.filter { it != account }
        super.notifyDataSetChanged()
        listener.onDataChange(shown.size)
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val prefix = constraint?.toString()?.trim() ?: ""
            val matches = accounts.filter { prefix.isEmpty() || (it.accountName ?: "").startsWith(prefix, ignoreCase = true) }
            val results = FilterResults()
            results.values = matches
            results.count = matches.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shown = (results?.values as? List<AccountBean>) ?: ArrayList(accounts)
            super@AccountAdapter.notifyDataSetChanged()
            listener.onDataChange(shown.size)
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as? AccountBean)?.accountName ?: ""
        }
    }
}
