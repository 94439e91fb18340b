/*
 * Creates the leave rows a user submits. The JSON array in leaveStr becomes LeaveResult objects,
 * and each is given the portal user's id, one shared apply date, the requested leave date and
 * state 3. All of them are stored in a single addLeave call. Any exception yields a false message
 * with a fixed text.
 */
package org.solvera.bizmodules.classroom.mobile.server.leave.user.addleave;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.signature.leave.extension.LeaveResult;
import org.solvera.components.signature.leave.service.ILeaveService;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.bizmodules.classroom.mobile.server.leave.user.addleave.UserAddLeaveServer")
public class UserAddLeaveServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier(value = "org.solvera.components.signature.leave.service.impl.LeaveServiceImpl")
	private ILeaveService leaveService;


	@Override
	public String getServiceCode() {
		return "userAddLeave";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		ResultMessageBean message = new ResultMessageBean(true,"新增成功");
		try {
			// leaveDateStr is epoch milliseconds and applies to every submitted row.
			Date leaveDate = new Date(Long.parseLong(request.getParameter("leaveDateStr")));
			// This is taken once, so all rows share one apply date. The review handlers use that
			// date, together with the parent and user id, to find sibling rows.
			Date applyDate = new Date();
			String userId = PortalUserHolder.getCurrentUser(request).getEntityID();
			List<LeaveResult> leave = JSONUtils.strToObjList(request.getParameter("leaveStr"),LeaveResult.class);
			for (LeaveResult bean : leave) {
				bean.setUserId(userId);
				bean.setApplyDate(applyDate);
				bean.setLeaveDate(leaveDate);
				bean.setState(3);
			}
			leaveService.addLeave(leave);
		}catch (Exception e) {
			message = new ResultMessageBean(false,"新增失败");
			e.printStackTrace();
		}
		return message;
	}
}
