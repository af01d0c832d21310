/*
 * Response wrapping one SoftMaxVersionDTO beside what BaseResponse carries.
 */
package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.BaseResponse;

public class SoftMaxVersionResult extends BaseResponse {
    private SoftMaxVersionDTO softMaxVersionDTO;

    public SoftMaxVersionDTO getSoftMaxVersionDTO() {
        return this.softMaxVersionDTO;
    }

    public void setSoftMaxVersionDTO(SoftMaxVersionDTO softMaxVersionDTO) {
        this.softMaxVersionDTO = softMaxVersionDTO;
    }

    public String toString() {
        // Prints only the DTO, not the inherited fields; an unset DTO prints as null.
        return "SoftMaxVersionResult{softMaxVersionDTO=" + this.softMaxVersionDTO + '}';
    }
}
