// Stand-in for the platform's ISignatureStuService.
package org.solvera.components.signature.signstu.service;

import java.util.List;

import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;

public interface ISignatureStuService {

	List<SignatureStuBean> findSignatureStuList(SignatureStuQuery query);
}
