/*
 * Sets a new password on the signed-in user's account. The session user id picks the account and
 * the password request parameter supplies the new value, and both must be non-empty. The user is
 * loaded by id, its password field is set, and the user service saves it, returning an empty
 * string on success.
 */
package org.solvera.bizmodules.classroom.mobile.server.securityworkbench;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.securityworkbench.SwbUserUpdatePasswordServer")
public class SwbUserUpdatePasswordServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private ISwbUserService swbUserService;

    @Override
    public String getServiceCode() {
        return "updateSwbUserPassword";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
        if (currentUser == null) {
            throw new RuntimeException("请先登录系统");
        } else {
            String swbUserId = currentUser.getSwbUserId();
            // Only the current user's own account can change here, since no user id is read from
            // the request.
            if (PropertyUtil.objectNotEmpty(swbUserId) && PropertyUtil.objectNotEmpty(request.getParameter("password"))) {

                SwbUserEntity swbUser = swbUserService.findSwbUserById(swbUserId);

                String password = request.getParameter("password");
                // The value is set as received, and this method applies no hashing or format check
                // to it.
                swbUser.setPassword(password);

                try {
                    swbUserService.updateSwbUser(swbUser);
                } catch (CustomSwbUserException e) {
                    e.printStackTrace();
                    // The checked service exception is rethrown unchecked with its message and
                    // cause, after its stack trace is printed.
                    throw new RuntimeException(e.getMessage(), e);
                }

                // An empty string signals success to the caller.
                return "";
            } else {
                throw new RuntimeException("swbUserId or password is null!!!");
            }
        }
    }
}
