/*
 * Builds the temporary sign-in status of a class for a logged-in workbench user. It loads the sign
 * rule to get its start time, then lists the class's students and the rule's sign records, and
 * sets the total, signed and unsigned counts from the two list sizes. Students with no sign record
 * are matched by user id. Their user details are fetched through a BaseUserQuery bound from the
 * request parameters, which travels back inside the TempSignStudent.
 */
package org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.admin;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.TempSignStudent;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;
import org.solvera.components.signature.signstu.service.ISignatureStuService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserQuery;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.admin.QuerySignStudentServer")
public class QuerySignStudentServer extends DispatcherAbstractServiceImpl{

	@Autowired
	private ISignatureRuleService signatureRuleService;
	@Autowired
	private IClassStuService classStuService;
	@Autowired
	private ISignatureStuService signatureStuService;
	@Autowired
	private IBaseUserService baseUserService;
	@Override
	public String getServiceCode() {
		return "querySignStudentList";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		if(SwbSessionUtils.getAuthUser(request) == null)
		{
			throw new RuntimeException("请先登录系统");
		}
		TempSignStudent temp = new TempSignStudent();
		String ruleId = request.getParameter("ruleId");
		SignatureRuleBean ruleBean = signatureRuleService.findSignatureRuleById(ruleId);
		// The rule is dereferenced directly, so ruleId must name an existing rule.
		temp.setBeignTime(ruleBean.getCreateTime());
		ClassStuQuery query = new ClassStuQuery();
		query.setPageSize(-1);
		query.setQueryClassId(request.getParameter("classId"));
		List<ClassStuBean> stulist = classStuService.findClassStuList(query);
		temp.setTotalCount(stulist.size());
		SignatureStuQuery signatureStuQuery = new SignatureStuQuery();
		signatureStuQuery.setQueryRuleId(ruleId);
		signatureStuQuery.setPageSize(-1);
		List<SignatureStuBean> list = signatureStuService.findSignatureStuList(signatureStuQuery);
		temp.setSignedCount(list.size());
		// The unsigned count is a subtraction of list sizes, not a count from the loop below; for
		// example, 30 students and 12 sign records give 18.
		temp.setNoneSignCount(temp.getTotalCount() - temp.getSignedCount());
		List<String> userIds = new ArrayList<>();
		// Each student is compared against every sign record by user id and stuId, so the cost
		// grows with students times records; any student with a matching record is left out.
		for(ClassStuBean bean : stulist)
		{
			boolean flag = true;
			for(SignatureStuBean stu : list)
			{
				if(bean.getUserId().equals(stu.getStuId()))
				{
					flag = false;
					break;
				}
			}
			if(flag)
			{
				userIds.add(bean.getUserId());
			}
		}
		// When every student has signed, no user lookup runs and userQuery stays unset in the
		// result.
		if(PropertyUtil.objectNotEmpty(userIds))
		{
			BaseUserQuery userQuery = null;
			try {
				// Paging and filter fields come from the same request, while the user ids are
				// replaced with the unsigned set afterwards.
				userQuery = (BaseUserQuery) HttpServletRequestUtils.paramToObj(request,BaseUserQuery.class);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			String[] users = new String[userIds.size()];
			userQuery.setQueryUserIds(userIds.toArray(users));
			List<BaseUserBean> userList = baseUserService.findBaseUserList(userQuery);
			userQuery.setResultList(userList);
			temp.setUserQuery(userQuery);
		}
		return temp;
	}
}
