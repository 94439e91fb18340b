// Stand-in for the platform's IDatumService: study materials.
package org.solvera.components.datum.dadum.service;

import java.util.List;

import org.solvera.components.datum.dadum.extension.DatumQuery;
import org.solvera.components.datum.dadum.extension.DatumResult;

public interface IDatumService {

	List<DatumResult> findDatumList(DatumQuery query);

	DatumResult findDatumById(String datumId);
}
