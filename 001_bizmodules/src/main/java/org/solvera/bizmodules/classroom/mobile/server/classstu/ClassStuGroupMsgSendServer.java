/*
 * Sends one text message from a group leader to every member of that leader's group in a class.
 * doProcess checks the two request parameters and loads the group members led by the current user.
 * For each member it gets a one-to-one dialogue through getMsgDialogueId, then stores a message
 * record in that dialogue. The dialogue has to exist first because each record is attached to it
 * by id. Every outcome is returned as a ResultMessageBean that carries a success flag and a
 * message.
 */
package org.solvera.bizmodules.classroom.mobile.server.classstu;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.message.MessageConstant;
import org.solvera.components.message.messagedialogue.MessageDialogueConstant;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueQuery;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueResult;
import org.solvera.components.message.messagedialogue.service.IMessageDialogueService;
import org.solvera.components.message.messagerecord.extension.MessageRecordResult;
import org.solvera.components.message.messagerecord.service.IMessageRecordService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信端发送组内信息
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.classstu.ClassStuGroupMsgSendServer")
public class ClassStuGroupMsgSendServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private IClassStuService classStuService;

    @Autowired
    private IMessageDialogueService msgDialogueService;

    @Autowired
    private IMessageRecordService msgRecordService;

    @Override
    public String getServiceCode() {
        return "sendClassStuGroupMsg";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String queryClassId = request.getParameter("queryClassId");
        String content = request.getParameter("content");
        // Both parameters are required; a missing or empty value ends the request with a failed
        // result before any lookup or write happens.
        if (queryClassId == null || "".equals(queryClassId)) {
            return new ResultMessageBean(false, "queryClassId参数不能为空");
        }
        if (content == null || "".equals(content)) {
            return new ResultMessageBean(false, "content参数不能为空");
        }

        CompositeUser currentUser = CurrentRequestUserUtils.getCurrentUser(request);

        ClassStuQuery classStuQuery = new ClassStuQuery();
        classStuQuery.setQueryClassId(queryClassId);
        // Only students whose group leader is the current user are selected, so a user who leads
        // no group in this class gets the no-members result.
        classStuQuery.setQueryGroupLeader(currentUser.getUserId());
        // Page size -1 asks for the whole list at once, so no member is skipped.
        classStuQuery.setPageSize(-1);
        classStuQuery.setQueryGroupMemberList(1);
        List<ClassStuBean> clsStuList = classStuService.findClassStuList(classStuQuery);
        if (clsStuList == null || clsStuList.size() == 0) {
            return new ResultMessageBean(false, "组内没有组员");
        }

        // Each member gets a separate dialogue and a separate record with the same content; with
        // three members, three records are added.
        for (ClassStuBean clsStu : clsStuList) {
            String msgDialogueId = getMsgDialogueId(currentUser.getUserId(), clsStu.getUserId());

            // 插入消息记录
            MessageRecordResult messageRecord = new MessageRecordResult();
            messageRecord.setDialogueId(msgDialogueId);
            messageRecord.setContent(content);
            messageRecord.setSenderId(currentUser.getUserId());
            messageRecord.setSenderName(currentUser.getName());
            messageRecord.setSenderType(currentUser.getUserType());

            msgRecordService.addMessageRecord(messageRecord);
        }

        return new ResultMessageBean(true, "发送成功");
    }

    /**
     * Returns the id of the dialogue between sender and receiver, reusing the first match when one
     * exists and creating one otherwise. A reused dialogue has both show flags set to
     * PARTICIPANT_SHOW_YES and is saved, so it appears again for both sides.
     */
    private String getMsgDialogueId(String sender, String receiver) {
        MessageDialogueQuery msgDialogueQuery = new MessageDialogueQuery();
        msgDialogueQuery.setQueryIgnoreSort(1);
        msgDialogueQuery.setQueryIngoreOne(sender);
        msgDialogueQuery.setQueryIngoreTwo(receiver);

        List<MessageDialogueResult> list = msgDialogueService.findMessageDialogueList(msgDialogueQuery);
        String msgDialogueId = "";
        if (list != null && list.size() != 0) {
            MessageDialogueResult msgDialogue = list.get(0);
            msgDialogue.setParticipantOneShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
            msgDialogue.setParticipantTwoShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
            msgDialogueService.updateMessageDialogue(msgDialogue);
            msgDialogueId = msgDialogue.getDialogueId();
        } else {
            MessageDialogueResult messageDialogue = new MessageDialogueResult();
            messageDialogue.setParticipantOne(sender);
            messageDialogue.setParticipantOneShow(MessageConstant.ACTIVE_STATE_C);
            messageDialogue.setParticipantOneType(MessageDialogueConstant.PARTICIPANT_TYPE_USER);

            messageDialogue.setParticipantTwo(receiver);
            messageDialogue.setParticipantTwoShow(MessageConstant.ACTIVE_STATE_C);
            messageDialogue.setParticipantTwoType(MessageDialogueConstant.PARTICIPANT_TYPE_USER);
            msgDialogueService.addMessageDialogue(messageDialogue);
            // The id is read back from the object after addMessageDialogue, so it is whatever that
            // call leaves on the object.
            msgDialogueId = messageDialogue.getDialogueId();
        }

        return msgDialogueId;
    }
}
