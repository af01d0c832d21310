/*
 * Reset-item listener that toasts the chosen index and sends it as command 82.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import com.renvenix.diagnose.Activity.diagnose.fragment.SupportResetFragment;
import com.evratix.common.utils.ToastUtils;

/**
 * 请求复位
 */
public class ItemSelectListener implements SupportResetFragment.ResetItemListener {
    public final DialogCallbacks owner;

    public ItemSelectListener(DialogCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int check) {
        ToastUtils.showToast("选择了：" + check);
        byte[] buffer = new byte[4];
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 1;
        // The payload is 0, 0, 1, then the index's low byte: check 3 gives {0,0,1,3}, and check
        // 258 puts 2 in the last byte.
        buffer[3] = (byte) (check & 0xff);
        owner.controller.sendCommand("82", buffer);
    }
}
