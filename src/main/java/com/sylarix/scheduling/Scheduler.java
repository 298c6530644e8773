/*
 * Runs a SchedulerTask repeatedly on one Timer at times supplied one at a time by a
 * ScheduleIterator. schedule takes the first time and queues a SchedulerTimerTask wrapper. After
 * each run, that wrapper asks the iterator for the next time and queues a fresh wrapper, because a
 * java.util.Timer task cannot be queued twice. A null time cancels the task, and state changes
 * happen under the task's lock.
 */
package com.sylarix.scheduling;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时调度器：按 ScheduleIterator 给出的时间依次运行 SchedulerTask，
 * 每次运行后取下一时间再排；迭代器返回 null 时取消任务。
 */
public class Scheduler {

	/** 挂在 Timer 上的任务，运行后按迭代器重新排下一次 */
	class SchedulerTimerTask extends TimerTask {
		private SchedulerTask schedulerTask;
		private ScheduleIterator iterator;

		public SchedulerTimerTask(SchedulerTask schedulerTask, ScheduleIterator iterator) {
			this.schedulerTask = schedulerTask;
			this.iterator = iterator;
		}

		public void run() {
			schedulerTask.run();
			reschedule(schedulerTask, iterator);
		}
	}

	/**
	 * A daemon timer thread, so pending runs do not keep the JVM alive.
	 */
	private final Timer timer = new Timer(true);

	/** 停止调度器，其上所有任务不再运行 */
	public void cancel() {
		timer.cancel();
	}

	/** 按迭代器的第一个时间排入任务；没有时间则取消任务 */
	public void schedule(SchedulerTask schedulerTask, ScheduleIterator iterator) {
		Date time = iterator.next();
		if (time == null) {
			schedulerTask.cancel();
		} else {
			synchronized (schedulerTask.lock) {
				if (schedulerTask.state != SchedulerTask.VIRGIN) {
					throw new IllegalStateException("Task already scheduled or cancelled");
				}
				schedulerTask.state = SchedulerTask.SCHEDULED;
				schedulerTask.timerTask = new SchedulerTimerTask(schedulerTask, iterator);
				timer.schedule(schedulerTask.timerTask, time);
			}
		}
	}

	private void reschedule(SchedulerTask schedulerTask, ScheduleIterator iterator) {
		Date time = iterator.next();
		if (time == null) {
			schedulerTask.cancel();
		} else {
			synchronized (schedulerTask.lock) {
				// If the task was cancelled while it ran, it is not queued again.
				if (schedulerTask.state != SchedulerTask.CANCELLED) {
					schedulerTask.timerTask = new SchedulerTimerTask(schedulerTask, iterator);
					timer.schedule(schedulerTask.timerTask, time);
				}
			}
		}
	}
}
