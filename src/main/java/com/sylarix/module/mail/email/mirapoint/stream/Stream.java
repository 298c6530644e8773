/*
 * Contract for a blocking text connection. Callers set a read timeout in seconds and read
 * fixed-size or newline-terminated byte chunks. They write strings or bytes, with or without a
 * line ending, then close. All operations report failures as StreamException.
 */
package com.sylarix.module.mail.email.mirapoint.stream;

public interface Stream {
	  public static final int DEFAULT_TIMEOUT = 600;
	  public abstract void set_timeout(int secs) throws StreamException;
	  public abstract byte[] read(int maxbytes) throws StreamException;
	  public abstract byte[] readln(int maxbytes) throws StreamException;
	  public abstract void write(String str) throws StreamException;
	  public abstract void write(byte[] str) throws StreamException;
	  public abstract void writeln(String str) throws StreamException;
	  public abstract void writeln(byte[] str) throws StreamException;
	  public abstract void writeln() throws StreamException;
	  public abstract void close() throws StreamException;
}
