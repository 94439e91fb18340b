/*
 * Returns the distinct dates in one month on which face-to-face course arrangements exist.
 * doCondition first builds the query from the logged-in caller: a back-office user is narrowed to
 * their teacher record and a portal user to their student ID, while queryType=all clears both
 * filters. doProcess then adds the month range and an optional class filter, and fetches every
 * matching arrangement without paging. It collects their training dates, in the order first seen,
 * into a MobileFaceCourseArrange.
 */
package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.montharrange;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
import org.solvera.components.utils.DateUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title: QueryMonthFaceCourseArrange
 * @Description: 查询指定月份内有面授排课的日期
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.montharrange.QueryMonthFaceCourseArrange")
public class QueryMonthFaceCourseArrange extends DispatcherAbstractServiceImpl {
    static final String QUERY_TYPE_FIXUSER = "user";
    static final String QUERY_TYPE_ALL = "all";
    /**
     * This is the name of the request parameter whose value "all" makes doCondition drop the
     * teacher and student filters.
     */
    static final String QUERY_TYPE_PARAMS = "queryType";
    @Autowired
    private IFaceCourseArrangementService faceCourseArrangementService;
    @Autowired
    private ITeachersService teacherService;
    @Override
    public String getServiceCode() {
        return "queryMonthFaceCourseArrange";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        FaceCourseArrangementQuery query = doCondition(request);
        //查所有
        query.setPageSize(-1);
        String queryMonth = request.getParameter("queryMonth");
        Date queryDate = null;
        // queryMonth is parsed with the pattern yyyy-MM. When it is absent or empty, the month of
        // the current date is used.
        if(queryMonth != null && !"".equals(queryMonth)) {
            queryDate = DateUtils.parseDateFromString(queryMonth,"yyyy-MM");
        }else{
            queryDate = new Date();
        }
        String queryClassId = request.getParameter("queryClassId");
        query.setQueryClassId(queryClassId);
        //查询时间段
        query.setQueryTrainingDateStart(DateUtils.parseDateToMonthMinDate(queryDate));
        query.setQueryTrainingDateEnd(DateUtils.parseDateToMonthMaxDate(queryDate));
        List<FaceCourseArrangementBean> arrangeList = faceCourseArrangementService.findFaceCourseArrangementList(query);
        // The LinkedHashSet drops repeated training-date values and keeps the order the service
        // returned them in. For example, three arrangements with the same training date produce
        // one entry.
        Set<Date> arrangeDateSet = new LinkedHashSet<Date>();
        if(arrangeList != null) {
            for (FaceCourseArrangementBean arrange : arrangeList) {
                arrangeDateSet.add(arrange.getTrainingDate());
            }
        }
        MobileFaceCourseArrange arrange = new MobileFaceCourseArrange();
        arrange.setMonthCourseDates(arrangeDateSet.toArray(new Date[0]));
        return arrange;
    }

    /**
     * 对参数进行处理
     * @param request
     * @return
     */
    FaceCourseArrangementQuery doCondition(HttpServletRequest request) {
        FaceCourseArrangementQuery query = new FaceCourseArrangementQuery();
        //获取后台登录用户
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        //获取前台登录用户
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        // A back-office login takes precedence over a portal login. If that user has no matching
        // teacher record, no person filter is set at all.
        if(authUser != null) {
            TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
            if(currentTeacher != null) {
                query.setQueryTeacherId(currentTeacher.getTeacherId());
            }
        } else if(currentUser == null) {
            // A request with neither login is rejected here, before any query runs.
            throw new RuntimeException("请先登录系统");
        } else{
            query.setQueryStudentId(currentUser.getEntityID());
        }
        String queryTypeParam = request.getParameter(QUERY_TYPE_PARAMS);
        // queryType=all clears the identity filter only after the login check above has run, so
        // anonymous callers are still rejected.
        if(QUERY_TYPE_ALL.equals(queryTypeParam)){
            query.setQueryTeacherId(null);
            query.setQueryStudentId(null);
        }
        return query;
    }
}
