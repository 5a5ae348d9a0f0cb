/*
 * Checks DaldatecLog through Robolectric's captured log. A class plus a sub-tag gives the tag
 * "DaldatecLogTest_net", no class gives "Daldatec", and turning DEBUG off drops every level.
 */
package com.daldatec.device.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class DaldatecLogTest {

	@Test
	public void messagesReachLogcatUnderTheirTagAndLevel() {
		DaldatecLog.w(DaldatecLogTest.class, "net", "tagged");
		DaldatecLog.e("untagged");

		LogItem tagged = ShadowLog.getLogsForTag("DaldatecLogTest_net").get(0);
		assertEquals(Log.WARN, tagged.type);
		assertEquals("tagged", tagged.msg);
		LogItem untagged = ShadowLog.getLogsForTag("Daldatec").get(0);
		assertEquals(Log.ERROR, untagged.type);
		assertEquals("untagged", untagged.msg);
	}

	@Test
	public void debugOffSilencesEveryLevel() {
		// DEBUG is static and shared, so it is restored in finally; without that, later tests
		// would run with logging off.
		DaldatecLog.DEBUG = false;
		try {
			DaldatecLog.e(DaldatecLogTest.class, "silenced");
			DaldatecLog.i("silenced");
		} finally {
			DaldatecLog.DEBUG = true;
		}
		// Checks both the tag that a class-only call would use and the tag of a plain call.
		assertTrue(ShadowLog.getLogsForTag("DaldatecLogTest_Daldatec").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("Daldatec").isEmpty());
	}
}
