/*
 * Loads the "OnLineCfg" native library whenever an instance is built and records the outcome in a
 * shared static flag. The native method can only run once that library has loaded.
 */
package com.renvenix.diagnose.utils.ndk;

public class getDecryptData
{
	public static boolean loaded;

	public getDecryptData()
	{
		try
		{
			System.loadLibrary("OnLineCfg");
			loaded = true;
		} catch (UnsatisfiedLinkError e)
		{
			e.printStackTrace();
			// A missing library is logged and not rethrown, so callers must check getLoaded()
			// before calling the native method.
			loaded = false;
		}
	}

	public static boolean getLoaded()
	{
		return loaded;
	}

	public native byte[] getDecryptData(String path, String key, byte[] data, int size);

}
