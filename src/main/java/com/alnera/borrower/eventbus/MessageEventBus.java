/*
 * Event object wrapping an android.os.Message that is set at construction and read through
 * getMessage; it has no setter.
 */
package com.alnera.borrower.eventbus;

import android.os.Message;

public class MessageEventBus {

	private Message msg;
	
	public MessageEventBus(Message msg){
		this.msg = msg;
	}
	
	public Message getMessage(){return this.msg;}
	
}
