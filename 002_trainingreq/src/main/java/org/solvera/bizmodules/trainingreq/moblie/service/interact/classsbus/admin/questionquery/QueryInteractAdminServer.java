/*
 * Handles the "findInteractAdminlist" request at version 1_5_0. It binds request parameters onto
 * an InstanceItemQuery, asks the instance item service for the mobile item list, and returns that
 * same query object with the list attached as its result. Unlike the 1_6_0 handler with the same
 * service code, it does no login check and no item-type or creator filtering.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.questionquery;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.trainingreq.moblie.service.interact.IneractNamingStrategy;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.query.QueryInteractAdminServer")
public class QueryInteractAdminServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Override
    public String getServiceCode() {
        // The 1_6_0 class returns this same code, and the two differ only in getVersion.
        return "findInteractAdminlist";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        try{
            // The bound query replaces the empty one built above and carries every client filter
            // unchanged into findMobileInstanceItemBus; any binding or service failure is rethrown
            // wrapped, so no partial result is returned.
            instanceItemQuery = (InstanceItemQuery) HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);
            instanceItemQuery.setResultList(instanceItemService.findMobileInstanceItemBus(instanceItemQuery));
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        // The query itself is the response, so the client gets back its own filter fields next to
        // the result list.
        return instanceItemQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return IneractNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
