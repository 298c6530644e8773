package com.sylarix.util.cache;

public abstract class TimerTask implements Runnable {
	private boolean _scheduled = false;
	private boolean _cancelled = false;
	private long _scheduledExecutionTime = 0;
	private long _delay = 0;
	private long _period = 0;
	private boolean _fixedDelay = false;

	protected TimerTask() {
	}

	public boolean cancel() {
		if (_cancelled) {
			return false;
		} else {
			_cancelled = true;

			if (_scheduled == false) {
				return false;
			} else {
				// Only a pending run counts; reschedule sets zero for one-shot tasks.
				if (_scheduledExecutionTime != 0) {
					return true;
				}
			}

			return false;
		}
	}

	public abstract void run();

	public long scheduledExecutionTime() {
		return _scheduledExecutionTime;
	}

	/**
	 * @return Returns the cancelled.
	 */
	protected final boolean isCancelled() {
		return this._cancelled;
	}

	/**
	 * Allows subclasses to schedule TimerTask execution. Subclasses should ONLY
	 * invoke this method once during their lifetime.
	 * 
	 * @param delay
	 *            The initial delay in milliseconds.
	 * @param period
	 *            The delay between successive invocations of run in
	 *            milliseconds.
	 * @param fixedDelay
	 *            Whether fixed-delay execution is to be used.
	 */
	protected final void schedule(final long delay, final long period,
			final boolean fixedDelay) {
		if (delay < 0 || period < 0) {
			throw new IllegalArgumentException();
		}

		// A task can be scheduled only once; cancelling does not reset this.
		if (_scheduled) {
			throw new IllegalStateException();
		}

		_scheduled = true;
		_delay = delay;
		_period = period;
		this._fixedDelay = fixedDelay;
		_scheduledExecutionTime = System.currentTimeMillis() + _delay;
	}

	protected final void reschedule() {
		if (_period == 0) {
			// Period zero means run once; a zero time marks nothing pending.
			_scheduledExecutionTime = 0;
		} else {
			if (_fixedDelay) {
				_scheduledExecutionTime = System.currentTimeMillis() + _period;
			} else {
				final long now = System.currentTimeMillis();
				final long delta = now - _scheduledExecutionTime;
				// Fixed-rate: subtracting the lateness equals old time plus period; scheduled
				// 1000, now 1030, period 500 gives 1500.
				_scheduledExecutionTime = now + _period - delta;
			}
		}
	}
}
