/*
 * Web endpoint under /user/faceCourse that lists face-to-face course entries: the query is bound
 * from request parameters and passed unchanged to the course service, with no user filtering
 * applied here.
 */
package org.solvera.bizmodules.classroom.web;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.facecourse.bean.FaceCourseBasicQuery;
import org.solvera.components.gtclasses.facecourse.service.IClassFaceCourseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.bizmodules.classroom.web.FaceCourseController")
@RequestMapping("/user/faceCourse")
public class FaceCourseController {
	
	@Autowired
	private IClassFaceCourseService classFaceCourseService;
	
	@RequestMapping("/faceCourseList")
	public String faceCourseList(
			FaceCourseBasicQuery query,
			HttpServletRequest request, 
			Model model) throws Exception{
		// The request and current user are not consulted, so the query's own fields decide the
		// result.
		model.addAttribute("faceCourseList",classFaceCourseService.findClassFaceCourseList(query));
		return "";
	}
	
}
