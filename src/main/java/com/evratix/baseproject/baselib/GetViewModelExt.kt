/*
 * Looks up view models either by reading a class's generic type argument or through
 * AndroidViewModelFactory. The three deprecated helpers differ only in the owner passed to
 * ViewModelProvider, and that owner sets the scope. An activity or fragment owner keeps the model
 * for that screen alone. The activity of a fragment as owner gives every fragment of that activity
 * the same instance.
 */
package com.evratix.baseproject.baselib

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Returns the first type argument of the object's direct superclass, e.g. MainActivity :
 * BaseActivity<MainVM> yields MainVM's Class; it throws ClassCastException if that superclass has
 * no type arguments.
 */
fun <VM> getVmClazz(obj: Any): VM {
    return ((obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM)
}

@Deprecated("已过时的方法，现在可以直接使用Ktx函数 viewmodels()获取")
inline fun <reified VM : BaseViewModel> AppCompatActivity.getViewModel(): VM {

    val factory = ViewModelProvider.AndroidViewModelFactory(this.application)
    val viewModel = ViewModelProvider(this, factory)[VM::class.java]

    return viewModel
}

@Deprecated("已过时的方法，现在可以直接使用Ktx函数 viewmodels()获取")
inline fun <reified VM : BaseViewModel> Fragment.getViewModel(): VM {
    val factory = ViewModelProvider.AndroidViewModelFactory(this.requireActivity().application)
    return ViewModelProvider(this, factory)[VM::class.java]
}

@Deprecated("已过时的方法，现在可以直接使用Ktx函数 activityViewModels()获取")
inline fun <reified VM : BaseViewModel> Fragment.getActivityViewModel(): VM {
    val factory =
        ViewModelProvider.AndroidViewModelFactory(this.requireActivity().application)
    // Keyed to the host activity, so sibling fragments asking for the same VM type get the same
    // instance.
    return ViewModelProvider(this.requireActivity(), factory)[VM::class.java]
}
