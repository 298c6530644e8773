package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * What the stand-in servers share: a server socket on the loopback address whose connections a daemon
 * thread hands to accepted(socket) until stop() closes it.
 */
abstract class LoopbackServer {

	protected final ServerSocket serverSocket;

	protected LoopbackServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	/** starts accepting connections in a daemon thread of that name */
	protected void listen(String threadName) {
		Thread acceptor = new Thread(threadName) {
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						accepted(serverSocket.accept());
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** called on the acceptor thread for each connection */
	protected abstract void accepted(Socket socket) throws IOException;

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
	}
}
