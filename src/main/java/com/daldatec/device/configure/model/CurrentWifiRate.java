/*
 * Holds the rssi and rate strings read from the reply's "wifiinfo" object.
 */
package com.daldatec.device.configure.model;

public class CurrentWifiRate {
	public String rssi;
	public String rate;
}
