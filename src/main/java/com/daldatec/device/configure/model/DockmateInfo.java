/*
 * The device's own name and password, read from "devicename" and "devicepwd".
 */
package com.daldatec.device.configure.model;

public class DockmateInfo {
	public String dockMateName;
	public String dockmatePassword;
}
