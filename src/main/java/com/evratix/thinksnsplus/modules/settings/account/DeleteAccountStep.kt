package com.evratix.thinksnsplus.modules.settings.account

/**
 * The three pages of deleting an account, by their position in DeleteAccountPagerAdapter.
 */
enum class DeleteAccountStep(val value: Int) {
    STEP_ONE(0),
    STEP_TWO(1),
    STEP_THREE(2)
}
