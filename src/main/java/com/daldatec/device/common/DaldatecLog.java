/*
 * Wraps android.util.Log with static overloads for the verbose, debug, info, warn and error
 * levels. Each level accepts a message and an optional Throwable, with a plain tag, a class plus
 * tag, or no tag. Forms lacking a tag or a Throwable forward to a fuller overload, so every call
 * ends in the single level switch.
 */
package com.daldatec.device.common;

import android.util.Log;

/**
 * All overloads end in doLog, so DEBUG alone decides whether anything reaches logcat, errors
 * included. Overloads taking a Class build the tag from the class name and the tag; those given no
 * tag use "Daldatec".
 */
public class DaldatecLog {
	private static final String TAG = "Daldatec";
	/**
	 * Public and non-final, so any code can reassign it at runtime; it starts true, so logging is
	 * on until some caller turns it off.
	 */
	public static boolean DEBUG = true;

	

	/**
	 * Class-only forms build the tag with getTag and the default TAG, then go through the (tag,
	 * msg, ex) overload with a null Throwable; for example, d(Player.class, "x") logs under
	 * "Player_Daldatec".
	 */
	public static final void d(Class<?> object, String msg) {
		d(getTag(object, TAG), msg, null);
	}

	public static final void v(Class<?> object, String msg) {
		v(getTag(object, TAG), msg, null);
	}

	public static final void i(Class<?> object, String msg) {
		i(getTag(object, TAG), msg, null);
	}

	public static final void e(Class<?> object, String msg) {
		e(getTag(object, TAG), msg, null);
	}

	public static final void w(Class<?> object, String msg) {
		w(getTag(object, TAG), msg, null);
	}

	/**
	 * Class-plus-tag forms call doLog directly with the combined tag; Player.class with tag "Net"
	 * logs under "Player_Net".
	 */
	public static final void d(Class<?> object, String tag, String msg) {
		doLog(Log.DEBUG, getTag(object, tag), msg, null);
	}

	public static final void v(Class<?> object, String tag, String msg) {
		doLog(Log.VERBOSE, getTag(object, tag), msg, null);
	}

	public static final void i(Class<?> object, String tag, String msg) {
		doLog(Log.INFO, getTag(object, tag), msg, null);
	}

	public static final void e(Class<?> object, String tag, String msg) {
		doLog(Log.ERROR, getTag(object, tag), msg, null);
	}

	public static final void w(Class<?> object, String tag, String msg) {
		doLog(Log.WARN, getTag(object, tag), msg, null);
	}

	/**
	 * Same as the Class-only forms above but the Throwable is passed on, so its stack trace goes
	 * to Log alongside the message.
	 */
	public static final void d(Class<?> object, String msg, Throwable ex) {
		d(getTag(object, TAG), msg, ex);
	}

	public static final void v(Class<?> object, String msg, Throwable ex) {
		v(getTag(object, TAG), msg, ex);
	}

	public static final void i(Class<?> object, String msg, Throwable ex) {
		i(getTag(object, TAG), msg, ex);
	}

	public static final void e(Class<?> object, String msg, Throwable ex) {
		e(getTag(object, TAG), msg, ex);
	}

	public static final void w(Class<?> object, String msg, Throwable ex) {
		w(getTag(object, TAG), msg, ex);
	}

	public static final void d(Class<?> object, String tag, String msg,
			Throwable ex) {
		doLog(Log.DEBUG, getTag(object, tag), msg, ex);
	}

	public static final void v(Class<?> object, String tag, String msg,
			Throwable ex) {
		doLog(Log.VERBOSE, getTag(object, tag), msg, ex);
	}

	public static final void i(Class<?> object, String tag, String msg,
			Throwable ex) {
		doLog(Log.INFO, getTag(object, tag), msg, ex);
	}

	public static final void e(Class<?> object, String tag, String msg,
			Throwable ex) {
		doLog(Log.ERROR, getTag(object, tag), msg, ex);
	}

	public static final void w(Class<?> object, String tag, String msg,
			Throwable ex) {
		doLog(Log.WARN, getTag(object, tag), msg, ex);
	}

	/**
	 * Message-only forms log under the bare default tag, with no class-name prefix, unlike the
	 * Class overloads.
	 */
	public static final void d(String msg) {
		d(TAG, msg, null);
	}

	public static final void v(String msg) {
		v(TAG, msg, null);
	}

	public static final void i(String msg) {
		i(TAG, msg, null);
	}

	public static final void e(String msg) {
		e(TAG, msg, null);
	}

	public static final void w(String msg) {
		w(TAG, msg, null);
	}

	/**
	 * Here the tag is used exactly as given, with nothing prepended.
	 */
	public static final void d(String tag, String msg) {
		doLog(Log.DEBUG, tag, msg, null);
	}

	public static final void v(String tag, String msg) {
		doLog(Log.VERBOSE, tag, msg, null);
	}

	public static final void i(String tag, String msg) {
		doLog(Log.INFO, tag, msg, null);
	}

	public static final void e(String tag, String msg) {
		doLog(Log.ERROR, tag, msg, null);
	}

	public static final void w(String tag, String msg) {
		doLog(Log.WARN, tag, msg, null);
	}

	public static final void d(String msg, Throwable ex) {
		d(TAG, msg, ex);
	}

	public static final void v(String msg, Throwable ex) {
		v(TAG, msg, ex);
	}

	public static final void i(String msg, Throwable ex) {
		i(TAG, msg, ex);
	}

	public static final void e(String msg, Throwable ex) {
		e(TAG, msg, ex);
	}

	public static final void w(String msg, Throwable ex) {
		w(TAG, msg, ex);
	}

	/**
	 * These five are the targets that the message-only and Class-only overloads forward to.
	 */
	public static final void d(String tag, String msg, Throwable ex) {
		doLog(Log.DEBUG, tag, msg, ex);
	}

	public static final void v(String tag, String msg, Throwable ex) {
		doLog(Log.VERBOSE, tag, msg, ex);
	}

	public static final void i(String tag, String msg, Throwable ex) {
		doLog(Log.INFO, tag, msg, ex);
	}

	public static final void e(String tag, String msg, Throwable ex) {
		doLog(Log.ERROR, tag, msg, ex);
	}

	public static final void w(String tag, String msg, Throwable ex) {
		doLog(Log.WARN, tag, msg, ex);
	}

	private static final void doLog(int level, String tag, String msg,
			Throwable ex) {

		// Checked before the switch, so when DEBUG is false no android.util.Log method runs at any
		// level.
		if (!DEBUG) {
			return;
		}

		// ex may be null here, since every overload without a Throwable passes null.
		switch (level) {
		case Log.VERBOSE:
			Log.v(tag, msg, ex);
			break;
		case Log.DEBUG:
			Log.d(tag, msg, ex);
			break;
		case Log.INFO:
			Log.i(tag, msg, ex);
			break;
		case Log.ERROR:
			Log.e(tag, msg, ex);
			break;
		case Log.WARN:
			Log.w(tag, msg, ex);
			break;
		// Only the five levels above are passed by the overloads, so this branch is not reached
		// from them; any other int, such as Log.ASSERT, would log nothing.
		default:
			break;
		}
	}

	/**
	 * Example: MyService.class with tag "Daldatec" gives "MyService_Daldatec". A null class throws
	 * NullPointerException; an anonymous class has an empty simple name, giving "_Daldatec".
	 */
	private static String getTag(Class<?> object, String tag) {
		// A null tag is appended by StringBuilder as the text "null", so e(Player.class, null,
		// "m") logs under "Player_null".
		return new StringBuilder(object.getSimpleName()).append("_")
				.append(tag).toString();
	}
}
