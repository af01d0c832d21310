package com.renvenix.feedback.model;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.upgrade.model.SoftMaxVersionDTO;

/**
 * Answer of the latest-version query for one diagnosis software: the code (0 found, -1 failed)
 * and the newest version found for the software's name.
 */
public class SoftMaxVersionResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private SoftMaxVersionDTO softMaxVersionByName;

    public SoftMaxVersionDTO getSoftMaxVersionByName() {
        return softMaxVersionByName;
    }

    public void setSoftMaxVersionByName(SoftMaxVersionDTO softMaxVersionByName) {
        this.softMaxVersionByName = softMaxVersionByName;
    }
}
