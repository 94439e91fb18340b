package org.solvera.bizmodules.composite.web;

/**
 * Logger category of the notify pages; TeacherAnswerController logs under it.
 */
public class NotifyController {
}
