/*
 * Holds one device's decoded configuration; every part except mDeviceInfo starts as an empty
 * object instead of null.
 */
package com.daldatec.device.configure.model;

public class DeviceInfo {
	public boolean mIsConfiged;
	public DaldatecDevice mDeviceInfo;
	public WifiConfigInfo mWifiInfo = new WifiConfigInfo();
	public DockmateInfo mDockmateInfo = new DockmateInfo();
	public VersionInfo mVsersionInfo = new VersionInfo();
	public AirPlayInfo mAirPlayInfo = new AirPlayInfo();
}
