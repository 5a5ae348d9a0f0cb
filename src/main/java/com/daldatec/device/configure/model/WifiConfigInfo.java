/*
 * Network settings that are both decoded from the device and encoded for it; the encoder adds the
 * address fields only when mDHCPSwitch is Static.
 */
package com.daldatec.device.configure.model;

public class WifiConfigInfo {

	public static enum DHCPSwitch {
		DHCP, Static
	}

	public DevModel mWifiModel;
	public DHCPSwitch mDHCPSwitch;
	public String mIPAddress;
	public int mPort;
	public String mWifiName;
	public String mWifiPassword;
	public String Safety;
	public String mDNS1;
	public String mDNS2;
	public String mGateway;
	public String mNetMask;
}
