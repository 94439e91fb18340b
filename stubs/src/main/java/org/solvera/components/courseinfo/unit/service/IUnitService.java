// Stand-in for the platform's IUnitService: course units.
package org.solvera.components.courseinfo.unit.service;

import org.solvera.components.courseinfo.unit.entity.Unit;

public interface IUnitService {

	Unit getUnitById(String unitId);
}
