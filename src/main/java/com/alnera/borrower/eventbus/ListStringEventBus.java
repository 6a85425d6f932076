package com.alnera.borrower.eventbus;

/**
 * The text typed into the list row at position, and its length.
 */
public class ListStringEventBus {

	private int position;
	private String string;
	private int length;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
