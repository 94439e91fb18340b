// Stand-in for the platform's IClassIdeaService: class learning ideas.
package org.solvera.components.gtclasses.classidea.service;

import java.util.List;

import org.solvera.components.gtclasses.classidea.extension.ClassIdeaQuery;
import org.solvera.components.gtclasses.classidea.extension.ClassIdeaResult;

public interface IClassIdeaService {

	/** Stores a new idea and writes its generated id back into the bean. */
	void addClassIdea(ClassIdeaResult classIdea);

	/** Updates the idea's non-null fields. */
	void updateClassIdea(ClassIdeaResult classIdea);

	/** Deletes the ideas and their attached files. */
	void deleteClassIdea(String[] classIdeaIds);

	ClassIdeaResult findClassIdeaById(String classIdeaId);

	List<ClassIdeaResult> findClassIdeaList(ClassIdeaQuery query);
}
