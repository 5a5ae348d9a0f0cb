/*
 * Selects which network block is decoded: "apinfo" for AP, "clientinfo" for CLIENT.
 */
package com.daldatec.device.configure.model;

public enum DevModel {
	AP, CLIENT
}
