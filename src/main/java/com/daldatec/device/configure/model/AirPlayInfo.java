/*
 * Holds the AirPlay password that is decoded from the device's "airplaypwd" field.
 */
package com.daldatec.device.configure.model;

public class AirPlayInfo {
	public String airplayPassword;
}
