package com.renvenix.feedback.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.List;

/** The categories kept for a fed-back log; the first one describes it. */
public class DiagnosticLogCategoryResponse extends BaseResponse {
    private List<DiagnosticLogCategoryInfo> diagLogCategoryDTOList;

    public List<DiagnosticLogCategoryInfo> getDiagLogCategoryDTOList() {
        return diagLogCategoryDTOList;
    }
}
