// Stand-in for the platform's account service, kept in GT_ACCOUNT.
package org.solvera.components.userinfo.account.service.impl;

import java.util.List;

import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
public class AccountServiceImpl implements IAccountService {

	@Autowired
	private JdbcTemplate jdbc;

	@Override
	public AccountBean findAccountById(String accountId) {
		if (accountId == null) {
			return null;
		}
		List<AccountBean> list = jdbc.query("SELECT ACCOUNT_ID, PASSWORD FROM GT_ACCOUNT WHERE ACCOUNT_ID = ?",
				new BeanPropertyRowMapper<>(AccountBean.class), accountId);
		return list.isEmpty() ? null : list.get(0);
	}
}
