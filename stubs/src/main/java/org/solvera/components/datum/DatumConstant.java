// Stand-in for the platform's DatumConstant: datum unit types.
package org.solvera.components.datum;

public class DatumConstant {

	/** A document unit, played through the media service. */
	public static final int DOC_TYPE = 1;
}
