/*
 * Scan entries stay strings; an entry with no level gets "0".
 */
package com.daldatec.device.configure.model;

/**
 * A Wi-Fi network that the device found in its scan.
 */
public class ApInfp {
	public String SSID;
	public String capabilities;
	public String level;
}
