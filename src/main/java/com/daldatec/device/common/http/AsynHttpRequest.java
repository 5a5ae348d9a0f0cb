/*
 * Runs the blocking requests inherited from SynHttpRequest on the MULTI pool from
 * ThreadPoolFactory and returns at once. When a request finishes, its task hands the result and
 * the caller's token to every registered Callback on the pool thread.
 */
package com.daldatec.device.common.http;

import com.daldatec.device.common.pool.IThreadPool;
import com.daldatec.device.common.pool.ThreadPoolFactory;
import com.daldatec.device.common.pool.ThreadPoolFactory.PoolType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;

public class AsynHttpRequest extends SynHttpRequest {

	/**
	 * Copy-on-write lets callbacks be added or removed while a task is delivering; a delivery
	 * already in progress uses the list as it was when iteration began.
	 */
	private CopyOnWriteArrayList<Callback> mCallback = null;

	public AsynHttpRequest() {
		mCallback = new CopyOnWriteArrayList<AsynHttpRequest.Callback>();
	}

	public void addCallback(Callback callback) {
		mCallback.add(callback);
	}

	public void removeCallback(Callback callback) {
		mCallback.remove(callback);
	}

	/**
	 * Each call looks up the pool and submits a new task; the result reaches only the callbacks,
	 * never this method.
	 */
	public void asynGetRequestByPost(String url, List<NameValuePair> data,
			Object token) {

		IThreadPool pool = ThreadPoolFactory
				.findThreadPool(PoolType.MULTI);
		Runnable task = new HttpPostRequestTask(url, data, token);
		pool.execute(task);
	}

	public void asynGetRequestByPost(String url, String data, Object token) {
		
		IThreadPool pool = ThreadPoolFactory
				.findThreadPool(PoolType.MULTI);
		Runnable task = new HttpPostRequestTask(url, data, token);
		pool.execute(task);
	}

	public void asynGetRequestByGet(String url, Object token) {
		
		IThreadPool pool = ThreadPoolFactory
				.findThreadPool(PoolType.MULTI);
		Runnable task = new HttpGetRequestTask(url, token);
		pool.execute(task);
	}

	public interface Callback {
		public void onResponse(String response, Object token);
	}


	
	class HttpPostRequestTask implements Runnable {

		private Object mToken = null;
		private String mUrl = null;
		private List<NameValuePair> mData = null;
		private String mStrData = null;
		/**
		 * Chooses which inherited overload run calls: 1 for the NameValuePair list, 0 for the raw
		 * string body.
		 */
		private int mUse = 0;
		

		public HttpPostRequestTask(String url, List<NameValuePair> data,
				Object token) {
			mToken = token;
			mUrl = url;
			mData = data;
			mUse = 1;

		}
		
		public HttpPostRequestTask(String url, String data, Object token) {

			mToken = token;
			mUrl = url;
			mStrData = data;
			mUse = 0;
		}

		public void run() {
			String response = null;
			switch (mUse) {
			case 0:
				response = getRequestByPost(mUrl, mStrData);
				break;
			case 1:
				response = getRequestByPost(mUrl, mData);
				break;
			default:
				break;
			}
		

			// Every callback receives every response, so the token is the only way a listener can
			// tell which request it belongs to.
			for (Callback callback : mCallback) {
				callback.onResponse(response, mToken);
			}
		}

	};
	
	class HttpGetRequestTask implements Runnable{
		private Object mToken = null;
		private String mUrl=null;
		public HttpGetRequestTask(String url,Object token){
			mUrl=url;
			mToken=token;
		}
		public void run(){
			String response=getRequestByGet(mUrl);
			for(Callback callback:mCallback){
				callback.onResponse(response, mToken);
			}
		}
		
	}

}
