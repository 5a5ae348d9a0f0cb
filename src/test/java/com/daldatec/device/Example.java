/*
 * Runs one configuration round trip against a live device. It reads the settings with a getconfig
 * POST and decodes them, switches to static addressing and sends setconfig, then fires an
 * asynchronous GET and waits for its callback. It needs the "device" system property: when the
 * property is unset, new URL(null) throws and the test fails.
 */
package com.daldatec.device;

import com.daldatec.device.common.http.AsynHttpRequest;
import com.daldatec.device.common.http.HttpFactory;
import com.daldatec.device.common.http.HttpFactory.HttpType;
import com.daldatec.device.common.http.IHttpRequest;
import com.daldatec.device.configure.EncodeAndDecode;
import com.daldatec.device.configure.model.DaldatecDevice;
import com.daldatec.device.configure.model.DeviceInfo;
import com.daldatec.device.configure.model.WifiConfigInfo.DHCPSwitch;

import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * What an app does with the library, against the device at the URL in the system property
 * "device": java stubs/DeviceStandIn.java 8080 stubs/device.json, then
 * mvn -q test -Dtest=Example -Ddevice=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void configureTheDevice() throws Exception {
		// Sends android.util.Log output, including DaldatecLog's, to the console under
		// Robolectric.
		ShadowLog.stream = System.out;
		String url = System.getProperty("device");
		IHttpRequest request = HttpFactory.getHttpRequest(HttpType.SYNHTTP);

		DaldatecDevice device = new DaldatecDevice();
		URL address = new URL(url);
		device.mIpAddress = address.getHost();
		device.mPort = address.getPort();
		device.mName = "Speaker";
		String reply = request.getRequestByPost(url,
				EncodeAndDecode.getJsonEncode().getQueryConfigJson("getconfig").toString());
		// A reply that lacks a required sub-object gives null here, and the print below then
		// throws a NullPointerException.
		DeviceInfo info = EncodeAndDecode.getJsonDecode().getDevConfigure(device, reply);
		System.out.println("name: " + info.mDockmateInfo.dockMateName + ", MAC: " + info.mVsersionInfo.mac
				+ ", serial number: " + info.mVsersionInfo.serialnumber + ", Wi-Fi: " + info.mWifiInfo.mWifiName);

		// Static makes the encoder include the address fields taken over from the decoded reply.
		info.mWifiInfo.mDHCPSwitch = DHCPSwitch.Static;
		String set = request.getRequestByPost(url, EncodeAndDecode.getJsonEncode()
				.getWifiConfigureJsonParam(info.mDockmateInfo, info.mWifiInfo).toString());
		System.out.println("set result: " + EncodeAndDecode.getJsonDecode().getReturnResult(set));

		AsynHttpRequest asyn = (AsynHttpRequest) HttpFactory.getHttpRequest(HttpType.ASYHTTP);
		CountDownLatch answered = new CountDownLatch(1);
		// The token handed to asynGetRequestByGet, "status" here, comes back as the callback's
		// second argument.
		asyn.addCallback((response, token) -> {
			System.out.println("callback, token " + token + ": " + response);
			answered.countDown();
		});
		asyn.asynGetRequestByGet(url, "status");
		// The result of await is ignored, so a callback that never arrives costs ten seconds and
		// does not fail the test.
		answered.await(10, TimeUnit.SECONDS);
	}
}
