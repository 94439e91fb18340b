/*
 * Serves a web request that lists assessment-type interactions for the logged-in user in the
 * in-progress or ended states. findInstanceByCode forces the type, user and state filters onto the
 * bound query, then branches on the query's instance source code. For the two class-course codes
 * it loads the class's face-to-face courses, limits the lookup to their interaction item ids, and
 * relabels each result with the teacher and course name. Any other code queries with the query as
 * bound. The result list is stored on the query object.
 */
package org.solvera.bizmodules.trainingreq.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.gtclasses.facecourse.bean.ClassFaceCourseResult;
import org.solvera.components.gtclasses.facecourse.bean.FaceCourseBasicQuery;
import org.solvera.components.gtclasses.facecourse.service.IClassFaceCourseService;
import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.bizmodules.trainingreq.web.InteractClassController")
@RequestMapping(value = {"user/interactClass"})
public class InteractClassController {

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.facecourse.service.impl.ClassFaceCourseServiceImpl")
    private IClassFaceCourseService classFaceCourseService;

    /**
     * 查询当前用户可用的互动列表
     */
    @RequestMapping(value = "/classEvaluateList")
    public String findInstanceByCode (InstanceItemQuery instanceItemQuery, Model model, HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        // Any item type sent in the request is overridden here, so only assessment interactions
        // are listed.
        instanceItemQuery.setQueryItemType(InteractConstants.ITEM_ITEM_TYPE_ASSESSMENT);
        //具有评估权限的互动
        IAuthenticatedUser thisUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        instanceItemQuery.setQueryUserId(thisUser.getEntityID());
        instanceItemQuery.setQueryItemState(new Integer[]{InteractConstants.INSTANCE_ITEM_STATE_ING,InteractConstants.INSTANCE_ITEM_STATE_END});
        //查询互动信息
        List<InstanceItemBean> list = new ArrayList<>();
        // Both class-course source codes need the course list, so it is loaded once before the
        // code picks which id map to use. The query's instance code serves as the class id.
        if("instance_class_course_teacher".equals(instanceItemQuery.getQueryInstanceSrcCode()) || "instance_class_course".equals(instanceItemQuery.getQueryInstanceSrcCode())){
            FaceCourseBasicQuery faceCourseBasicQuery = new FaceCourseBasicQuery();
            faceCourseBasicQuery.setQueryClassId(instanceItemQuery.getQueryInstanceCode());
            List<ClassFaceCourseResult> faceCourse = classFaceCourseService.findClassFaceCourseList(faceCourseBasicQuery);
            Map<String,ClassFaceCourseResult> map = new HashMap<>();
            Map<String,ClassFaceCourseResult> classCourse = new HashMap<>();
            // Each course is indexed twice: by its own interaction item id for the teacher source
            // code and by its course interaction item id for the course source code. A later
            // course with the same id replaces an earlier one in that map.
            for(ClassFaceCourseResult bean :faceCourse){
                map.put(bean.getInstanceItemId(),bean);
                classCourse.put(bean.getCourseInstanceItemId(),bean);
            }
            if("instance_class_course_teacher".equals(instanceItemQuery.getQueryInstanceSrcCode())){
                // The keys of the first map restrict the lookup to this class's course items.
                // Example: courses with item ids A and B give an array holding A and B in hash
                // order.
                instanceItemQuery.setQueryInstanceItemIds(map.keySet().toArray(new String[]{}));
                list = instanceItemService.findMobileUserClassBus(instanceItemQuery);

                for(InstanceItemBean bean : list){
                    // Each result is looked up by its own item id in the same map whose keys
                    // filtered the query. The displayed name becomes the course name, and the
                    // teacher comes from that course.
                    bean.setTeacherName(map.get(bean.getInstanceItemId()).getTeacherName());
                    bean.setItemName(map.get(bean.getInstanceItemId()).getFaceCourseName());
                }
            }else if("instance_class_course".equals(instanceItemQuery.getQueryInstanceSrcCode())){
                instanceItemQuery.setQueryInstanceItemIds(classCourse.keySet().toArray(new String[]{}));
                list = instanceItemService.findMobileUserClassBus(instanceItemQuery);
                for(InstanceItemBean bean : list){
                    // This is the same relabelling, but against the map keyed by course
                    // interaction item id, so both fields come from the course whose course item
                    // matched.
                    bean.setTeacherName(classCourse.get(bean.getInstanceItemId()).getTeacherName());
                    bean.setItemName(classCourse.get(bean.getInstanceItemId()).getFaceCourseName());
                }
            }
        }else{
            // Any other source code, including none, skips the course lookup and uses the bound
            // query with the forced filters.
            list = instanceItemService.findMobileUserClassBus(instanceItemQuery);
        }
        // Results travel back on the query object, and the method returns an empty string as its
        // view name.
        instanceItemQuery.setResultList(list);
        return "";
    }

}
