/*
 * Event object holding a Boolean flag, which stays null until setSuc is called.
 */
package com.alnera.borrower.eventbus;

public class BooleanEventBus {
	
	private Boolean suc;

	public Boolean getSuc() {
		return suc;
	}

	public void setSuc(Boolean suc) {
		this.suc = suc;
	}
}
