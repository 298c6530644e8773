/*
 * Implements Stream over a plain TCP socket. A constructor stores the timeout, then opens the
 * socket and wraps its streams in a PrintWriter for text output and a BufferedReader for input.
 * Reads pull one character at a time from the reader. Text writes go through the writer, while
 * byte writes go straight to the socket's output stream after the writer is flushed. The timeout
 * field and the connected flag let set_timeout run before or after connecting, and every I/O
 * failure is rethrown as StreamException with the underlying message.
 */
package com.sylarix.module.mail.email.mirapoint.stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class TCPStream implements Stream {
	  private boolean connected = false;
	  private Socket skt;
	  private PrintWriter maOut;
	  private BufferedReader maIn;
	  /**
	   * Held in seconds and multiplied by 1000 to give the socket's millisecond read timeout.
	   */
	  private int timeout = TCPStream.DEFAULT_TIMEOUT;

	  public TCPStream(String host, int portno) throws StreamException {
	    // Runs while connected is still false, so it only checks and stores the value; connect
	    // applies it to the socket afterwards.
	    set_timeout(TCPStream.DEFAULT_TIMEOUT);
	    connect(host, portno);
	  }

	  public TCPStream(String host, int portno, int timeout)
	      throws StreamException {
	    set_timeout(timeout);
	    connect(host, portno);
	  }

	  private void connect(String host, int portno) throws StreamException {
	    try {
	      skt = new Socket(host, portno);
	      // A read that waits longer than this raises InterruptedIOException, which read and
	      // readln report as "Timeout".
	      skt.setSoTimeout(timeout * 1000);
	      connected = true;
	    }
	    catch (UnknownHostException e) {
	      throw new StreamException(e.getMessage());
	    }
	    catch (SecurityException e) {
	      throw new StreamException(e.getMessage());
	    }
	    catch (SocketException e) {
	      throw new StreamException(e.getMessage());
	    }
	    catch (java.io.IOException e) {
	      throw new StreamException(e.getMessage());
	    }
	    try {
	      // Autoflush here only acts on println, so write(String) flushes by hand.
	      maOut = new PrintWriter(skt.getOutputStream(), true);
	    }
	    catch (java.io.IOException e) {
	      throw new StreamException(e.getMessage());
	    }
	    try {
	      maIn = new BufferedReader(new InputStreamReader(skt.getInputStream()));
	    }
	    catch (java.io.IOException e) {
	      throw new StreamException(e.getMessage());
	    }
	  }

	  public void close() throws StreamException {
	    try {
	      maIn.close();
	      maOut.close();
	      skt.close();
	    }
	    catch (java.io.IOException e) {
	      throw new StreamException(e.getMessage());
	    }
	  }

	  /**
	   * Blocks until exactly maxbytes characters have arrived and casts each to a byte. End of
	   * stream before that throws "EOF on Input Stream" and drops the partial data.
	   */
	  public byte[] read(int maxbytes) throws StreamException {
	    int i;
	    byte[] retval = new byte[maxbytes];
	    try {
	      for (i = 0; i < maxbytes; i++) {
	        int ch = maIn.read();
	        if (ch == -1)
	          throw new StreamException("EOF on Input Stream");
	        retval[i] = (byte) ch;
	      }
	    }
	    catch (java.io.InterruptedIOException e) {
	      // Read timeouts surface as InterruptedIOException, a subclass of IOException, so this
	      // handler has to come before the general one.
	      throw new StreamException("Timeout");
	    }
	    catch (java.io.IOException e) {
	      throw new StreamException(e.getMessage());
	    }
	    return retval;
	  }

	  /**
	   * Stops at the first '\n' and returns a copy trimmed to end with it. With maxbytes 10 and
	   * input "OK\r\n", the result is 4 bytes. If maxbytes characters arrive with no newline, the
	   * full buffer comes back unterminated.
	   */
	  public byte[] readln(int maxbytes) throws StreamException {
	    int i;
	    byte[] retval = new byte[maxbytes];
	    try {
	      for (i = 0; i < maxbytes; i++) {
	        int ch = maIn.read();
	        if (ch == -1)
	          throw new StreamException("EOF on Input Stream");
	        retval[i] = (byte) ch;
	        if (ch == '\n') {
	          byte[] newr = new byte[i + 1];
	          System.arraycopy(retval, 0, newr, 0, i + 1);
	          return newr;
	        }
	      }
	    }
	    catch (java.io.InterruptedIOException e) {
	      throw new StreamException("Timeout");
	    }
	    catch (java.io.IOException e) {
	      throw new StreamException(e.getMessage());
	    }
	    return retval;
	  }

	  /**
	   * Accepts 5 to 1440 seconds inclusive. A value out of range throws and leaves the stored
	   * timeout unchanged. Once connected, a new value is also pushed to the socket.
	   */
	  public void set_timeout(int secs) throws StreamException {
	    try {
	      if (secs < 5)
	        throw new StreamException("Timeout out of range");
	      if (secs > 24 * 60)
	        throw new StreamException("Timeout out of range");
	      this.timeout = secs;
	      if (connected)
	        skt.setSoTimeout(timeout * 1000);
	    }
	    catch (java.net.SocketException e) {
	      throw new StreamException(e.getMessage());
	    }
	  }

	  public void write(byte[] data) throws StreamException {
	    // Flushes text still buffered in the PrintWriter so it reaches the socket before these
	    // bytes.
	    maOut.flush();
	    try {
	      java.io.OutputStream os = skt.getOutputStream();
	      os.write(data);
	      os.flush();
	    }
	    catch (java.io.IOException e) {
	      throw new StreamException(e.getMessage());
	    }
	  }

	  public void write(String str) throws StreamException {
	    maOut.write(str);
	    maOut.flush();
	  }

	  public void writeln() throws StreamException {
	    // Sends CR LF explicitly rather than the platform line separator.
	    write("\r\n");
	  }

	  public void writeln(byte[] data) throws StreamException {
	    write(data);
	    writeln();
	  }

	  public void writeln(String str) throws StreamException {
	    write(str);
	    writeln();
	  }

}
