/*
 * Read from "macaddress", "hardwarever", "softwarever" and "serialnumber" in the reply's
 * deviceinfo object.
 */
package com.daldatec.device.configure.model;

public class VersionInfo {
	public String mac;
	public String hardwareversionB;
	public String softwareversion;
	public String serialnumber;
}
