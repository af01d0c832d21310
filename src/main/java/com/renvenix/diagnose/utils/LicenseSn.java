/*
 * Answers SupperSnBase's two license checks by delegating to DiagnoseFlagUtil's serial-type and
 * new-product flags.
 */
package com.renvenix.diagnose.utils;

import com.evratix.common.bean.SupperSnBase;

public class LicenseSn extends SupperSnBase {
    @Override
    public boolean isDiag2License() {
        return DiagnoseFlagUtil.isSnType7OrNew();
    }

    @Override
    public boolean isNewLicense() {
        return DiagnoseFlagUtil.isNewProduct();
    }

}
