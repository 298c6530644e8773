/*
 * Shows debug text in a read-only text area inside a scroll pane that fills the frame; closing it
 * disposes the frame and clears Message.messageEFrame, so Message.appendText opens a fresh one.
 */
package com.sylarix.util.tool;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class MessageEFrame extends JFrame {

	JTextArea textArea;

	public MessageEFrame() {
		super("Debug Message");
		// Needed so that processWindowEvent receives window events without a registered listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		textArea = new JTextArea();
		textArea.setEditable(false);
		JScrollPane jscrollPane = new JScrollPane(textArea);

		Container contentPane = getContentPane();
		contentPane.add(jscrollPane, BorderLayout.CENTER);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
			Message.messageEFrame = null;
		} else {
			super.processWindowEvent(e);
		}
	}

}
