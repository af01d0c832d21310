/*
 * Wraps a single GetHelpDocInfo value in a BaseResponse subtype, reached through one getter and
 * setter pair.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

public class GetHelpDocResponse extends BaseResponse {

    /**
     * Java serialization uses this fixed id instead of one computed from the class shape.
     */
    private static final long serialVersionUID = -1754576191565230896L;


    private GetHelpDocInfo getHelpDocResult;

    public GetHelpDocInfo getGetHelpDocResult() {
        return getHelpDocResult;
    }

    public void setGetHelpDocResult(GetHelpDocInfo getHelpDocResult) {
        this.getHelpDocResult = getHelpDocResult;
    }
}
