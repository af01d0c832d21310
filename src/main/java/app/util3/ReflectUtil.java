/*
 * Looks up public constructors and methods by reflection and invokes methods, keeping each member
 * it finds in one of two shared ConcurrentHashMap caches keyed by strings. invokeMethod resolves
 * the class from the target object or from a class name, has filterMethod pick and cache a Method,
 * then calls it with the arguments. filterMethod chooses its cache key by what the caller
 * supplied: a full signature when types are given or can be read from the arguments, a key with no
 * parameter types for zero-parameter lookups, and a name plus argument count when some argument is
 * null. Lookups that throw add nothing to the caches.
 */
package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtil{
	public static String tag="l0";
	public static Logger log=LogFactory.getLog(ReflectUtil.class);
    public static final Map<String, Constructor<?>> constructorCache=new ConcurrentHashMap<String, Constructor<?>>();
    public static final Map<String, Method> methodCache=new ConcurrentHashMap<String, Method>();
	/**
	 * Branches on what the caller supplied. With explicit types, their count must equal the
	 * argument count. Without types, non-null arguments have their runtime classes used as the
	 * types. If any argument is null, the first public method with the same name and argument
	 * count is taken. With no types and no arguments, the public zero-parameter method is looked
	 * up.
	 */
	public static Method filterMethod(Class<?> body,String methodName,Class<?>[] parameterTypeClazzArr,Object[] args)throws NoSuchMethodException,SecurityException{
		String bodyClassName=body.getName();
		int parameterTypeClazzArrLength=parameterTypeClazzArr==null?-1:parameterTypeClazzArr.length;
		int parametersLength=args==null?-1:args.length;
		boolean argsNullify=false;
		Method method=null;
		String methodKey;
		if(parameterTypeClazzArr==null){
			if(parametersLength>0){
				// getMethods lists only public members, including inherited ones, so non-public
				// methods are never found here.
				Method[] allPeers=body.getMethods();
				int allPeersLen=allPeers!=null?allPeers.length:-1;
				if(allPeersLen<=0){
					throw new NoSuchMethodException(methodName);
				}
				for(Object parameter:args){
					if(parameter==null){
						argsNullify=true;
						break;
					}
				}
				if(argsNullify){
					// a null argument has no type, so match by name and argument count only
					methodKey=ReflectUtil.buildMethodKeyWithArgCount(bodyClassName,methodName,parametersLength);
					method=methodCache.get(methodKey);
					if(method==null){
						for(Method peer:allPeers){
							// The first match in getMethods order wins, so overloads with the same
							// argument count are not told apart.
							if(methodName.equals(peer.getName())&&peer.getParameterCount()==parametersLength){
								method=peer;
								if(log.isTraceEnabled())log.debug(tag+".filterMethod: methodKey="+methodKey);
								try {
									// A failure here is ignored; the method is cached either way.
									method.setAccessible(true);
								} catch (Exception e) {

								}
								methodCache.put(methodKey, method);
								break;
							}
						}
					}
				}else{
					parameterTypeClazzArr=new Class[parametersLength];
					for(int i=0;i<parametersLength;i++){
						// getMethod matches declared types exactly, so an Integer argument does
						// not find a method declared with int or Number, and the lookup throws
						// NoSuchMethodException.
						parameterTypeClazzArr[i]=args[i].getClass();
					}
					if(log.isTraceEnabled()){
						StringBuilder sbd=new StringBuilder();
						sbd
							.append(tag).append(".filterMethod: clazz=")
							.append(body.getName())
							.append(" methodName=").append(methodName)
							.append(" parametersLength=").append(parametersLength)
							.append("\r\n")
							;
						for(int i=0;i<parametersLength;i++){
							sbd
								.append("  parameterTypeClazzArr[")
								.append(i).append("]=")
								.append(parameterTypeClazzArr[i].getName())
								.append("\r\n")
								;
						}
						log.debug(sbd.toString());
					}
					methodKey=ReflectUtil.buildSignatureKey(bodyClassName,methodName,parameterTypeClazzArr);
					method=methodCache.get(methodKey);
					if(method==null){
						// getMethod throws NoSuchMethodException instead of returning null; the
						// exception reaches the caller and nothing is cached.
						method=body.getMethod(methodName,parameterTypeClazzArr);
						if(method!=null){
							if(log.isTraceEnabled())log.debug(tag+".filterMethod: methodKey="+methodKey);
							try {
								method.setAccessible(true);
							} catch (Exception e) {
	
							}
							methodCache.put(methodKey, method);
						}
					}
				}
			}else{
				// Reached when args is null or empty; the key has empty parentheses, the same key
				// that buildSignatureKey gives for an empty type array.
				methodKey=ReflectUtil.buildMethodKey(bodyClassName,methodName);
				method=methodCache.get(methodKey);
				if(method==null){
					method=body.getMethod(methodName,null);
					if(method!=null){
						if(log.isTraceEnabled())log.debug(tag+".filterMethod: methodKey="+methodKey);
						try {
							method.setAccessible(true);
						} catch (Exception e) {
	
						}
						methodCache.put(methodKey, method);
					}
				}
			}
		}else{
			// An empty type array is handled like a zero-parameter call.
			if(parameterTypeClazzArrLength<1){
				methodKey=ReflectUtil.buildMethodKey(bodyClassName,methodName);
				method=methodCache.get(methodKey);
				if(method==null){
					method=body.getMethod(methodName,null);
					if(method!=null){
						if(log.isTraceEnabled())log.debug(tag+".filterMethod: methodKey="+methodKey);
						try {
							method.setAccessible(true);
						} catch (Exception e) {

						}
						methodCache.put(methodKey, method);
					}
				}
				
			}else{
				// A null args array counts as -1, so explicit types with args == null always throw
				// here.
				if(parameterTypeClazzArrLength!=parametersLength){
					throw new IllegalArgumentException("invokeMethod: clazz="+body+" methodName="+methodName+" parameterTypeClazzArrLength("+parameterTypeClazzArrLength+") != parametersLength"+parametersLength);
				}
				methodKey=ReflectUtil.buildSignatureKey(bodyClassName,methodName,parameterTypeClazzArr);
				method=methodCache.get(methodKey);
				if(method==null){
					method=parameterTypeClazzArrLength<=0?body.getMethod(methodName,null):body.getMethod(methodName,parameterTypeClazzArr);
					if(method!=null){
						if(log.isTraceEnabled())log.debug(tag+".filterMethod: methodKey="+methodKey);
						try {
							method.setAccessible(true);
						} catch (Exception e) {

						}
						methodCache.put(methodKey, method);
					}
				}
			}
		}
		if(method==null)throw new NoSuchMethodException(methodName);
		return method;
	}
	public static Class<?> forName(String className)throws ClassNotFoundException{
		return Class.forName(className);
	}

	/**
	 * Cache key is the class name, then "^" and the type name for each parameter, for example
	 * "java.lang.StringBuilder^java.lang.String". A no-parameter lookup is keyed by the class name
	 * alone. Only public constructors are found.
	 */
	public static Constructor<?> getConstructor(Class<?> clazz,Class<?>[] constructorParamTypeClazzArr)throws ClassNotFoundException,NoSuchMethodException,SecurityException{
		int length=constructorParamTypeClazzArr==null?-1:constructorParamTypeClazzArr.length;
		String className;
		if(length>0){
			StringBuilder sbd=new StringBuilder(300);
			sbd.append(clazz.getName());
			for(int i=0;i<length;i++){
				sbd.append("^");
				sbd.append(constructorParamTypeClazzArr[i].getName());
			}
			className=sbd.toString();
		}else{
			className=clazz.getName();
		}
		Map<String,Constructor<?>> cmap=constructorCache;
		Constructor<?> cctor;
		Constructor<?> cctor2;
		if(cmap.containsKey(className)){
			cctor2=cmap.get(className);
		}else{
			if(length<=0){
				cctor=clazz.getConstructor((Class<?>[])null);
			}else{
				cctor=clazz.getConstructor(constructorParamTypeClazzArr);
			}
			cctor2=cctor;
			cmap.put(className, cctor2);
		}
		return cctor2;
	}
	public static Constructor<?> getConstructorByName(String clazz,Class<?>[] constructorParamTypeClazzArr)throws ClassNotFoundException,NoSuchMethodException,SecurityException{
		return ReflectUtil.getConstructor(Class.forName(clazz), constructorParamTypeClazzArr);
	}
	/**
	 * Each name goes through Class.forName, so primitive names such as "int" throw
	 * ClassNotFoundException. A null or empty name array selects the public no-argument
	 * constructor.
	 */
	public static Constructor<?> getConstructorByNames(String clazz,String[] constructorParamTypeClassNameArr)throws ClassNotFoundException,NoSuchMethodException,SecurityException{
		Class<?> clazz2=Class.forName(clazz);
		int length=constructorParamTypeClassNameArr==null?-1:constructorParamTypeClassNameArr.length;
		Class<?>[] constructorParamTypeClazzArr;
		if(length>=1){
			constructorParamTypeClazzArr=new Class<?>[constructorParamTypeClassNameArr.length];
			for(int i=0;i<length;i++){
				constructorParamTypeClazzArr[i]=Class.forName(constructorParamTypeClassNameArr[i]);
			}
		}else{
			constructorParamTypeClazzArr=null;
		}
		return ReflectUtil.getConstructor(clazz2, constructorParamTypeClazzArr);
	}
	public static String buildMethodKey(String clazz,String methodName){
		return ReflectUtil.buildSignatureKey(clazz, methodName, null);
	}
	/**
	 * The count is appended after the closing parenthesis, as in "pkg.C.m()2", so these keys never
	 * equal a signature key, which always ends in ")".
	 */
	public static String buildMethodKeyWithArgCount(String clazz,String methodName,int argCount){
		return new StringBuilder(100)
				.append(buildMethodKey(clazz,methodName))
				.append(argCount)
				.toString();
	}
	/**
	 * Builds keys such as "pkg.C.m(java.lang.String,int)"; a null entry is written as "null", and
	 * a null or empty array gives "pkg.C.m()".
	 */
	public static String buildSignatureKey(String clazz,String methodName,Class<?>[] parameterTypeClazzes){
		StringBuilder sbd=new StringBuilder(100);
		sbd
			.append(clazz)
			.append(".")
			.append(methodName)
			.append("(")
			;
		int length=parameterTypeClazzes==null?-1:parameterTypeClazzes.length;
		Class<?> typeClazz;
		for(int i=0;i<length;i++){
			typeClazz=parameterTypeClazzes[i];
			if(i>=1){
				sbd.append(",");
			}
			sbd.append(typeClazz==null?"null":typeClazz.getName());
		}
		sbd.append(")");
		return sbd.toString();
	}
	/**
	 * Uses the class's no-argument constructor. Any failure gives null and is logged at fatal
	 * level only when trace logging is on.
	 */
	public static <E> E createInstance(Class<E> clazz){
		try {
			return clazz.newInstance();
		} catch (Exception e) {
			if(log.isTraceEnabled())log.fatal(e.getMessage() ,e);
		}
		return null;
	}
	/**
	 * A class that cannot be loaded also gives null rather than an exception.
	 */
	public static Object createInstanceByName(String clazz){
		try {
			return createInstance(Class.forName(clazz));
		} catch (Exception e) {
			if(log.isTraceEnabled())log.fatal(e.getMessage() ,e);
		}
		return null;
	}
	/**
	 * When object is non-null its runtime class is used, even if className names another class;
	 * when object is null the class is loaded by name and the method is invoked with a null
	 * target. Exceptions thrown by the invoked method arrive wrapped in InvocationTargetException.
	 */
	public static Object invokeMethod(String className,Object object,String methodName,Class<?>[] parameterTypeClazzArr,Object[] args)throws ClassNotFoundException,NoSuchMethodException,InstantiationException,IllegalAccessException,InvocationTargetException{
		if(StringUtil.isBlank(className)&&object!=null)className=object.getClass().getName();
		Class<?> body=object==null?Class.forName(className):object.getClass();
		Method method=filterMethod(body, methodName, parameterTypeClazzArr, args);
		Object result=method.invoke(object,args);
		return result;
	}
	/**
	 * Passing no types makes filterMethod take the types from the arguments' runtime classes.
	 */
	public static Object invokeWithArgs(String className,Object object,String methodName,Object[] args)throws ClassNotFoundException,NoSuchMethodException,InstantiationException,IllegalAccessException,InvocationTargetException{
		return invokeMethod(className,object,methodName,null,args);
	}
	public static Object invokeStaticNoArgs(String className,String methodName)throws ClassNotFoundException,NoSuchMethodException,InstantiationException,IllegalAccessException,InvocationTargetException{
		return invokeMethod(className,null,methodName,null,null);
	}
	public static Object invokeStatic(String className,String methodName,Object[] args)throws ClassNotFoundException,NoSuchMethodException,InstantiationException,IllegalAccessException,InvocationTargetException{
		return invokeMethod(className,null,methodName,null,args);
	}
}
