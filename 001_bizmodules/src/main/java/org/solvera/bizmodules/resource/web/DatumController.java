/*
 * Serves portal requests under /portal/datum that read material records and their units from the
 * datum services and put them into the Spring Model. playUnit also asks the media service for a
 * play path when a unit has the document type. Each handler returns an empty string as its view
 * name, and none of them uses the injected request object.
 */
package org.solvera.bizmodules.resource.web;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.datum.DatumConstant;
import org.solvera.components.datum.dadum.extension.DatumQuery;
import org.solvera.components.datum.dadum.service.IDatumService;
import org.solvera.components.datum.unit.extension.DatumUnitQuery;
import org.solvera.components.datum.unit.extension.DatumUnitResult;
import org.solvera.components.datum.unit.service.IDatumUnitService;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("org.solvera.bizmodules.resource.web.DatumController")
@RequestMapping(value = "/portal/datum")
public class DatumController {
    @Autowired
    @Qualifier("org.solvera.components.datum.dadum.service.impl.DatumServiceImpl")
    private IDatumService datumService;

    @Autowired
    @Qualifier("org.solvera.components.datum.unit.service.impl.DatumUnitServiceImpl")
    private IDatumUnitService datumUnitService;

    @Resource
    @Qualifier("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
    private IMediaServices mediaServices;

    //查询资料表
    @RequestMapping("/findDatumList")
    public String findDatumList(DatumQuery datumQuery, HttpServletRequest request, Model model){
        //查询当前启用状态下发布的资料
        datumQuery.setQueryPublishState(1);
        // Both state filters are set to 1 before the query runs. This overwrites whatever values
        // request binding placed in these two fields, so a client cannot widen the listing through
        // parameters.
        datumQuery.setQueryActiveState(1);
        model.addAttribute("datumList", datumService.findDatumList(datumQuery));
        return "";
    }

    //进入指定的资料
    @RequestMapping("/findDatum")
    public String findDatum(String datumId, HttpServletRequest request, Model model){
        // datumId is bound from the request parameter of the same name and passed straight to the
        // service. The model receives whatever findDatumById returns for it.
        model.addAttribute("datum", datumService.findDatumById(datumId));
        return "";
    }

    //查看资料下的所有单元
    @RequestMapping("/findDatumUnitList")
    public String findDatumUnitList(DatumUnitQuery datumUnitQuery, HttpServletRequest request, Model model){
        // Unlike findDatumList, no state filter is forced here, so the unit query runs exactly as
        // bound from the request parameters.
        model.addAttribute("datumUnitList",datumUnitService.findDatumUnitList(datumUnitQuery));
        return "";
    }

    @RequestMapping("/playUnit")
    public String playUnit(@RequestParam String unitId, HttpServletRequest request, Model model){
        //查询出单元
        DatumUnitResult datumUnitResult = datumUnitService.findDatumUnitById(unitId);
        // Only units whose type equals DatumConstant.DOC_TYPE get a mediaPlayPath attribute. For
        // any other type, the model holds just the datumUnit entry.
        if(DatumConstant.DOC_TYPE == datumUnitResult.getUnitType()){
            // The play path is resolved from two values stored on the unit itself, its attachment
            // id and its media service code, so both must be set for a document unit.
            String mediaPlayPath = mediaServices.playMedia(datumUnitResult.getAttachmentId(), datumUnitResult.getMediaServiceCode());
            model.addAttribute("mediaPlayPath", mediaPlayPath);
        }
        // The unit is added after the optional play path, so both attributes are available to the
        // view in the document case.
        model.addAttribute("datumUnit",datumUnitResult);
        return "";
    }

}
