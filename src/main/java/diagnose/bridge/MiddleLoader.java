/*
 * Loads a jar at run time and drives its main class by reflection. create stores one shared
 * instance. loadJar builds the class loader, makes the main object and injects the
 * DiagnoseUiCallback singleton into its field, and the remaining methods invoke named methods on
 * that object. loadJar must run first: before it, mainClass is null, so startMainFunction fails
 * into its broadcast while the data calls throw a NullPointerException to the caller.
 */
package diagnose.bridge;

import android.content.Context;
import android.content.Intent;

import com.evratix.common.utils.MLog;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiddleLoader {
	public Context context;
	public static MiddleLoader instance;
	public String dexPath;
	public String basePath;
	public Object target;
	public Constructor<?> constructor;
	public String libPath = "";
	public Class<?> mainClass = null;


	public static String jarFileName = "MiddleMain.jar";
	public static String mainClassName = "com.renvenix.middle.Main";
	public static String entryMethodName = "MiddleMain";
	public static String stringDataMethodName = "retDiagStringData";
	public static String byteDataMethodName = "retDiagByteData";
	public static String viewFieldName = "viewInterface";
	
	public MiddleLoader(Context context, String basePath, String dexPath){
		this.context = context;
		this.basePath = basePath;
		this.dexPath = dexPath;
	}
	
	public static MiddleLoader getInstance(){
		return instance;
	}
	
	/**
	 * Later calls return the first instance and ignore their arguments.
	 */
	public static MiddleLoader create(Context context, String basePath, String dexPath){
		if(null == instance){
			instance = new MiddleLoader(context, basePath, dexPath);
		}
		
		return instance;
	}
	
	// Loads the middle jar and hands its main class the UI callback
	public void loadJar() {
		// basePath is joined without a separator, so it must end with one; for example, "/a/"
		// gives "/a/MiddleMain.jar".
		String dexInternalStoragePath = basePath + jarFileName;
		
		// dexPath is the directory for optimized output. The app's own loader is the parent, so
		// the loaded classes can resolve this app's classes such as DiagnoseUiCallback.
		DexClassLoader classloader = new DexClassLoader(dexInternalStoragePath, dexPath, null, this.getClass().getClassLoader());
		try {
			mainClass = classloader.loadClass(mainClassName);
			constructor = mainClass.getConstructor();
			target = constructor.newInstance();
			Field viewField = mainClass.getDeclaredField(viewFieldName);
			viewField.setAccessible(true);
			viewField.set(target, DiagnoseUiCallback.getInstance(context));
			viewField.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
			MLog.e("Diagnose", "dynLoadJAR NativeMethodNoFind  : " + viewFieldName + " clasName = " + mainClassName);
			// Any load or injection failure is reported as a NativeMethodNoFind broadcast, and
			// fields set before the failure keep their values.
			context.sendBroadcast(new Intent("NativeMethodNoFind"));
		}

	}

	public void setLibPath(String path){
		libPath = path;
	}

	public String getLibPath(){
		return libPath;
	}
	
	
	public void startMainFunction(){
		try{
			Method method = mainClass.getMethod(entryMethodName, Object.class);
			// The cast makes null a single argument; a bare null would be taken as an empty
			// argument array.
			method.invoke(target, (Object)null);
		}catch(Exception e){
			MLog.e("Diagnose", "startDignoseMainFunction NativeMethodNoFind  : " + entryMethodName + " clasName = " + mainClassName);
			context.sendBroadcast(new Intent("NativeMethodNoFind"));
		}

	}
	
	public void callStringData(String data){
		try {
			Method method = mainClass.getMethod(stringDataMethodName, String.class);
			method.invoke(target, data);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}
	
	public void callByteData(byte[] data){
		try {
			Method method = mainClass.getMethod(byteDataMethodName, byte[].class);
			// Wrapping the array passes it as the one argument.
			method.invoke(target, new Object[]{data});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
	}
}
