/*
 * Handles the sendPrivateMsg mobile service: it binds the request parameters into a message
 * record, stamps the sender from the current user and stores the record. Any exception in these
 * steps is logged and turned into a failure result instead of propagating.
 */
package org.solvera.bizmodules.composite.mobile.server.message;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.message.messagerecord.extension.MessageRecordResult;
import org.solvera.components.message.messagerecord.service.IMessageRecordService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.MessageSendServer")
public class MessageSendServer extends DispatcherAbstractServiceImpl {

	Log logger = LogFactory.getLog(MessageSendServer.class);

	@Autowired
	private IMessageRecordService msgRecordService;

	@Override
	public String getServiceCode() {
		return "sendPrivateMsg";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	/**
	 * Returns a ResultMessageBean either way; success is reported only after addMessageRecord
	 * returns without throwing.
	 */
	@Override
	protected Object doProcess(HttpServletRequest request) {

		try{
			MessageRecordResult messageRecord = (MessageRecordResult)HttpServletRequestUtils.paramToObj(request, MessageRecordResult.class);
			CompositeUser currentUser = CurrentRequestUserUtils.getCurrentUser(request);
			// Sender id, name and type are always overwritten from the request's current user, so
			// any sender values carried in the parameters are discarded.
			messageRecord.setSenderId(currentUser.getUserId());
			messageRecord.setSenderName(currentUser.getName());
			messageRecord.setSenderType(currentUser.getUserType());
			msgRecordService.addMessageRecord(messageRecord);
		}catch (Exception e){
			logger.error("删除消息失败",e);
			return new ResultMessageBean(false,"删除失败");
		}
		return new ResultMessageBean(true,"发送成功");
	}
}
