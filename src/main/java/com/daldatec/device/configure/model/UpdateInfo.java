/*
 * A failed decode gives -1 codes, empty strings and timeOutFlag set to true.
 */
package com.daldatec.device.configure.model;

public class UpdateInfo {
	public int OTAStatus;
	public int OTAErrorCode;
	public String OTADownloadFileName;
	public String OTADownloadProgress;
	public boolean timeOutFlag;
}
