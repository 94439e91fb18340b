/*
 * Answers the mobile service code queryDocCourse with a unit title, a course name and a media
 * player for a document courseware. The unit is looked up by unitId, and its entity id leads to
 * the courseware. Only a document courseware with an original file id gets a player from the media
 * service. The course name comes from a separate lookup by courseId. The result is a map with
 * three fixed keys: unitName, courseName and mediaPlayer.
 */
package org.solvera.bizmodules.classroom.mobile.server.adminclass;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.mediaservices.MediaPlayer;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.adminclass.DocCourseQueryServer")
public class DocCourseQueryServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
    private IUnitService unitService;
    @Resource
    @Qualifier("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
    private ICoursewareService coursewareService;
    @Resource
    @Qualifier("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
    private IMediaServices mediaServices;
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
    private ICourseService courseService;

    @Override
    public String getServiceCode() {
        return "queryDocCourse";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String unitId = request.getParameter("unitId");
        String courseId = request.getParameter("courseId");
        // Starts with an empty player and empty names, so the map carries all three keys even when
        // a lookup is skipped.
        MediaPlayer mediaPlayer = new MediaPlayer();
        String unitName = "";
        String courseName = "";
        // The unit and courseware lookups run only when both ids are present. If either id is
        // missing, unitName stays empty and the default player is returned.
        if (PropertyUtil.objectNotEmpty(unitId) && PropertyUtil.objectNotEmpty(courseId)) {
            Unit unit = unitService.getUnitById(unitId);
            unitName = unit.getTitle();
            CoursewareBean courseware = coursewareService.findCoursewareById(unit.getEntityId());
            // A player is fetched only when the courseware is of document type and has an original
            // file id. Any other type, such as AICC or SCORM, keeps the empty player.
            if (PropertyUtil.objectNotEmpty(courseware.getOrgFileId()) && CourseConstant.AICC_TYPE != courseware.getCoursewareType() && CourseConstant.SCORM_TYPE != courseware.getCoursewareType() && CourseConstant.DOC_TYPE == courseware.getCoursewareType()) {
                mediaPlayer = mediaServices.getMediaPlayer(courseware.getOrgFileId(), courseware.getMediaServiceCode());
            }
        }
        // The course lookup runs whether or not the ids were supplied. If a course is found its
        // name is used; otherwise courseName stays empty.
        CourseBean courseBean = courseService.getCourseById(courseId);
        if (PropertyUtil.objectNotEmpty(courseBean)) {
            courseName = courseBean.getCourseName();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("unitName", unitName);
        map.put("courseName", courseName);
        map.put("mediaPlayer", mediaPlayer);
        return map;
    }
}
