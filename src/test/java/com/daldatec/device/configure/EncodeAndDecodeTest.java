/*
 * Tests the JSON codec for the device protocol using hand-built replies. configuration() builds a
 * full getconfig reply in which the tests vary the Wi-Fi mode and the address type. The decode
 * tests check which fields land where, how modes and types map to enums, and which values are
 * given for failures. The encode tests pin the exact JSON that is sent, including the key order
 * within sub-objects.
 */
package com.daldatec.device.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daldatec.device.configure.EncodeAndDecode.JsonDecode;
import com.daldatec.device.configure.EncodeAndDecode.JsonEncode;
import com.daldatec.device.configure.model.ApInfp;
import com.daldatec.device.configure.model.CurrentWifiRate;
import com.daldatec.device.configure.model.DaldatecDevice;
import com.daldatec.device.configure.model.DevModel;
import com.daldatec.device.configure.model.DeviceInfo;
import com.daldatec.device.configure.model.DockmateInfo;
import com.daldatec.device.configure.model.OTAAddressInfo;
import com.daldatec.device.configure.model.UpdateInfo;
import com.daldatec.device.configure.model.WifiConfigInfo;
import com.daldatec.device.configure.model.WifiConfigInfo.DHCPSwitch;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodeAndDecodeTest {
	private final JsonDecode mDecode = EncodeAndDecode.getJsonDecode();
	private final JsonEncode mEncode = EncodeAndDecode.getJsonEncode();

	private static DaldatecDevice device() {
		DaldatecDevice device = new DaldatecDevice();
		device.mIpAddress = "127.0.0.1";
		device.mName = "Found";
		device.mPort = 8080;
		return device;
	}

	/**
	 * The password is the SSID plus "pwd", so either value shows which network block was read.
	 */
	private static JSONObject wifi(String ssid) throws Exception {
		return new JSONObject().put("wifissid", ssid).put("wifipwd", ssid + "pwd").put("encrypt_type", "wpa2");
	}

	/**
	 * mode sets "wifimode" and type sets the address type; both an AP block ("apnet") and a client
	 * block ("home") are always present.
	 */
	private static String configuration(String mode, String type) throws Exception {
		JSONObject deviceinfo = new JSONObject().put("configured", "true").put("devicename", "Kitchen")
				.put("devicepwd", "dpwd").put("airplaypwd", "apwd").put("macaddress", "00:11:22:33:44:55")
				.put("hardwarever", "h1").put("softwarever", "s2").put("serialnumber", "SN3");
		JSONObject ipaddressinfo = new JSONObject().put("type", type).put("primarydns", "dns1")
				.put("seconddns", "dns2").put("gateway", "gw").put("subnetmask", "mask");
		JSONObject networkinfo = new JSONObject().put("wifimode", mode).put("ipaddressinfo", ipaddressinfo)
				.put("apinfo", wifi("apnet")).put("clientinfo", wifi("home"));
		return new JSONObject().put("deviceinfo", deviceinfo).put("networkinfo", networkinfo).toString();
	}

	@Test
	public void decodesAConfiguredDevice() throws Exception {
		DaldatecDevice device = device();
		// "client" mode and a "static" type are chosen so that every networkinfo field gets
		// decoded.
		DeviceInfo info = mDecode.getDevConfigure(device, configuration("client", "static"));

		assertTrue(info.mIsConfiged);
		// The decoder keeps the very object it was passed.
		assertSame(device, info.mDeviceInfo);
		assertEquals("Kitchen", info.mDockmateInfo.dockMateName);
		assertEquals("dpwd", info.mDockmateInfo.dockmatePassword);
		assertEquals("apwd", info.mAirPlayInfo.airplayPassword);
		assertEquals("00:11:22:33:44:55", info.mVsersionInfo.mac);
		assertEquals("h1", info.mVsersionInfo.hardwareversionB);
		assertEquals("s2", info.mVsersionInfo.softwareversion);
		assertEquals("SN3", info.mVsersionInfo.serialnumber);
		assertEquals(DevModel.CLIENT, info.mWifiInfo.mWifiModel);
		assertEquals("home", info.mWifiInfo.mWifiName);
		assertEquals("homepwd", info.mWifiInfo.mWifiPassword);
		assertEquals("wpa2", info.mWifiInfo.Safety);
		assertEquals(DHCPSwitch.Static, info.mWifiInfo.mDHCPSwitch);
		assertEquals("dns1", info.mWifiInfo.mDNS1);
		assertEquals("dns2", info.mWifiInfo.mDNS2);
		assertEquals("gw", info.mWifiInfo.mGateway);
		assertEquals("mask", info.mWifiInfo.mNetMask);
		// The IP address comes from the device object, because the reply has no address field.
		assertEquals("127.0.0.1", info.mWifiInfo.mIPAddress);
	}

	@Test
	public void apModeReadsTheApWifiAndDhcpOrBlankTypeIsDhcp() throws Exception {
		// "AP" selects the AP block's SSID, and "DHCP" maps to the DHCP enum value.
		DeviceInfo ap = mDecode.getDevConfigure(device(), configuration("AP", "DHCP"));
		assertEquals(DevModel.AP, ap.mWifiInfo.mWifiModel);
		assertEquals("apnet", ap.mWifiInfo.mWifiName);
		assertEquals(DHCPSwitch.DHCP, ap.mWifiInfo.mDHCPSwitch);

		// A blank type, here a single space, also maps to DHCP.
		assertEquals(DHCPSwitch.DHCP, mDecode.getDevConfigure(device(), configuration("client", " ")).mWifiInfo.mDHCPSwitch);
	}

	@Test
	public void unconfiguredDeviceTakesAddressAndNameFromTheDevice() throws Exception {
		// The upper-case "FALSE" still counts as not configured, and the reply has no networkinfo
		// at all.
		JSONObject deviceinfo = new JSONObject().put("configured", "FALSE").put("macaddress", "mac")
				.put("hardwarever", "h").put("softwarever", "s").put("serialnumber", "sn");
		DeviceInfo info = mDecode.getDevConfigure(device(), new JSONObject().put("deviceinfo", deviceinfo).toString());

		assertFalse(info.mIsConfiged);
		// With no networkinfo the decoder falls back to AP mode, DHCP, and the device's own
		// address, port and name.
		assertEquals(DevModel.AP, info.mWifiInfo.mWifiModel);
		assertEquals(DHCPSwitch.DHCP, info.mWifiInfo.mDHCPSwitch);
		assertEquals("127.0.0.1", info.mWifiInfo.mIPAddress);
		assertEquals(8080, info.mWifiInfo.mPort);
		assertEquals("Found", info.mDockmateInfo.dockMateName);
		assertEquals("sn", info.mVsersionInfo.serialnumber);
	}

	@Test
	public void configurationMissingASubObjectGivesNull() throws Exception {
		JSONObject reply = new JSONObject(configuration("ap", "dhcp"));
		// Removing only clientinfo fails the whole decode, even in AP mode, where that block is
		// not the one read.
		reply.getJSONObject("networkinfo").remove("clientinfo");
		assertNull(mDecode.getDevConfigure(device(), reply.toString()));
	}

	@Test
	public void scanListDropsBlankSsidsAndDefaultsTheLevel() {
		// The blank-SSID entry is dropped and the entry without signal_level gets "0", so three
		// entries give a list of two.
		ArrayList<ApInfp> list = mDecode.getScanfWiFiResult("{\"aplist\":["
				+ "{\"ssid\":\"home\",\"encrypt_type\":\"wpa2\",\"signal_level\":\"-40\"},"
				+ "{\"ssid\":\" \",\"encrypt_type\":\"none\"},"
				+ "{\"ssid\":\"cafe\",\"encrypt_type\":\"none\"}]}");

		assertEquals(2, list.size());
		assertEquals("home", list.get(0).SSID);
		assertEquals("wpa2", list.get(0).capabilities);
		assertEquals("-40", list.get(0).level);
		assertEquals("cafe", list.get(1).SSID);
		assertEquals("0", list.get(1).level);
		// An entry with no ssid key makes the whole result null rather than being skipped.
		assertNull(mDecode.getScanfWiFiResult("{\"aplist\":[{\"encrypt_type\":\"none\"}]}"));
	}

	@Test
	public void returnResultIsTrueOnlyForSuccess() {
		// The comparison ignores case, and a missing returncode counts as failure.
		assertTrue(mDecode.getReturnResult("{\"returncode\":\"Success\"}"));
		assertFalse(mDecode.getReturnResult("{\"returncode\":\"fail\"}"));
		assertFalse(mDecode.getReturnResult("{}"));
	}

	@Test
	public void decodesTheOtaStatusOrItsSentinels() {
		UpdateInfo info = mDecode.getOTAUpdateStatus(
				"{\"status\":\"2\",\"downfilename\":\"fw.bin\",\"downprogress\":\"50\",\"errinfo\":\"3\"}");
		// The status and the error code are parsed from strings into ints.
		assertEquals(2, info.OTAStatus);
		assertEquals("fw.bin", info.OTADownloadFileName);
		assertEquals("50", info.OTADownloadProgress);
		assertEquals(3, info.OTAErrorCode);
		assertFalse(info.timeOutFlag);

		// null, a blank string and a reply whose numbers do not parse all give the same failure
		// values.
		for (String reply : new String[] { null, " ", "{\"status\":\"x\",\"downfilename\":\"\",\"downprogress\":\"\",\"errinfo\":\"\"}" }) {
			UpdateInfo failed = mDecode.getOTAUpdateStatus(reply);
			assertEquals(-1, failed.OTAStatus);
			assertEquals(-1, failed.OTAErrorCode);
			assertEquals("", failed.OTADownloadFileName);
			assertEquals("", failed.OTADownloadProgress);
			assertTrue(failed.timeOutFlag);
		}
	}

	@Test
	public void decodesTheOtaAddressAndItsFlags() throws Exception {
		JSONObject reply = new JSONObject().put("retcode", "0").put("destversion", "2.0").put("hwversion", "h1")
				.put("downloadurl", "http://127.0.0.1/fw.bin").put("filesize", "1024").put("releasenotes", "notes");
		OTAAddressInfo info = mDecode.getOTAAddress(reply.toString());
		assertEquals("true", info.OTAFlag);
		assertEquals("0", info.retcode);
		assertEquals("2.0", info.destversion);
		assertEquals("h1", info.hwversion);
		assertEquals("http://127.0.0.1/fw.bin", info.downloadurl);
		assertEquals("1024", info.filesize);
		assertEquals("notes", info.releasenotes);

		// A null, empty or "filenotexist" reply, including one with surrounding spaces or quotes,
		// means there is no update.
		for (String none : new String[] { null, "", " filenotexist ", "\"filenotexist\"" }) {
			assertEquals("false", mDecode.getOTAAddress(none).OTAFlag);
		}
		reply.remove("releasenotes");
		// A "timeout" reply, or a reply missing any field (here releasenotes), gives "fail".
		for (String failed : new String[] { "timeout", reply.toString() }) {
			assertEquals("fail", mDecode.getOTAAddress(failed).OTAFlag);
		}
	}

	@Test
	public void decodesTheCurrentWifiRate() {
		CurrentWifiRate rate = mDecode.getCurrentWifiRate("{\"wifiinfo\":{\"rssi\":\"-55\",\"rate\":\"72\"}}");
		assertEquals("-55", rate.rssi);
		assertEquals("72", rate.rate);
		// An rssi that is not inside a "wifiinfo" object is not found, so the result is null.
		assertNull(mDecode.getCurrentWifiRate("{\"rssi\":\"-55\"}"));
	}

	@Test
	public void encodesTheQueryAndTheOtaAddress() throws Exception {
		// The query consists of exactly one action key.
		assertEquals("{\"action\":\"getconfig\"}", mEncode.getQueryConfigJson("getconfig").toString());

		OTAAddressInfo address = new OTAAddressInfo();
		address.downloadurl = "http://127.0.0.1/fw.bin";
		address.filesize = "1024";
		// Only downloadurl and filesize are set; the other fields stay null.
		JSONObject url = mEncode.getSetUrlJson(address);
		assertEquals("seturl", url.getString("action"));
		assertEquals("http://127.0.0.1/fw.bin", url.getString("otaaddress"));
		assertEquals("1024", url.getString("filesize"));
	}

	@Test
	public void encodesTheWifiConfigurationWithAddressesOnlyForStatic() throws Exception {
		DockmateInfo mate = new DockmateInfo();
		mate.dockMateName = "Kitchen";
		WifiConfigInfo wifi = new WifiConfigInfo();
		wifi.mWifiName = "home";
		wifi.mWifiPassword = "secret";
		wifi.Safety = "wpa2";
		wifi.mIPAddress = "10.0.0.5";
		wifi.mNetMask = "mask";
		wifi.mGateway = "gw";
		wifi.mDNS1 = "dns1";
		wifi.mDNS2 = "dns2";
		// Static, so the address fields go into ipaddressinfo.
		wifi.mDHCPSwitch = DHCPSwitch.Static;

		JSONObject set = mEncode.getWifiConfigureJsonParam(mate, wifi);
		assertEquals("setconfig", set.getString("action"));
		assertEquals("Kitchen", set.getJSONObject("deviceinfo").getString("devicename"));
		JSONObject network = set.getJSONObject("networkinfo");
		// mWifiModel is left null, yet the mode is encoded as "client".
		assertEquals("client", network.getString("wifimode"));
		// Compares whole strings, so the key order within the sub-object is part of what is
		// checked.
		assertEquals("{\"wifissid\":\"home\",\"wifipwd\":\"secret\",\"encrypt_type\":\"wpa2\"}",
				network.getJSONObject("clientinfo").toString());
		assertEquals("{\"type\":\"Static\",\"ipaddress\":\"10.0.0.5\",\"subnetmask\":\"mask\",\"gateway\":\"gw\",\"primarydns\":\"dns1\"}",
				network.getJSONObject("ipaddressinfo").toString());

		wifi.mDHCPSwitch = DHCPSwitch.DHCP;
		// With DHCP, only the type is sent.
		assertEquals("{\"type\":\"DHCP\"}", mEncode.getWifiConfigureJsonParam(mate, wifi)
				.getJSONObject("networkinfo").getJSONObject("ipaddressinfo").toString());
	}
}
