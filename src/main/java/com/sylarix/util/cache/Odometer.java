/*
 * Decimal counter over a digit array whose last element is least significant; forwardFlip adds one
 * with carries, and getReading returns the same array it mutates.
 */
package com.sylarix.util.cache;

import com.sylarix.log.LogHelper;

class Odometer {
	private LogHelper log = new LogHelper(Odometer.class);

	private int[] milege;
	private boolean[] revolved;

	public Odometer(int size) {
		try {
			if (size < 1) {
				throw new NumberFormatException(
						"Odometer: number of digits must be larger than 0");
			}

			milege = new int[size];
			revolved = new boolean[size];
			for (int i = 0; i < milege.length; i++) {
				milege[i] = 0;
				revolved[i] = false;
			}
		}

		catch (NumberFormatException nfe) {
			log.error(null, nfe);
		}
	}

	public int[] getReading() {
		return milege;
	}

	public int[] forwardFlip() {
		milege[milege.length - 1]++;

		if (milege[milege.length - 1] == 10) {
			revolved[milege.length - 1] = true;
			milege[milege.length - 1] = 0;
		}

		for (int i = milege.length - 1; i >= 0; i--) {
			// Runs right to left, so a carry into digit i-1 is checked on the next step; for
			// example 0,9 becomes 1,0, while the first digit wraps from 9 to 0 with no further
			// carry.
			if (milege[i] == 0 && i > 0 && revolved[i]) {
				milege[i - 1]++;
				revolved[i] = false;
				if (milege[i - 1] == 10) {
					revolved[i - 1] = true;
					milege[i - 1] = 0;
				}
			}
		}
		return milege;
	}
}
