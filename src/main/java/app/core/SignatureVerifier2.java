/*
 * Decides whether a caller uid passes, first through the manager's allow check and then through a
 * signature check of a package. The package name and the reflected class and method names are
 * built at run time. PackageManager's method is found and invoked by reflection with
 * GET_SIGNATURES, and the resulting PackageInfo goes to SignatureChecker. A missing package yields
 * false, with an optional debug log; any other throwable is rethrown unwrapped.
 */
package app.core;

public final class SignatureVerifier2 {
	public static boolean verifySignature (final android.content.Context context, final int callerUid) {
		final String pkgName=app.core.CipherReflectionUtil.decodeStringWithKey("",(short)(app.core.KeySource.key()^0xffffe83b),(short)(app.core.KeySource.key()^0xffffe566));
		// When the allow check fails, the signature lookup is skipped and false is returned at
		// once.
		if(!isAllowed(context,callerUid,pkgName))
			return false;
		else {
			try {
				final android.content.pm.PackageManager pm=context.getPackageManager();
				final String method=app.core.TextTools.decodeTextWithKeys("",(short)(app.core.RandomSource.nextInt2()^0x62d8),(short)(app.core.RandomSource.nextInt2()^0xd28));
				final android.content.pm.PackageInfo getPkgInfo;
				Object result=null;
				final Class<?> cls = Class.forName(method);
				final short typeKey=(short)(app.core.RandomSource.nextInt2()^0x7e2c);
				final int[] typeChars=new int["".length()];
				final app.core.CodePointReader typeReader=new app.core.CodePointReader("");
				int typeLength=0;
				while(typeReader.hasNext()) {
					final int codePoint=typeReader.next();
					final app.core.CharCodec codec=app.core.CharCodec.of(codePoint);
					typeChars[typeLength]=codec.fromIndex(typeKey+typeKey+typeLength+codec.toIndex(codePoint));
					typeLength++;
				}
				// The parameter types are a class whose name is built just above plus int,
				// matching the arguments array of package name and GET_SIGNATURES flag.
				final Class<?>[] clss
				=new Class<?>[]{Class.forName(
						new String(typeChars,0,typeLength)),
						Integer.TYPE};
				final Object[] objs=new Object[]{pkgName,android.content.pm.PackageManager.GET_SIGNATURES};
				String mname=app.core.TextTools.decodeTextWithXor("",(short)(app.core.RandomSource.nextInt2()^0x2f59),(short)(app.core.RandomSource.nextInt2()^0x235d));
				java.lang.reflect.Method m;
				final Object self=pm;
				m=cls.getMethod(mname,clss);
				try {
					m.setAccessible(true);
					result=m.invoke(self,objs);
				}catch(final java.lang.reflect.InvocationTargetException e) {
					throw e.getCause();
				}
				getPkgInfo=(android.content.pm.PackageInfo)result;
				return SignatureChecker.getInstance(context)
						.verifyPackageInfo(getPkgInfo);
			}catch(final android.content.pm.PackageManager.NameNotFoundException e) {
				final short tagKey=(short)(app.core.SaltSource.value()^0x4504);
				final int[] tagChars=new int["".length()];
				final app.core.CodePointReader tagReader=new app.core.CodePointReader("");
				int tagLength=0;
				while(tagReader.hasNext()) {
					final int codePoint=tagReader.next();
					final app.core.CharCodec codec=app.core.CharCodec.of(codePoint);
					tagChars[tagLength]=codec.fromIndex(codec.toIndex(codePoint)-(tagKey+tagKey+tagKey+tagLength));
					tagLength++;
				}
				final String tag=new String(tagChars,0,tagLength);
				// Logs only when the tag built at run time is loggable at DEBUG; either way
				// control falls through to return false.
				if(android.util.Log.isLoggable(tag,android.util.Log.DEBUG)) {
					android.util.Log.d(
							tag,
							app.core.CryptoUtil2.decodeXorString("",(short)(app.core.RandomSource.nextInt2()^0x121)));
				}
			}catch(final Throwable throwable) {
				// rethrow lets checked throwables escape without a throws clause, so the final
				// return false is reached only from the NameNotFoundException path.
				throw rethrow(throwable);
			}
			return false;
		}
	}
	
	/**
	 * Delegates to the manager obtained for this context, which checks the uid together with the
	 * package name.
	 */
	public static boolean isAllowed(final android.content.Context context, int callerUid, String callerPackageName) {
		return ManagerHolder.getManager(
				context)
				.checkAllowed(
						callerUid,
						callerPackageName);
	}
	
	// Rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as it is and the declared
		// RuntimeException is never actually returned.
		throw (T) thrown;
	}
}
