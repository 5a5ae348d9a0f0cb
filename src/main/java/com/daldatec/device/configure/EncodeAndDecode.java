/*
 * Converts between device model objects and the JSON exchanged with a networked device. JsonEncode
 * builds request objects: a bare action query, an OTA download URL, and a Wi-Fi setup. JsonDecode
 * turns responses into DeviceInfo, a scanned network list, a success flag, OTA status and address,
 * and the current Wi-Fi rate. Each helper is a lazily created shared instance with no fields of
 * its own, so one instance can serve all callers. The decoders report failure differently: some
 * return null, getReturnResult returns false, and the OTA decoders return an object marked as
 * timed out or failed.
 */
package com.daldatec.device.configure;

import com.daldatec.device.common.DaldatecLog;
import com.daldatec.device.common.StringRes;
import com.daldatec.device.configure.model.ApInfp;
import com.daldatec.device.configure.model.CurrentWifiRate;
import com.daldatec.device.configure.model.DevModel;
import com.daldatec.device.configure.model.DeviceInfo;
import com.daldatec.device.configure.model.DockmateInfo;
import com.daldatec.device.configure.model.OTAAddressInfo;
import com.daldatec.device.configure.model.DaldatecDevice;
import com.daldatec.device.configure.model.UpdateInfo;
import com.daldatec.device.configure.model.WifiConfigInfo;
import com.daldatec.device.configure.model.WifiConfigInfo.DHCPSwitch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EncodeAndDecode {
	/**
	 * Both instances stay null until first requested; the getters are synchronized on the class,
	 * so concurrent first calls still create only one of each.
	 */
	private static JsonEncode jsonEncode = null;
	private static JsonDecode jsonDecode = null;

	public static synchronized JsonEncode getJsonEncode() {
		if (jsonEncode == null) {
			jsonEncode = new JsonEncode();
		}
		return jsonEncode;
	}

	public static synchronized JsonDecode getJsonDecode() {
		if (jsonDecode == null)
			jsonDecode = new JsonDecode();
		return jsonDecode;
	}

	public static class JsonDecode {

		// 解析dockmate的配置信息
		public DeviceInfo getDevConfigure(DaldatecDevice device, String ResponseStr) {
			DaldatecLog.d("msg", "ResponseStr length:" + (ResponseStr == null ? 0 : ResponseStr.length()));
			DeviceInfo dev = new DeviceInfo();
			try {
				JSONObject jsonres = new JSONObject(ResponseStr);
				JSONObject devinfoObj = jsonres.getJSONObject(StringRes.JSON_DeviceInfo);

				// Only the exact value "false", in any case, takes this short path; any other
				// value such as "true" goes on to full parsing.
				if (devinfoObj.getString(StringRes.JSON_configured)
						.equalsIgnoreCase("false")) {
					// An unconfigured device supplies only version fields, so mode, addressing,
					// address, port and name come from the discovered device, while passwords and
					// network details stay unset.
					dev.mIsConfiged = false;
					dev.mWifiInfo.mDHCPSwitch = DHCPSwitch.DHCP;
					dev.mWifiInfo.mWifiModel = DevModel.AP;
					dev.mWifiInfo.mIPAddress = device.mIpAddress;
					dev.mWifiInfo.mPort = device.mPort;
					dev.mDockmateInfo.dockMateName = device.mName;

					dev.mVsersionInfo.mac = devinfoObj
							.getString(StringRes.JSON_Macaddress);
					dev.mVsersionInfo.hardwareversionB = devinfoObj
							.getString(StringRes.JSON_Hardwarever);
					dev.mVsersionInfo.softwareversion = devinfoObj
							.getString(StringRes.JSON_Sofewarever);
					dev.mVsersionInfo.serialnumber = devinfoObj
							.getString(StringRes.JSON_Serialnumber);
					dev.mDeviceInfo = device;
					return dev;
				}

				// get dockmatename dockmatepwd airplaypwd macAddress
				// hardwareversionB softwareversion serialnumber
				dev.mDockmateInfo.dockMateName = devinfoObj
						.getString(StringRes.JSON_DockMateName);
				dev.mDockmateInfo.dockmatePassword = devinfoObj
						.getString(StringRes.JSON_DockMatePassword);
				dev.mAirPlayInfo.airplayPassword = devinfoObj
						.getString(StringRes.JSON_Airplaypassword);

				dev.mVsersionInfo.mac = devinfoObj
						.getString(StringRes.JSON_Macaddress);
				dev.mVsersionInfo.hardwareversionB = devinfoObj
						.getString(StringRes.JSON_Hardwarever);
				dev.mVsersionInfo.softwareversion = devinfoObj
						.getString(StringRes.JSON_Sofewarever);
				dev.mVsersionInfo.serialnumber = devinfoObj
						.getString(StringRes.JSON_Serialnumber);

				// get network info
				JSONObject networkinfoObj = jsonres.getJSONObject(StringRes.JSON_NetwordInfo);
				JSONObject ipaddObj = networkinfoObj.getJSONObject(StringRes.JSON_Ipaddressinfo);
				JSONObject apinfoObj = networkinfoObj.getJSONObject(StringRes.JSON_Apinfo);
				JSONObject clientObj = networkinfoObj.getJSONObject(StringRes.JSON_Clientinfo);
				// Any mode other than "ap", ignoring case (for example "sta"), becomes CLIENT; all
				// three sub-objects are fetched first, so a missing one throws even when its
				// branch is unused.
				dev.mWifiInfo.mWifiModel = (networkinfoObj
						.getString(StringRes.JSON_Wifimode)
						.equalsIgnoreCase("ap")) ? DevModel.AP : DevModel.CLIENT;

				// Mode decides which sub-object supplies the SSID, password and encryption type.
				if (dev.mWifiInfo.mWifiModel.toString().equalsIgnoreCase("AP")) {
					dev.mWifiInfo.mWifiName = apinfoObj
							.getString(StringRes.JSON_Wifissid);
					dev.mWifiInfo.mWifiPassword = apinfoObj
							.getString(StringRes.JSON_Wifipwd);
					dev.mWifiInfo.Safety = apinfoObj
							.getString(StringRes.JSON_Encrypt_type);
				} else {
					dev.mWifiInfo.mWifiName = clientObj
							.getString(StringRes.JSON_Wifissid);
					dev.mWifiInfo.mWifiPassword = clientObj
							.getString(StringRes.JSON_Wifipwd);
					dev.mWifiInfo.Safety = clientObj
							.getString(StringRes.JSON_Encrypt_type);
				}
				String createType = ipaddObj.getString(StringRes.JSON_Type);
				// A blank type such as "  " defaults to DHCP; otherwise only "dhcp", ignoring
				// case, gives DHCP and any other value gives Static.
				if (createType.trim().length() == 0) {
					dev.mWifiInfo.mDHCPSwitch = DHCPSwitch.DHCP;
				} else {
					dev.mWifiInfo.mDHCPSwitch = (createType.equalsIgnoreCase("dhcp")) ? DHCPSwitch.DHCP
							: DHCPSwitch.Static;
				}
				dev.mWifiInfo.mDNS1 = ipaddObj
						.getString(StringRes.JSON_Primarydns);
				dev.mWifiInfo.mDNS2 = ipaddObj
						.getString(StringRes.JSON_Seconddns);
				dev.mWifiInfo.mGateway = ipaddObj
						.getString(StringRes.JSON_Gateway);
				dev.mWifiInfo.mNetMask = ipaddObj
						.getString(StringRes.JSON_Subnetmask);
				// The address always comes from the discovered device rather than from the JSON,
				// even when addressing is static.
				dev.mWifiInfo.mIPAddress = device.mIpAddress;
				dev.mDeviceInfo = device;
				dev.mIsConfiged = true;
				return dev;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}

		// 获取dockmate搜索到的wifi列表
		public ArrayList<ApInfp> getScanfWiFiResult(String ResponseStr) {
			ArrayList<ApInfp> ApinfoListResult = new ArrayList<ApInfp>();
			try {
				JSONObject jsonres = new JSONObject(ResponseStr);
				JSONArray jsonarr = jsonres.getJSONArray("aplist");
				int size = jsonarr.length();
				for (int i = 0; i < size; i++) {
					ApInfp apinfp = new ApInfp();
					JSONObject aplistobj = jsonarr.getJSONObject(i);
					apinfp.SSID = aplistobj.getString(StringRes.JSON_SSID);
					// Entries with a blank SSID are dropped, so three JSON entries with one empty
					// SSID give a list of two.
					if (!apinfp.SSID.trim().equals("")) {
						apinfp.capabilities = aplistobj.getString(StringRes.JSON_Encrypt_type);
						// Signal level is optional and defaults to the string "0".
						if(aplistobj.has(StringRes.JSON_Singal_Level)){
							apinfp.level = aplistobj.getString(StringRes.JSON_Singal_Level);
						}
						else{
							apinfp.level="0";
						}
						ApinfoListResult.add(apinfp);
					}

				}
				return ApinfoListResult;

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * 获取json中 return结果
		 * 
		 * @param ResponseStr
		 * @return return结果
		 */
		public boolean getReturnResult(String ResponseStr) {
			DaldatecLog.e("msg", "re:" + ResponseStr);
			String returncode = "";
			try {
				JSONObject jsonres = new JSONObject(ResponseStr);
				// Unparsable JSON or a missing return code gives false.
				returncode = jsonres.getString(StringRes.JSON_Retruncode);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			DaldatecLog.i("msg", "set result:" + returncode);
			// Only "success", ignoring case, counts; "fail" or an empty code gives false.
			if ("success".equalsIgnoreCase(returncode)) {
				return true;
			} else {
				return false;
			}
		}

		public UpdateInfo getOTAUpdateStatus(String ResponseStr) {
			DaldatecLog.i("msg", "res:" + ResponseStr);

			UpdateInfo updateInfo = new UpdateInfo();
			// A null or whitespace-only response is treated as a timeout: status and error code
			// -1, empty strings, timeOutFlag true.
			if (ResponseStr == null || "".equals(ResponseStr.trim())) {
				updateInfo.OTAStatus = -1;
				updateInfo.OTADownloadFileName = "";
				updateInfo.OTADownloadProgress = "";
				updateInfo.OTAErrorCode = -1;
				updateInfo.timeOutFlag = true;
				return updateInfo;
			}
			try {
				JSONObject jsonres = new JSONObject(ResponseStr);
				String status = jsonres.getString(StringRes.JSON_Status);
				// An empty status leaves OTAStatus at UpdateInfo's default; a non-numeric value
				// makes Integer.valueOf throw, which lands in the catch below.
				if (!"".equals(status)) {
					updateInfo.OTAStatus = Integer.valueOf(status);
				}
				updateInfo.OTADownloadFileName = jsonres.getString(StringRes.JSON_DownFilename);
				updateInfo.OTADownloadProgress = jsonres.getString(StringRes.JSON_DownProgress);
				String errorcode = jsonres.getString(StringRes.JSON_ErrInfo);
				if (!"".equals(errorcode)) {
					// The error code follows the same rule as the status: empty keeps the default
					// and non-numeric text fails the whole decode.
					updateInfo.OTAErrorCode = Integer.valueOf(errorcode);
				}
			} catch (Exception e) {
				// Any parse failure produces the same timeout-shaped result as an empty reply,
				// overwriting any fields set before the failure.
				e.printStackTrace();
				updateInfo.OTAStatus = -1;
				updateInfo.OTADownloadFileName = "";
				updateInfo.OTADownloadProgress = "";
				updateInfo.OTAErrorCode = -1;
				updateInfo.timeOutFlag = true;
				return updateInfo;
			}
			return updateInfo;
		}

		public OTAAddressInfo getOTAAddress(String ResponseStr) {
			OTAAddressInfo otaAddressInfo = new OTAAddressInfo();

			// OTAFlag is one of three strings: "false" when no file exists (bare or quoted
			// filenotexist, or empty), "fail" on timeout or parse error, and "true" once every
			// field is read.
			if (ResponseStr == null || "filenotexist".equals(ResponseStr.trim()) || "\"filenotexist\"".equals(ResponseStr.trim()) || ResponseStr.length() == 0) {
				otaAddressInfo.OTAFlag = "false";
				return otaAddressInfo;
			}
			if ("timeout".equals(ResponseStr.trim())) {
				otaAddressInfo.OTAFlag = "fail";
				return otaAddressInfo;
			}
			try {
				JSONObject jsonres = new JSONObject(ResponseStr);
				otaAddressInfo.retcode = jsonres.getString(StringRes.JSON_OTAADDRESSCONFIG_RetCode);
				otaAddressInfo.destversion = jsonres.getString(StringRes.JSON_OTAADDRESSCONFIG_DestVersion);
				otaAddressInfo.hwversion = jsonres.getString(StringRes.JSON_OTAADDRESSCONFIG_HwVersion);
				otaAddressInfo.downloadurl = jsonres.getString(StringRes.JSON_OTAADDRESSCONFIG_DownLoadUrl);
				otaAddressInfo.filesize = jsonres.getString(StringRes.JSON_OTAADDRESSCONFIG_FileSize);
				otaAddressInfo.releasenotes = jsonres.getString(StringRes.JSON_OTAADDRESSCONFIG_ReleaseNotes);
				// This is reached only after all six fields are read, so a single missing key
				// leaves "fail" and never "true".
				otaAddressInfo.OTAFlag = "true";
			} catch (Exception e) {
				e.printStackTrace();
				otaAddressInfo.OTAFlag = "fail";
				return otaAddressInfo;
			}
			return otaAddressInfo;
		}

		/**
		 * 获取wi-fi 信号强度以及wi-fi速率
		 * 
		 * @param ResponseStr
		 * @return wi-fi 信号强度以及wi-fi速率
		 */
		public CurrentWifiRate getCurrentWifiRate(String ResponseStr) {
			CurrentWifiRate currentWifiRate = new CurrentWifiRate();

			try {
				JSONObject jsonres = new JSONObject(ResponseStr);
				// Signal strength and rate are both kept as strings from the nested object; any
				// failure returns null.
				JSONObject CurrentWifiInfoObj = jsonres.getJSONObject(StringRes.JSON_CURRENT_WIFI_WIFIINFO);

				currentWifiRate.rssi = CurrentWifiInfoObj.getString(StringRes.JSON_CURRENT_WIFI_RSSI);
				currentWifiRate.rate = CurrentWifiInfoObj.getString(StringRes.JSON_CURRENT_WIFI_RATE);
				return currentWifiRate;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

	}

	public static class JsonEncode {

		/**
		 * The action is the only key sent; a put failure is only logged, so the object may come
		 * back empty.
		 */
		public JSONObject getQueryConfigJson(String action) {
			JSONObject obj = new JSONObject();
			try {
				obj.put(StringRes.JSON_ACTION, action);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return obj;

		}

		public JSONObject getSetUrlJson(OTAAddressInfo otaAddressInfo) {
			JSONObject obj = new JSONObject();
			try {
				obj.put(StringRes.JSON_ACTION, "seturl");
				// Carries the download URL and file size from the OTAAddressInfo; org.json's put
				// drops a key whose value is null, so a null field is simply omitted.
				obj.put(StringRes.JSON_OtaAddress, otaAddressInfo.downloadurl);
				obj.put(StringRes.JSON_OTAADDRESSCONFIG_FileSize,otaAddressInfo.filesize);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return obj;
		}

		/**
		 * Builds a setconfig request with the device name, Wi-Fi credentials and IP settings
		 * nested under device info and network info.
		 */
		public JSONObject getWifiConfigureJsonParam(DockmateInfo mateInfo, WifiConfigInfo wifiInfo) {
			JSONObject obj = new JSONObject();
			JSONObject devinfoObj = new JSONObject();
			JSONObject clientObj = new JSONObject();
			JSONObject ipaddObj = new JSONObject();
			JSONObject networkinfoObj = new JSONObject();

			try {
				// action
				obj.put(StringRes.JSON_ACTION, "setconfig");
				// The nested objects are attached first and filled afterwards.
				obj.put(StringRes.JSON_DeviceInfo, devinfoObj);

				// dockmatename
				devinfoObj.put(StringRes.JSON_DockMateName, mateInfo.dockMateName);

				// wificonfig
				obj.put(StringRes.JSON_NetwordInfo, networkinfoObj);
				// Mode is always sent as client; any mode held in wifiInfo is ignored, so the
				// device is told to join the given network.
				networkinfoObj.put(StringRes.JSON_Wifimode, "client");
				networkinfoObj.put(StringRes.JSON_Clientinfo, clientObj);
				clientObj.put(StringRes.JSON_Wifissid, wifiInfo.mWifiName);
				clientObj.put(StringRes.JSON_Wifipwd, wifiInfo.mWifiPassword);
				clientObj.put(StringRes.JSON_Encrypt_type, wifiInfo.Safety);

				// ipconfig
				networkinfoObj.put(StringRes.JSON_Ipaddressinfo, ipaddObj);
				// The decoder reads "dhcp", in any case, as DHCP and every other type as Static,
				// so this string decides how the setting reads back.
				ipaddObj.put(StringRes.JSON_Type, wifiInfo.mDHCPSwitch.toString());
				// Static addressing adds IP, mask, gateway and only the primary DNS; mDNS2 is
				// never sent, and DHCP sends the type alone.
				if (wifiInfo.mDHCPSwitch == DHCPSwitch.Static) {
					ipaddObj.put(StringRes.JSON_Ipaddress, wifiInfo.mIPAddress);
					ipaddObj.put(StringRes.JSON_Subnetmask, wifiInfo.mNetMask);
					ipaddObj.put(StringRes.JSON_Gateway, wifiInfo.mGateway);
					ipaddObj.put(StringRes.JSON_Primarydns, wifiInfo.mDNS1);
				}
			} catch (Exception e) {
				// On failure the partly built object is still returned rather than null.
				e.printStackTrace();
			}
			// the request carries the wifi password, so only the ssid is logged
			DaldatecLog.i("getWifiConfigureJsonParam ssid:" + wifiInfo.mWifiName);
			return obj;

		}

	}

}
