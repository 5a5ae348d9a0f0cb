/*
 * Where a device was found; decoding falls back to these values when the device is unconfigured.
 */
package com.daldatec.device.configure.model;

/**
 * A device found on the network.
 */
public class DaldatecDevice {
	public String mIpAddress;
	public String mName;
	public int mPort;
}
