/*
 * Exposes one portal endpoint that looks up a resource's play URL through the resource basic
 * service and hands it to the view as the playUrl model attribute, returning an empty view name.
 */
package org.solvera.bizmodules.resource.web;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping("/portal/resourceManage/")
@Controller("org.solvera.bizmodules.resource.web.ResourceController")
public class ResourceController {
	@Autowired
	@Qualifier("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
	private IResourceBasicService resourceBasicService;
	
	@RequestMapping("/playUrl")
	public String findPlayUrl(String resourceId,Model model,HttpServletRequest request)throws Exception{
		String playUrl=resourceBasicService.findPlayUrl(resourceId);
		model.addAttribute("playUrl", playUrl);
		return "";
	}
}
