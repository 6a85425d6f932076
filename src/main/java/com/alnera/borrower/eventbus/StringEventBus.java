/*
 * Event object carrying one string, which is null when built with the no-argument constructor and
 * cannot be changed afterwards.
 */
package com.alnera.borrower.eventbus;

public class StringEventBus {

	private String string;
	
	public StringEventBus(){}
	public StringEventBus(String string){
		this.string = string;
	}
	
	public String getString(){return this.string;}
}
