package com.renvenix.feedback.model;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.upgrade.model.SoftMaxVersionDTO;

/**
 * Answer of the soft-package service's getSoftMaxVersionByName: the newest version of one
 * diagnosis software for a device. The code is 0 on success.
 */
public class SoftMaxVersionResponse extends BaseResponse {

    private SoftMaxVersionDTO softMaxVersionByName;

    public SoftMaxVersionDTO getSoftMaxVersionByName() {
        return softMaxVersionByName;
    }

    public void setSoftMaxVersionByName(SoftMaxVersionDTO softMaxVersionByName) {
        this.softMaxVersionByName = softMaxVersionByName;
    }
}
