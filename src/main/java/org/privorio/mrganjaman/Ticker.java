package org.privorio.mrganjaman;

public class Ticker {
	
	/**
	 * Milliseconds from a monotonic clock, unaffected by wall-clock changes.
	 */
	public static long getTime() {
		return System.nanoTime() / 1000000L;
	}
	
	private int rate;
	
	private long lastTickTime;
	
	public Ticker(int rate) {
		this.rate = rate;
		
		this.lastTickTime = getTime();
	}

	public void reset() {
		this.lastTickTime = getTime();
	}
	
	/**
	 * Backdates the last tick by one period so the next getTicks() returns at least 1.
	 */
	public void forward() {
		this.lastTickTime = getTime() - this.rate;
	}
	
	/**
	 * A time in the future (negative elapsed) counts as passed.
	 */
	public static boolean hasPassed(long time, long delay) {
		long elapsed = getTime() - time;
		return elapsed < 0 || elapsed > delay;
	}
	/**
	 * A time in the future also counts as not passed, so both checks return true then.
	 */
	public static boolean hasNotPassed(long time, long delay) {
		long elapsed = getTime() - time;
		return elapsed < 0 || elapsed < delay;
	}
	
	/**
	 * Returns whole periods elapsed and keeps the remainder; with rate 100 and 250 ms elapsed it
	 * returns 2 and moves lastTickTime on by 200. Exactly one period elapsed gives 1. A rate of 0
	 * or less is not handled.
	 */
	public int getTicks() {
		long time = getTime();
		int delta = 0;
		if (time - this.lastTickTime >= this.rate) {
			delta = (int) ((time - this.lastTickTime) / this.rate);
			
			this.lastTickTime += (long) this.rate * delta;
			
			return delta;
		} else {
			return 0;
		}
	}
}
