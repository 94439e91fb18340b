// Stand-in for the platform's Unit: a unit of a course, pointing at its content (a courseware).
package org.solvera.components.courseinfo.unit.entity;

public class Unit {

	private String unitId;
	private String courseId;
	private String title;
	/** Id of the unit's content item (a courseware id). */
	private String entityId;

	public String getUnitId() { return unitId; }
	public void setUnitId(String unitId) { this.unitId = unitId; }
	public String getCourseId() { return courseId; }
	public void setCourseId(String courseId) { this.courseId = courseId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getEntityId() { return entityId; }
	public void setEntityId(String entityId) { this.entityId = entityId; }
}
