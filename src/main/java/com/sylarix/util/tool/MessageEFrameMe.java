/*
 * Shows debug text like MessageEFrame under its own title: a read-only text area in a scroll pane
 * fills it, and closing it disposes the frame and clears MessageMe.messageEFrame.
 */
package com.sylarix.util.tool;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class MessageEFrameMe extends JFrame {

	JTextArea textArea;

	public MessageEFrameMe() {
		super("工作流_Debug信息");
		// Lets processWindowEvent see window-closing events without any listener.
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
			MessageMe.messageEFrame = null;
		} else {
			super.processWindowEvent(e);
		}
	}
}
