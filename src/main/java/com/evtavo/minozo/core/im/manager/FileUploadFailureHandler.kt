/*
 * Stateless failure callback that ignores the file it is given and shows a short toast.
 */
package com.evtavo.minozo.core.im.manager

import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * 文件上传失败处理器
 */
internal object FileUploadFailureHandler : (File) -> Unit {

    override fun invoke(file: File) {
        ToastUtils.showShort("File upload failed")
    }
}
