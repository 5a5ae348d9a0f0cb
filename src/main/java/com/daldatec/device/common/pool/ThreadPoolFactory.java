/*
 * Hands out one shared task runner per pool type, creating it lazily while holding the class lock.
 */
package com.daldatec.device.common.pool;

import java.util.HashMap;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {

	public static enum PoolType {
		MULTI
	}

	private static HashMap<PoolType, IThreadPool> mPools = new HashMap<PoolType, IThreadPool>();

	/**
	 * Caches one pool per type, so all callers of a type share it. MULTI, the only type, runs its
	 * tasks on several threads.
	 */
	public synchronized static IThreadPool findThreadPool(PoolType type) {
		IThreadPool pool = mPools.get(type);
		if (null == pool) {
			// The method reference gives an IThreadPool that passes each task to a new cached
			// pool, and that pool can be reached only through it.
			pool = Executors.newCachedThreadPool()::execute;
			mPools.put(type, pool);
		}
		return pool;
	}
}
