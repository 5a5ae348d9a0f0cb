/*
 * Caches one IHttpRequest per HttpType, built on first use. getHttpRequest is synchronized, so
 * concurrent first calls create just one, while newHttpRequest always builds a fresh instance that
 * is not cached.
 */
package com.daldatec.device.common.http;

import java.util.HashMap;

public class HttpFactory {

	public static enum HttpType{
		SYNHTTP,ASYHTTP
	}
	
	public static HashMap<HttpType,IHttpRequest> mRequests=new HashMap<HttpType, IHttpRequest>();
	public synchronized static IHttpRequest getHttpRequest(HttpType type){
		IHttpRequest request=mRequests.get(type);
		if(null==request){
			request=newHttpRequest(type);
			mRequests.put(type, request);
		}
		return request;
	}
	
	public static IHttpRequest newHttpRequest(HttpType type){
		switch(type){
		case SYNHTTP:
			return new SynHttpRequest();
		case ASYHTTP:
			return new AsynHttpRequest();
		default:
			return null;
		}
	}
}
