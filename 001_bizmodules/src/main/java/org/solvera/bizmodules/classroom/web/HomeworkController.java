/*
 * Web endpoint under /user/classHomework that loads one student job record by the id given in the
 * request and exposes it to the view as "stuJob".
 */
package org.solvera.bizmodules.classroom.web;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstujob.service.IClassStuJobService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.bizmodules.classroom.web.HomeworkController")
@RequestMapping("/user/classHomework")
public class HomeworkController {

	/**
	 * The qualifier pins injection to the named implementation bean, which matters if more than
	 * one IClassStuJobService bean exists.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstujob.service.impl.ClassStuJobServiceImpl")
	private IClassStuJobService classStuJobService;

	@RequestMapping("/stuJob")
	public String stuJob(

			String classStuJobId, HttpServletRequest request, Model model)
			throws Exception {
		// No ownership check is made here; any id supplied is looked up.
		model.addAttribute("stuJob",
				classStuJobService.findClassStuJobById(classStuJobId));
		return "";
	}
}
