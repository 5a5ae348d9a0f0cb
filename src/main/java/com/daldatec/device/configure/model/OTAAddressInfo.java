/*
 * Firmware update address decoded from the device; getSetUrlJson sends downloadurl and filesize
 * back as "otaaddress" and "filesize".
 */
package com.daldatec.device.configure.model;

public class OTAAddressInfo {
	public String retcode;
	public String destversion;
	public String hwversion;
	public String downloadurl;
	public String filesize;
	public String releasenotes;
	/**
	 * "true" when the address was read, "false" when there is no update file, "fail" otherwise.
	 */
	public String OTAFlag;
}
