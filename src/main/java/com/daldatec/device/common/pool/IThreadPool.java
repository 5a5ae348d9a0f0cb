/*
 * A sink for tasks to run; ThreadPoolFactory builds one from an executor's execute method.
 */
package com.daldatec.device.common.pool;

public interface IThreadPool {
	public void execute(Runnable task);
}
