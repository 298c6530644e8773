/*
 * Relays a message from another system: it resolves the sender and receiver names to user records
 * through FlowUserDAOImpl, then passes their user ids, the title and the content to JabberHelper,
 * and returns whether sending succeeded.
 */
package com;

import com.sylarix.log.LogHelper;
import com.sylarix.module.jabber.wocky.JabberHelper;
import com.sylarix.module.system.deptuser.dao.FlowUserDAOImpl;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.util.exception.DAOException;

/*
 * This WebService is to receive jabber sent by other systems.
 */
public class JabberWebService {
	private static final LogHelper log = new LogHelper(
			JabberWebService.class);

	// receive jabber data to be sent to target users
	public boolean isReceiveJabber(String senderId, String receiverId,
			String title, String content) {
		FlowUser senderPO = null;
		FlowUser receiverPO = null;

		FlowUserDAOImpl dao = new FlowUserDAOImpl();
		// 根据人员名称
		if (senderId != null && receiverId != null) {
			try {
				// Both lookups are by name, so callers pass user names here; the ids that get sent
				// are the records' userid values.
				senderPO = (FlowUser) dao.getUserByName(senderId);
				receiverPO = (FlowUser) dao.getUserByName(receiverId);
				if (senderPO != null && receiverPO != null) {
					return JabberHelper.webServiceSendMessage(
							senderPO.getUserid(), receiverPO.getUserid(),
							title, content);
				} else {
					log.info("selected user is null！=======senderPO===" + senderPO+ "receiverPO===" + receiverPO);
					return false;
				}
			} catch (DAOException e) {
				log.error(null, e);
			} catch (Exception e) {
				log.error(null, e);
			}
			// Reached only after a caught exception, which has already been logged.
			return false;
		} else {
			return false;
		}
	}

}
