// Stand-in for the platform's IClassStuJobService: students' class homework.
package org.solvera.components.gtclasses.classstujob.service;

import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;

public interface IClassStuJobService {

	ClassStuJobBean findClassStuJobById(String classStuJobId);
}
