// Stand-in for the platform's IDatumUnitService: the units of study materials.
package org.solvera.components.datum.unit.service;

import java.util.List;

import org.solvera.components.datum.unit.extension.DatumUnitQuery;
import org.solvera.components.datum.unit.extension.DatumUnitResult;

public interface IDatumUnitService {

	List<DatumUnitResult> findDatumUnitList(DatumUnitQuery query);

	DatumUnitResult findDatumUnitById(String datumUnitId);
}
