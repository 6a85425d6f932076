/*
 * Event object carrying an int close flag. The no-argument constructor leaves it at 0, and the
 * setter returns this for chaining.
 */
package com.alnera.borrower.eventbus;

public class CloseEventBus {

	private int closeFlag;

	public CloseEventBus() {
	}

	public CloseEventBus(int closeFlag) {
		this.closeFlag = closeFlag;
	}

	public int getCloseFlag() {
		return closeFlag;
	}

	public CloseEventBus setCloseFlag(int closeFlag) {
		this.closeFlag = closeFlag;
		return this;
	}
}
