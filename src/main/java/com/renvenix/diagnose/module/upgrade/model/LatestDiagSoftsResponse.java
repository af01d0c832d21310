package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;

import java.util.List;

/**
 * The latest diagnostic softwares of a device.
 */
public class LatestDiagSoftsResponse extends BaseResponse {
    private List<X431PadDtoSoft> x431PadSoftList;

    public List<X431PadDtoSoft> getX431PadSoftList() {
        return x431PadSoftList;
    }
}
