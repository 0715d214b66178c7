/*
 * Defines a checked exception that only carries a detail message.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

public class NoSuchIntertitialException extends Exception {
		
	private static final long serialVersionUID = 1L;

	public NoSuchIntertitialException(String detailMessage) {
	        super(detailMessage);
	    }
	
	
	
}
