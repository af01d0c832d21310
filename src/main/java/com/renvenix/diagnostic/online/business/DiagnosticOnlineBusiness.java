/*
 * Forwards environment lookups and command sends to the class of the same name in package
 * diagnostic.online.business and returns its result directly, keeping no state of its own.
 */
package com.renvenix.diagnostic.online.business;

/**
 * 远程诊断接口类
 */
@Deprecated
public class DiagnosticOnlineBusiness {

	@Deprecated
	public static String getValueFromEnvironment(String key,String section,String defString) {
		return diagnostic.online.business.DiagnosticOnlineBusiness.getValueFromEnvironment(key, section,defString);
	}
	
	
	@Deprecated
	public static String send(String commond) {
		return diagnostic.online.business.DiagnosticOnlineBusiness.send(commond);
	}

}
