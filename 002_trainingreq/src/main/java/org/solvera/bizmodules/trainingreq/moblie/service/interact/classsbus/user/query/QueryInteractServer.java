/*
 * Handles "findUserClassBus" version 1_0_0 for a logged-in user and lists assessment items in two
 * fixed states for that user. Request parameters are bound first, and then the item type, user id
 * and states are forced on the query. For a queryInstanceSrcCode other than the two class-course
 * codes, the service is queried directly. For those two codes, the class's face courses are loaded
 * first, their ids restrict which items are fetched, and each result's teacher name and item name
 * are overwritten from the matching face course. The two codes differ only in which face-course id
 * keys that match: instanceItemId or courseInstanceItemId.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.user.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.trainingreq.moblie.service.interact.IneractNamingStrategy;
import org.solvera.components.gtclasses.facecourse.bean.ClassFaceCourseResult;
import org.solvera.components.gtclasses.facecourse.bean.FaceCourseBasicQuery;
import org.solvera.components.gtclasses.facecourse.service.IClassFaceCourseService;
import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.user.query.QueryInteractServer")
public class QueryInteractServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.facecourse.service.impl.ClassFaceCourseServiceImpl")
    private IClassFaceCourseService classFaceCourseService;

    @Override
    public String getServiceCode() {
        return "findUserClassBus";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The same session attribute is later cast to IAuthenticatedUser. Checking it before any
        // work ensures that cast has a value to read.
        if (request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME") == null) {
            throw new RuntimeException("请先登录系统");
        }
        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        try{
            instanceItemQuery = (InstanceItemQuery) HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);

            // The fields set below are all assigned after binding, so the client cannot change the
            // item type, user or state filter.
            instanceItemQuery.setQueryItemType(InteractConstants.ITEM_ITEM_TYPE_ASSESSMENT);
            IAuthenticatedUser thisUser=(IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
            // The logged-in user's entity id replaces any queryUserId bound from the request.
            instanceItemQuery.setQueryUserId(thisUser.getEntityID());

            // Both state constants are passed together as one array, replacing any bound state
            // filter.
            instanceItemQuery.setQueryItemState(new Integer[]{InteractConstants.INSTANCE_ITEM_STATE_ING,InteractConstants.INSTANCE_ITEM_STATE_END});

            // Every branch below assigns list, so this empty value is only a starting point.
            List<InstanceItemBean> list = new ArrayList<>();
            // A null source code fails both equals checks because the literals are the receivers.
            // It therefore takes the direct query path without throwing.
            if(!"instance_class_course_teacher".equals(instanceItemQuery.getQueryInstanceSrcCode()) &&
                    !"instance_class_course".equals(instanceItemQuery.getQueryInstanceSrcCode())){

                list = instanceItemService.findMobileUserClassBus(instanceItemQuery);
            }else{
                FaceCourseBasicQuery faceCourseBasicQuery = new FaceCourseBasicQuery();
                // queryInstanceCode is read as the class id whose face courses are loaded.
                faceCourseBasicQuery.setQueryClassId(instanceItemQuery.getQueryInstanceCode());
                List<ClassFaceCourseResult> faceCourse = classFaceCourseService.findClassFaceCourseList(faceCourseBasicQuery);
                // The two maps index the same face courses by different ids. If two face courses
                // share an id, HashMap.put keeps the later one in that map.
                Map<String,ClassFaceCourseResult> map = new HashMap<>();
                Map<String,ClassFaceCourseResult> classCourse = new HashMap<>();
                for(ClassFaceCourseResult bean : faceCourse){
                    map.put(bean.getInstanceItemId(),bean);
                    classCourse.put(bean.getCourseInstanceItemId(),bean);
                }
                if("instance_class_course_teacher".equals(instanceItemQuery.getQueryInstanceSrcCode())){
                    // Only the item ids of this class's face courses are queried. With no face
                    // courses, an empty array is passed.
                    instanceItemQuery.setQueryInstanceItemIds(map.keySet().toArray(new String[0]));
                    list = instanceItemService.findMobileUserClassBus(instanceItemQuery);
                    for(InstanceItemBean bean : list){
                        // Names are taken from the face course keyed by the result's own id. For
                        // example, an item with id X gets the teacher name and course name of the
                        // face course whose instanceItemId is X.
                        bean.setTeacherName(map.get(bean.getInstanceItemId()).getTeacherName());
                        bean.setItemName(map.get(bean.getInstanceItemId()).getFaceCourseName());
                    }
                }else if("instance_class_course".equals(instanceItemQuery.getQueryInstanceSrcCode())){
                    // Same as the teacher branch, but the lookup is keyed by courseInstanceItemId,
                    // so results match the course-level item of each face course.
                    instanceItemQuery.setQueryInstanceItemIds(classCourse.keySet().toArray(new String[0]));
                    list = instanceItemService.findMobileUserClassBus(instanceItemQuery);
                    for(InstanceItemBean bean : list){
                        bean.setTeacherName(classCourse.get(bean.getInstanceItemId()).getTeacherName());
                        bean.setItemName(classCourse.get(bean.getInstanceItemId()).getFaceCourseName());
                    }
                }
            }
            instanceItemQuery.setResultList(list);
        }catch (Exception e){
            // The trace is printed and the cause rethrown wrapped, so the client gets an error
            // rather than a partial list.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return instanceItemQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return IneractNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
