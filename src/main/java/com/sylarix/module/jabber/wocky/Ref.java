/*
 * Integer counter whose methods all synchronize on the instance, so increments, decrements, resets
 * and checks from different threads do not interleave. The value can drop below zero, which
 * lessEqualZero covers and isZero does not.
 */
package com.sylarix.module.jabber.wocky;

public class Ref{
	private int ref = 0;
	public Ref(){
		ref = 0;
	}
	public synchronized void inc(){
		++ref;
	}
	public synchronized void dec(){
		--ref;
	}
	public synchronized void reset0(){
		ref = 0;
	}
	public synchronized void reset1(){
		ref = 1;
	}
	public synchronized boolean isZero(){
		if(ref == 0) return true;
		return false;
	}
	public synchronized boolean lessEqualZero(){
		if(ref <= 0) return true;
		return false;
	}
	public synchronized int intValue(){
		return ref;
	}

	public synchronized String toString(){
		return "" + ref;
	}
}
