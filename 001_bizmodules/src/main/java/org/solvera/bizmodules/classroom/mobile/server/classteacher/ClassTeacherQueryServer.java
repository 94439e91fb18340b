/*
 * Lists the teachers of a class. It binds request parameters into a query, loads all matching
 * teachers unpaged, and drops the extra rows of teachers who also appear as class manager. The
 * filtered list is stored in the query's result list, and the query itself is returned.
 */
package org.solvera.bizmodules.classroom.mobile.server.classteacher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 班级教师查询
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.classteacher.ClassTeacherQueryServer")
public class ClassTeacherQueryServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private IClassTeacherService classTeacherService;

    @Override
    public String getServiceCode() {
        return "queryClassTeacherList";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ClassTeacherQuery query = null;
        try {
            // Any exception from binding parameters is rethrown unchecked, so the request fails
            // instead of running with a null query.
            query = (ClassTeacherQuery) HttpServletRequestUtils.paramToObj(request, ClassTeacherQuery.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Non-empty class id and teacher name values are set again explicitly after binding.
        if (PropertyUtil.objectNotEmpty(request.getParameter("queryClassId"))) {
            query.setQueryClassId(request.getParameter("queryClassId"));
        }
        if (PropertyUtil.objectNotEmpty(request.getParameter("queryTeacherName"))) {
            query.setQueryTeacherName(request.getParameter("queryTeacherName"));
        }

        query.setPageSize(-1);

        List<ClassTeacherBean> list = classTeacherService.findTeacherList(query);

        // The first pass collects the ids of teachers whose isClassManager is 1; a null flag never
        // matches because Integer.equals is used.
        List<String> managerList = new ArrayList<String>();
        for (ClassTeacherBean bean : list) {
            if (Integer.valueOf(1).equals(bean.getIsClassManager())) {
                managerList.add(bean.getTeacherId());
            }
        }
        if (PropertyUtil.objectNotEmpty(managerList)) {
            // The second pass removes, through the iterator to avoid a concurrent modification
            // error, rows of those same teachers whose flag is 2. For example, a teacher listed
            // once with 1 and once with 2 keeps only the row with 1.
            Iterator<ClassTeacherBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ClassTeacherBean next = iterator.next();
                if (managerList.contains(next.getTeacherId()) && Integer.valueOf(2).equals(next.getIsClassManager())) {
                    iterator.remove();
                }
            }
        }

        query.setResultList(list);
        return query;
    }
}
