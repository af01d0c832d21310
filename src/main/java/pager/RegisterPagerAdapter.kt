package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.register.ForgetPasswordFragment
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment
import register.RegisterEmailCodeFragment

/**
 * Pages of the register screen (register2.RegisterActivity): 0 email and invite code, 1 the
 * emailed verification code, 2 user name and password. Every page gets the activity's extras
 * (register type, third-party bean). The pages move through RegisterViewModel.exitEvent, which
 * carries the index of the page to show.
 */
class RegisterPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        const val PAGE_EMAIL = 0
        const val PAGE_CODE = 1
        const val PAGE_NAME_PWD = 2

        /** The code page opens the soft keyboard when it is shown. */
        const val keyboardPagePosition = PAGE_CODE

        /** The register screen starts on its first page. */
        fun defaultRegisterType(): Int = PAGE_EMAIL

        /** Page indices the pages hand to RegisterViewModel.finishWithResult. */
        val resultCodes = ResultCodes
    }

    object ResultCodes {
        /** The code was checked: go on to user name and password. */
        fun success(): Int = PAGE_NAME_PWD

        /** Back from the code page to the first page. */
        fun back(): Int = PAGE_EMAIL
    }

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        val extras = activity.intent.extras
        return when (position) {
            PAGE_CODE -> ForgetPasswordFragment.newInstance(extras)
            PAGE_NAME_PWD -> RegisterEmailCodeFragment.newInstance(extras)
            else -> RegisterNamePwdFragment.newInstance(extras)
        }
    }
}
