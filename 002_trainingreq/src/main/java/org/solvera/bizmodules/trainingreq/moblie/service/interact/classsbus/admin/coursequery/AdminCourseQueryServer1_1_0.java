/*
 * Serves version 1_1_0 of "findAdminClassCourseBus", the same service code as
 * AdminCourseQueryServer, adding a survey type taken from the queryInstanceSrcCode parameter. The
 * type decides which id of each face course links it to interact items: instanceItemId for the
 * per-course-teacher type, courseInstanceItemId for the per-course type. The collected ids drive
 * the same lookup of in-progress or ended items, and each result takes its teacher name and item
 * name from the matching course. Unlike AdminCourseQueryServer, exceptions are not wrapped and
 * reach the caller unchanged.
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
 * @Description:教师查询课程
 * 项目名称：solvera
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.coursequery.AdminCourseQueryServer1_1_0")
public class AdminCourseQueryServer1_1_0 extends DispatcherAbstractServiceImpl {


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
     * 服务版本号，1.1.0
     * @return
     */
    public String getVersion() {
        return "1_1_0";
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

        // Starts empty so an unknown type or a class without linked items returns an empty list,
        // not null.
        List<InstanceItemBean> instanceItemList = new ArrayList<InstanceItemBean>();
      
            String classId = request.getParameter("queryClassId");   //班级id
            String queryInstanceSrcCode = request.getParameter("queryInstanceSrcCode");   //调研类型
            List<String> interactItemIdList =  new ArrayList<String>();  //获取互动实例项ID
            // A missing or empty type falls back to the per-course-teacher type; this also keeps
            // the string switch below from receiving null, which would throw a
            // NullPointerException.
            if(queryInstanceSrcCode==null||"".equals(queryInstanceSrcCode)){
            queryInstanceSrcCode="instance_class_course_teacher";
            }
            FaceCourseBasicQuery faceCourseBasicQuery  = new FaceCourseBasicQuery();
            TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
            if(PropertyUtil.objectNotEmpty(currentTeacher)){
                faceCourseBasicQuery.setQueryTeacherId(currentTeacher.getTeacherId());
            }
            faceCourseBasicQuery.setQueryClassId(classId);  //班级id
            List<ClassFaceCourseResult> list =  classFaceCourseService.findClassFaceCourseList(faceCourseBasicQuery); //获取以授课列表
            Map<String,ClassFaceCourseResult> map = new HashMap<String,ClassFaceCourseResult>();//开课实例项map
       // Any other type matches no case and leaves the id list empty, so the method returns an
       // empty list; for example, queryInstanceSrcCode "x" yields [].
       switch(queryInstanceSrcCode){
	       	case "instance_class_course_teacher":
	            // Every course is put in the map, even one whose id is empty, while only non-empty
	            // ids are queried; with duplicate ids the later course's entry wins.
	            for (ClassFaceCourseResult bean : list){
	                if(PropertyUtil.objectNotEmpty(bean.getInstanceItemId())){
	                	interactItemIdList.add(bean.getInstanceItemId());
	                }
                	//instanceItemId为互动实例项id
                    map.put(bean.getInstanceItemId(),bean);
	            }
	        break;
	       	case "instance_class_course":
	            // Same collection, but keyed by the course-level item id, so results are later
	            // matched against it through their instanceItemId.
	            for (ClassFaceCourseResult bean : list){
	                if(PropertyUtil.objectNotEmpty(bean.getCourseInstanceItemId())){
	                	interactItemIdList.add(bean.getCourseInstanceItemId());
	                }
                	//courseInstanceItemId为课程互动实例项id
                    map.put(bean.getCourseInstanceItemId(),bean);
	            }
	        break;
	       }
       
        if(!PropertyUtil.objectNotEmpty(interactItemIdList)){
            return instanceItemList;
        }
        //通过班级实例id查询评估实例项
        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        instanceItemQuery.setPageSize(-1);
        instanceItemQuery.setQueryInstanceCode(classId);
        // The chosen type, not a fixed code, is sent as the source code, unlike
        // AdminCourseQueryServer.
        instanceItemQuery.setQueryInstanceSrcCode(queryInstanceSrcCode);
        instanceItemQuery.setQueryInstanceItemIds(interactItemIdList.toArray(new String[]{}));
        instanceItemQuery.setQueryItemState(new Integer[]{
                InteractConstants.INSTANCE_ITEM_STATE_ING,
                InteractConstants.INSTANCE_ITEM_STATE_END
        });
        instanceItemList = instanceItemService.findMobileAdminClassBus(instanceItemQuery);
        // Each item's name is replaced by its course's face course name and its teacher name is
        // copied from the course, both from the map entry for its instanceItemId.
        for (InstanceItemBean bean : instanceItemList){
            bean.setTeacherName(map.get(bean.getInstanceItemId()).getTeacherName());
            bean.setItemName(map.get(bean.getInstanceItemId()).getFaceCourseName());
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
