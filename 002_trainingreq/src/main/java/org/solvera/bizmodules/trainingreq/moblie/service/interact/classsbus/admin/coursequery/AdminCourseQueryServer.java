/*
 * Serves the mobile query "findAdminClassCourseBus", version 1_0_0, which lists assessment items
 * for the courses of one class. doProcess checks the login, finds the teacher record for the
 * session user, loads the class's face courses with that teacher id when one is found, collects
 * their interact instance item ids, then fetches in-progress or ended items for those ids under
 * the class instance. Each returned item gets the teacher name of the course it belongs to, looked
 * up through a map keyed by instance item id.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.coursequery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.trainingreq.moblie.service.interact.IneractNamingStrategy;
import org.solvera.components.gtclasses.facecourse.bean.ClassFaceCourseResult;
import org.solvera.components.gtclasses.facecourse.bean.FaceCourseBasicQuery;
import org.solvera.components.gtclasses.facecourse.service.IClassFaceCourseService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 *
 * @Description: 教师查询课程
 * 项目名称：solvera
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.coursequery.AdminCourseQueryServer")
public class AdminCourseQueryServer extends DispatcherAbstractServiceImpl {


    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.facecourse.service.impl.ClassFaceCourseServiceImpl")
    private IClassFaceCourseService classFaceCourseService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teacherService;

    /**
     * 服务编码
     */
    public String getServiceCode() {
        return "findAdminClassCourseBus";
    }

    /**
     * 服务版本号，1.0.0
     * @return
     */
    public String getVersion() {
        return "1_0_0";
    }

    /**
     * 进入业务逻辑方法，执行业务逻辑，返回的业务对象
     *
     * @param request
     * @return
     */
    @Override
    protected Object doProcess(HttpServletRequest request) {

        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        if (!PropertyUtil.objectNotEmpty(authUser)) {
            throw new RuntimeException("请先登录系统");
        }

        // Starts empty so the early return below yields an empty list rather than null.
        List<InstanceItemBean> instanceItemList = new ArrayList<InstanceItemBean>();
        try {
            String classId = request.getParameter("queryClassId");   //班级id
            FaceCourseBasicQuery faceCourseBasicQuery  = new FaceCourseBasicQuery();
            TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
            // If the user has no teacher record, no teacher id is set and the course query carries
            // only the class id.
            if(PropertyUtil.objectNotEmpty(currentTeacher)){
                faceCourseBasicQuery.setQueryTeacherId(currentTeacher.getTeacherId());
            }
            faceCourseBasicQuery.setQueryClassId(classId);  //班级id
            List<ClassFaceCourseResult> list =  classFaceCourseService.findClassFaceCourseList(faceCourseBasicQuery); //获取以授课列表
            List<String> interactItemId =  new ArrayList<String>();  //获取互动实例项ID
            Map<String,ClassFaceCourseResult> map = new HashMap<String,ClassFaceCourseResult>();
            // Only non-empty ids go into the query list, but every course is put in the map, even
            // one with an empty id; if two courses share an id, the later course's entry wins.
            for (ClassFaceCourseResult bean : list){
                if(PropertyUtil.objectNotEmpty(bean.getInstanceItemId())){
                    interactItemId.add(bean.getInstanceItemId());
                }
                //instanceItemId为互动实例项id
                map.put(bean.getInstanceItemId(),bean);
            }
            // When no course has an instance item id, an empty list is returned without calling
            // the interact service.
            if(!PropertyUtil.objectNotEmpty(interactItemId)){
                return instanceItemList;
            }
            //通过班级实例id查询评估实例项
            InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
            // Items are restricted to this class as instance code, the per-course-teacher source
            // code, the collected ids and the two states.
            instanceItemQuery.setPageSize(-1);
            instanceItemQuery.setQueryInstanceCode(classId);
            instanceItemQuery.setQueryInstanceSrcCode("instance_class_course_teacher");
            instanceItemQuery.setQueryInstanceItemIds(interactItemId.toArray(new String[]{}));
            instanceItemQuery.setQueryItemState(new Integer[]{
                    InteractConstants.INSTANCE_ITEM_STATE_ING,
                    InteractConstants.INSTANCE_ITEM_STATE_END
            });
            instanceItemList = instanceItemService.findMobileAdminClassBus(instanceItemQuery);
            // Teacher names come from the course map, matched on each returned item's
            // instanceItemId.
            for (InstanceItemBean bean : instanceItemList){
                bean.setTeacherName(map.get(bean.getInstanceItemId()).getTeacherName());
            }
        } catch (Exception e) {
        	// An exception fails the request.
        	e.printStackTrace();
        	// Wrapping lets doProcess throw without declaring checked exceptions, and the original
        	// is kept as the cause.
        	throw new RuntimeException(e);
        }
        return instanceItemList;
    }

    /**
     * 属性命名策略
     *
     * @return
     */
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return IneractNamingStrategy.getBasicPropertyNamingStrategy();
    }

}
