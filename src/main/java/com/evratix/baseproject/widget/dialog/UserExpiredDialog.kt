/*
 * A NormalFixedBottomDialog that cannot be cancelled, so the user must respond to it.
 */
package com.evratix.baseproject.widget.dialog

class UserExpiredDialog : NormalFixedBottomDialog {

    constructor() : super()

    constructor(tips: String, mOnSureListener: NormalFixedBottomDialog.OnSureListener) : super(tips, mOnSureListener)

    override fun initView() {
        super.initView()
        // Set after the parent's setup so that nothing there re-enables cancelling.
        setCancelable(false)
    }

}
