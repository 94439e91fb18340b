/*
 * Returns one day's face-to-face course arrangements for the logged-in learner or teacher, grouped
 * by time slot. doCondition first uses the back-office and portal sessions to decide whose
 * arrangements to load. doProcess then narrows the query to one day and an optional class. It
 * loads the current portal user's attendance rows for all found sign rules in a single query and
 * wraps each arrangement in a MobileFaceCourseArrange. The result is a map from the lowercased
 * time slot plus the items suffix to the arrangements in that slot.
 */
package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.MobileFaceCourseArrange;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.utils.DateUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 学员-我的学习
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange.QueryDayFaceCourseArrange")
public class QueryDayFaceCourseArrange extends DispatcherAbstractServiceImpl {

	/**
	 * 按时段分组的列表键后缀
	 */
	final static String LIST_SUFFIX = "items";
	/**
	 * 固定用户值，可能是学员id 或 老师id
	 */
	final static String QUERY_TYPE_FIXUSER = "user";
	/**
	 * 查询全部
	 */
	final static String QUERY_TYPE_ALL = "all";
	/**
	 * 查询类型的参数名
	 */
	final static String QUERY_TYPE_PARAMS = "queryType";

	@Autowired
	private IFaceCourseArrangementService faceCourseArrangementService;
	@Autowired
	private IAttendanceStuService attendanceStuService;

	@Autowired
	private ITeachersService teacherService;

	@Override
	public String getServiceCode() {
		return "queryDayFaceCourseArrange";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		FaceCourseArrangementQuery query = doCondition(request);
		String queryDay = request.getParameter("queryDay");
		Date queryDate = null;
		//根据请求到的排课日期参数，从数据库中查出相应日期的排课信息集合
		if(queryDay != null && !"".equals(queryDay)){
			queryDate = DateUtils.parseDateFromString(queryDay, "yyyy-MM-dd");
		} else {
			queryDate = new Date();
		}
		String queryClassId = request.getParameter("queryClassId");
		query.setQueryClassId(queryClassId);
		query.setQueryTrainingDateStart(DateUtils.parseDateToMinDate(queryDate));
		query.setQueryTrainingDateEnd(DateUtils.parseDateToMaxDate(queryDate));
		List<FaceCourseArrangementBean> arrangeList = faceCourseArrangementService.findFaceCourseArrangementList(query);
		Map<String, List<MobileFaceCourseArrange>> arrangeMap = new HashMap<String, List<MobileFaceCourseArrange>>();
		
		List<AttendanceStuBean> attStuList = null;
		// When there are no arrangements, the map is returned empty rather than null.
		if (arrangeList != null && arrangeList.size() !=0) {
			AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
			// Attendance is looked up only for a portal user; without one, attStuList stays null
			// and each wrapper receives null for both user and attendance.
			if(currentUser != null) {
				List<String> signRuleIds = new ArrayList<String>();
				for (FaceCourseArrangementBean arrange : arrangeList) {
					signRuleIds.add(arrange.getSignRuleId());
				}
				AttendanceStuQuery attendanceStuQuery = new AttendanceStuQuery();
			    attendanceStuQuery.setQueryRuleIds(signRuleIds.toArray(new String[0]));
			    attendanceStuQuery.setQueryStuId(currentUser.getEntityID());
			    attStuList = attendanceStuService.findAttendanceStuList(attendanceStuQuery);				
			}
			
			for (FaceCourseArrangementBean arrange : arrangeList) {
				// Keys combine the lowercased slot with the suffix, so a slot of AM becomes
				// amitems, and slots that differ only in case share a list.
				String mapKey = arrange.getTimeSlot().toLowerCase()+LIST_SUFFIX;
				List<MobileFaceCourseArrange> _list = null;
				if(!arrangeMap.containsKey(mapKey)){
				     _list = new ArrayList<MobileFaceCourseArrange>();
				}else{
					_list = arrangeMap.get(mapKey);
				}
				_list.add(new MobileFaceCourseArrange(arrange,currentUser,attStuList));
				// The put stores a newly created list; for an existing list it writes back the
				// same reference.
				arrangeMap.put(mapKey, _list);
			}
		}
		return arrangeMap;
	}
	
	/**
	 * Builds the unpaged base query from the sessions. A back-office user filters by teacher id
	 * only when a teacher record is found; otherwise no person filter is set. Without a
	 * back-office user, a portal user is required and filters by student id. A queryType of all
	 * then clears both filters.
	 */
	FaceCourseArrangementQuery doCondition(HttpServletRequest request){
		FaceCourseArrangementQuery query = new FaceCourseArrangementQuery();
		// 只是查询不分页的设定
		query.setPageSize(-1);
		//如果是从后台查询
		SwbAuthUser authUser=SwbSessionUtils.getAuthUser(request);
		AuthenticatedUserImpl currentUser=PortalUserHolder.getCurrentUser(request);
		if(authUser!=null){
			TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
			//判断是否是教师
			if(currentTeacher !=null){
				//如果是教师，则查询教师参与的排课
				query.setQueryTeacherId(currentTeacher.getTeacherId());
			}
			
		}else{
			// When neither session is present, the request fails with a RuntimeException asking
			// the user to log in.
			if(currentUser==null){
				throw new RuntimeException("请先登录系统");
			}
			query.setQueryStudentId(currentUser.getEntityID());
		}
		
		
		//queryType不为all时，根据学员或者教师获取，
		//为all时查询全部
		String queryType=request.getParameter(QUERY_TYPE_PARAMS);
		if(QUERY_TYPE_ALL.equals(queryType)){
			//当所有学习/授课安排时，不需要区分登录用户
			query.setQueryTeacherId(null);
			query.setQueryStudentId(null);
			
		}
		return query;
	}

}
