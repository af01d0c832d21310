/*
 * Shows the contact list screen, whose title bar's right button opens a text input dialog.
 * Confirming the dialog builds a private chat payload as a map, serializes it to JSON with Gson
 * and hands it to the chat manager of the ThinkClient singleton. The view is bound in initViews
 * before setListeners uses it, as the base fragment calls them in that order.
 */
package com.evtavo.minozo.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.model.viewmodel.ContactListViewModel
import com.evtavo.minozo.ui.widget.CommonTitleView
import minozo.dialog.InputDialog

class ContactListFragment : MinoZoBaseFragment<ContactListViewModel>() {
    private lateinit var commonTitleView: CommonTitleView
    private var inputDialog : InputDialog?=null
    override fun getLayoutResId() = R.layout.fragment_contact_list_layout

    override fun initViewState() {

    }

    /**
     * The dialog is created on first use and then reused, so the listener is attached only once.
     */
    private fun showInputDialog() {
        if (inputDialog==null){
            inputDialog = InputDialog()
            inputDialog?.setListener(InputConfirmListener())
        }
        inputDialog?.show(childFragmentManager,"input")
    }
    /**
     * A nested class, not inner, so it has no reference to the fragment and reads all state from
     * ThinkClient.instance.
     */
    class InputConfirmListener : InputDialog.OnInputConfirmListener {
        override fun onConfirm(dialog: DialogFragment, content: String) {
            val client = ThinkClient.instance
            // When no user is logged in, the confirmed text is dropped without any feedback.
            if (client.currentUser != null){
                // The JSON produced is
                // {"type":"chatMessagePrivate","data":{"from_id":…,"to_id":…,"content":"Hello"}},
                // with the typed text as to_id and a fixed greeting as content.
                val data = HashMap<String,Any>().apply {
                    put("type","chatMessagePrivate")
                    put("data",HashMap<String,Any>().apply {
                        put("from_id",client.tcUserKey)
                        put("to_id",content)
                        put("content","Hello")
                    })
                }
                // The typed text is passed again as the second argument, so it serves as both the
                // recipient id in the payload and the call's target.
                client.chatManager.createPlainMessage(Gson().toJson(data),content)
            }
        }
    }

    override fun initData() {

    }


    override fun setListeners() {
        commonTitleView.setRightClickListener {
            showInputDialog()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        commonTitleView = view.findViewById(R.id.ctv)
    }
}
