/*
 * Handles the queryMyMsgDialogueRecord service: it returns the messages of one dialogue for the
 * current user and marks them as received. When no dialogue id is given, the dialogue between the
 * current user and receiverId is found or created first. Access is allowed only when the current
 * user is one of the dialogue's two participants, and every read and state update comes after that
 * check.
 */
package org.solvera.bizmodules.composite.mobile.server.message;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.message.MessageConstant;
import org.solvera.components.message.messagedialogue.MessageDialogueConstant;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueQuery;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueResult;
import org.solvera.components.message.messagedialogue.service.IMessageDialogueService;
import org.solvera.components.message.messagerecord.extension.MessageRecordQuery;
import org.solvera.components.message.messagerecord.extension.MessageRecordResult;
import org.solvera.components.message.messagerecord.service.IMessageRecordService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.MyMsgDialogueRecordQueryServer")
public class MyMsgDialogueRecordQueryServer extends DispatcherAbstractServiceImpl{

    Log logger = LogFactory.getLog(MyMsgDialogueRecordQueryServer.class);

    @Autowired
    private IMessageDialogueService msgDialogueService;

    @Autowired
    private IMessageRecordService msgRecordService;

    @Override
    public String getServiceCode() {
        return "queryMyMsgDialogueRecord";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }


    @Override
    protected Object doProcess(HttpServletRequest request) {
        try {
            MessageRecordQuery msgRecordQuery = (MessageRecordQuery) HttpServletRequestUtils.paramToObj(request, MessageRecordQuery.class);
            CompositeUser currentUser = CurrentRequestUserUtils.getCurrentUser(request);
            // With no dialogue id, the client names the other side instead, so receiverId and
            // receiverType both become required.
            if(msgRecordQuery.getQueryDialogueId()==null || "".equals(msgRecordQuery.getQueryDialogueId())){
                String receiverId = request.getParameter("receiverId");
                String receiverType = request.getParameter("receiverType");
                if(receiverId==null || receiverType==null){
                    return new ResultMessageBean(false,"receiverId及receiverType参数不能为空");
                }
                MessageDialogueQuery msgDialogueQuery = new MessageDialogueQuery();
                // Criteria for finding the dialogue between the current user and receiverId, with
                // queryIgnoreSort set to 1.
                msgDialogueQuery.setQueryIgnoreSort(1);
                msgDialogueQuery.setQueryIngoreOne(currentUser.getUserId());
                msgDialogueQuery.setQueryIngoreTwo(receiverId);
                // Self-dialogue flag: 1 when the user writes to themselves, 2 otherwise. For
                // example, a receiverId equal to the caller's own id gives 1.
                if(receiverId.equals(currentUser.getUserId())){
                    msgDialogueQuery.setQuerySelfDialogue(1);
                }else{
                    msgDialogueQuery.setQuerySelfDialogue(2);
                }
                List<MessageDialogueResult> list  = msgDialogueService.findMessageDialogueList(msgDialogueQuery);
                String msgDialogueId="";
                // Only the first match is used. It is made visible again to both participants and
                // marked received before its id is taken.
                if(list!=null && list.size()!=0){
                    MessageDialogueResult msgDialogue = list.get(0);
                    msgDialogue.setParticipantOneShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
                    msgDialogue.setParticipantTwoShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
                    msgDialogue.setLastDialogueState(MessageConstant.RECEIVE_STATE_YES);
                    msgDialogueService.updateMessageDialogue(msgDialogue);
                    msgDialogueId = msgDialogue.getDialogueId();
                }else{
                    MessageDialogueResult messageDialogue = new MessageDialogueResult();
                    messageDialogue.setParticipantOne(currentUser.getUserId());
                    messageDialogue.setParticipantOneShow(MessageConstant.ACTIVE_STATE_C);
                    messageDialogue.setParticipantOneType(currentUser.getUserType());
                    messageDialogue.setParticipantTwo(receiverId);
                    messageDialogue.setParticipantTwoShow(MessageConstant.ACTIVE_STATE_C);
                    // receiverType must parse as an integer; otherwise NumberFormatException
                    // reaches the catch below and a failure result is returned.
                    messageDialogue.setParticipantTwoType(Integer.parseInt(receiverType));
                    msgDialogueService.addMessageDialogue(messageDialogue);
                    // The id is read from the object after addMessageDialogue returns, so this
                    // relies on the add call having filled it in.
                    msgDialogueId = messageDialogue.getDialogueId();
                }
                msgRecordQuery.setQueryDialogueId(msgDialogueId);
            }
                // Records are sorted newest first by sendTime, replacing whatever sort the
                // parameters set.
                msgRecordQuery.setSortOrder("desc");
                msgRecordQuery.setSortBy("sendTime");
                // The user is resolved again here, and this id is the one used for the participant
                // check and every later call.
                String userId = CurrentRequestUserUtils.getCurrentUser(request).getUserId();
                MessageDialogueResult messageDialogue = msgDialogueService.findMessageDialogueById(msgRecordQuery.getQueryDialogueId());
                // Refuses a dialogue that is not found or that the user is not part of.
                if (messageDialogue == null || !isParticipant(messageDialogue, userId)) {
                    return new ResultMessageBean(false,"查询异常");
                }
                // Records are read only after the participant check, so a client-supplied dialogue
                // id cannot return the messages of a dialogue the user is not part of.
                List<MessageRecordResult> list = msgRecordService.findUserMsgDialogueRecordList(msgRecordQuery, userId);
                msgRecordQuery.setResultList(list);
                // Marks both the dialogue's last state and this user's receiver state for the
                // dialogue's records as received.
                messageDialogue.setLastDialogueState(MessageConstant.RECEIVE_STATE_YES);
                msgDialogueService.updateMessageDialogue(messageDialogue);
                msgRecordService.updateMsgReceiverState(new String[]{msgRecordQuery.getQueryDialogueId()},userId, MessageConstant.RECEIVE_STATE_YES);
                return msgRecordQuery;
        } catch (Exception e) {
            logger.error(e);
            return new ResultMessageBean(false,"查询异常");
        }
    }

    /**
     * True only for a non-null user id equal to participant one or participant two; a null id is
     * never a participant.
     */
    private boolean isParticipant(MessageDialogueResult dialogue, String userId) {
        return userId != null
                && (userId.equals(dialogue.getParticipantOne()) || userId.equals(dialogue.getParticipantTwo()));
    }
}
