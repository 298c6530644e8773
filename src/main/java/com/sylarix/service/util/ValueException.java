/*
 * RemoteException subtype, with or without a message.
 */
package com.sylarix.service.util;

import java.rmi.RemoteException;

public class ValueException extends RemoteException {
	public ValueException() {
	}

	public ValueException(String message) {
		super(message);
	}
}
