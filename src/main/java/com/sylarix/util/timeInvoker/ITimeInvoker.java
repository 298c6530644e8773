/*
 * Contract for scheduling rules: from a start time string, each implementation returns its next
 * run Date.
 */
package com.sylarix.util.timeInvoker;

import java.util.Date;

/**
 * 时间调度服务中，时间计划的抽象接口.
 * 注意该类的实现类一定要以“Invoker”结束，这样TimeInvokerFactory才可以根据名称动态创建相关的类.
 * 
 */
public interface ITimeInvoker {

	public Date getRunTime(String startTime);
	/**
	 * 排序，即各个类相互优化的顺序
	 */
	public int getSort();
	
}
