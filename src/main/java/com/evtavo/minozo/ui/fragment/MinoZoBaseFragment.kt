/*
 * Base for the app's fragments. It inflates the layout given by the subclass, then, in
 * onViewCreated, gets a ViewModel whose class is read from the subclass's generic argument and
 * calls the subclass hooks in a fixed order. It also keeps the host Activity from onAttach and
 * shares one loading dialog that is created on first show and reused.
 */
package com.evtavo.minozo.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import dialog.BaseDialog
import minozo.dialog.LoadingDialog2

abstract class MinoZoBaseFragment<VM : ViewModel> : Fragment() {

    protected lateinit var attachedActivity: Activity
    protected lateinit var viewModel: VM
    protected var viewModelProvider: ViewModelProvider? = null

    abstract fun getLayoutResId():Int

    private var loadingDialog: BaseDialog? = null

    private var rootView: View? = null
    protected abstract fun initViewState()
    protected abstract fun initData()
    protected abstract fun setListeners()
    protected abstract fun initViews(view: View, savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        attachedActivity = context as Activity
    }

    /**
     * The ViewModel is ready before any hook runs, the views are bound before listeners are set,
     * and initData runs last, once everything it may touch exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews(view,savedInstanceState)
        initViewState()
        setListeners()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutResId(), null)






    // Resolves the ViewModel class from the subclass's generic type argument
    private fun initViewModel() {
        // The type is parameterized only when the direct superclass has a concrete argument, as in
        // MineFragment extending MinoZoBaseFragment<MineViewModel>, which gives
        // MineViewModel::class.java. If it is not, viewModel stays unset and reading it throws
        // UninitializedPropertyAccessException.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[0]
            val tClass = tp as Class<VM>
            viewModel = obtainViewModelProvider().get(tClass)
        }
    }

    private fun obtainViewModelProvider(): ViewModelProvider {
        // The provider returned is scoped to this fragment unless a subclass has set
        // viewModelProvider, and a new one is built on each call.
        return viewModelProvider ?: ViewModelProvider(this)
    }




    /**
     * The message is applied only when the dialog is first built, so later calls with a different
     * message keep showing the first one.
     */
    fun showLoading(message:String){
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2.Builder(requireContext())
                .setMessage(message).setCancelable(false).create()
        }
        loadingDialog?.apply {
            // The isShowing check keeps repeated calls from showing the same dialog twice.
            if (!isShowing) show()
        }
    }

    fun showLoading() {
        showLoading("加载中...")
    }



    fun hideLoading() {
        // Dismissing keeps the instance, so the next showLoading reuses it.
        loadingDialog?.dismiss()
    }
}
