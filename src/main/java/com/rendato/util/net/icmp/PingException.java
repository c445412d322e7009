package com.rendato.util.net.icmp;

/**
 * Exception thrown by the PingRequest class
 */
@SuppressWarnings("serial")
public class PingException extends Exception{
	
	/** detailed information */
	private String detail;
	
	/**
	 * contructs PingException with a detailed description
	 * @param detail - detailed description
	 */
	public PingException(String detail){
		// The detail may be null; toString then shows "PingException [null]".
		this.detail = detail;
	}
	
	/**
	 * return string representation of this object
	 * @return String
	 */
	public String toString(){
		// The detail goes only into this string; getMessage() stays null because no message is
		// passed to the Exception constructor.
		return "PingException [" + detail + "]";
	}
	
}
