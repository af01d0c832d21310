/*
 * Response model wrapping one RemoteServiceInfoData object on top of BaseResponse.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * 类说明：获取服务器远程服务标题等信息解析
 */
public class RemoteServiceInfoResponse extends BaseResponse
{
	/**
	 * Fixed serialization id, so stored forms stay compatible while it is unchanged.
	 */
	private static final long serialVersionUID = 823295161729937751L;
	
	private RemoteServiceInfoData data;

	public RemoteServiceInfoData getData()
	{
		return data;
	}

	public void setData(RemoteServiceInfoData data)
	{
		this.data = data;
	}

}
