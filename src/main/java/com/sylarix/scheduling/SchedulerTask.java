/*
 * Base class for scheduled jobs. lock guards timerTask and state, so cancel, cancel1 and
 * scheduledExecutionTime see them consistently. Subclasses supply run; the timerTask that drives
 * them is set by other code.
 */
package com.sylarix.scheduling;

import com.sylarix.service.util.DataBaseUtils;

import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public abstract class SchedulerTask implements Runnable {
	final Object lock = new Object();
	int state=VIRGIN;
	static final int VIRGIN = 0;
	static final int SCHEDULED = 1;
	static final int CANCELLED = 2;
  static final int ABORT = 3;
	/**
	 * This object holds a reference to the sister <code>TimerTask</code>
	 * object posted to be run by a timer to which this task is schedulerd.
	 */
	TimerTask timerTask;
	private String serviceId = "";


	/**
	 * Creates a new <code>SchedulerTask</code> object.
	 */
	protected SchedulerTask() {
	}
	

	public abstract void run();

	/**
	 * Cancels the timer task and, when a service id is set, writes num -1 to that stored schedule.
	 * It returns true only if the state was SCHEDULED, and always leaves it CANCELLED.
	 */
	public boolean cancel() {
		synchronized (lock) {
			if (timerTask != null) {
				timerTask.cancel();
                if (!StringUtils.equals(serviceId,"")){
                    Schedule schedule = DataBaseUtils.selectSchedule(serviceId);
                    schedule.setNum( -1);
                    DataBaseUtils.update(schedule, 0);
                }

			}
			boolean result = (state == SCHEDULED);
			state = CANCELLED;
			return result;
		}
	}

    /**
     * Same as cancel, but with no database write.
     */
    public boolean cancel1() {
          synchronized (lock) {
              if (timerTask != null) {
                  timerTask.cancel();
              }
              boolean result = (state == SCHEDULED);
              state = CANCELLED;
              return result;
          }
      }


	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String string) {
		serviceId = string;
	}

	/**
	 * Returns 0 while no timer task is attached.
	 */
	public long scheduledExecutionTime() {
		synchronized (lock) {
			return timerTask == null ? 0 : timerTask.scheduledExecutionTime();
		}
	}
}
