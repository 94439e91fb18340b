-- Stand-in platform data: enough users, teachers and one class for the README's example.
-- Every password is 123456, stored as its MD5 hex (e10adc3949ba59abbe56e057f20f883e).

-- portal users (students): login accounts student and student2 (LOGIN_WAY 1 = account name)
MERGE INTO GT_ACCOUNT KEY (ACCOUNT_ID) VALUES ('a-student', 'e10adc3949ba59abbe56e057f20f883e');
MERGE INTO GT_ACCOUNT KEY (ACCOUNT_ID) VALUES ('a-student2', 'e10adc3949ba59abbe56e057f20f883e');
MERGE INTO GT_ACCOUNT_LOGIN KEY (ACCOUNT_LOGIN_ID) VALUES ('al-student', 'a-student', 'student', '1');
MERGE INTO GT_ACCOUNT_LOGIN KEY (ACCOUNT_LOGIN_ID) VALUES ('al-student2', 'a-student2', 'student2', '1');
MERGE INTO GT_BASE_USER KEY (USER_ID) VALUES ('u-student', 'a-student', 'Li Lei', '13800000001');
MERGE INTO GT_BASE_USER KEY (USER_ID) VALUES ('u-student2', 'a-student2', 'Han Meimei', '13800000002');

-- workbench users: a teacher, a class manager (a teacher who manages class c-1) and an admin
MERGE INTO GT_SWB_USER (SWB_USER_ID, USER_NAME, SWB_USER_NAME, PASSWORD, MOBILE_PHONE, ROLE_CODE, ID_CODE, SCOPE_CODE) KEY (SWB_USER_ID)
  VALUES ('swb-teacher', 'teacher', 'Wang Fang', 'e10adc3949ba59abbe56e057f20f883e', '13900000001', 'TEACHER', 'teacher', 'org-1');
MERGE INTO GT_SWB_USER (SWB_USER_ID, USER_NAME, SWB_USER_NAME, PASSWORD, MOBILE_PHONE, ROLE_CODE, ID_CODE, SCOPE_CODE) KEY (SWB_USER_ID)
  VALUES ('swb-manager', 'manager', 'Zhao Qiang', 'e10adc3949ba59abbe56e057f20f883e', '13900000002', 'TEACHER', 'classManager', 'org-1');
MERGE INTO GT_SWB_USER (SWB_USER_ID, USER_NAME, SWB_USER_NAME, PASSWORD, MOBILE_PHONE, ROLE_CODE, ID_CODE, SCOPE_CODE) KEY (SWB_USER_ID)
  VALUES ('swb-admin', 'admin', 'Admin', 'e10adc3949ba59abbe56e057f20f883e', '13900000003', 'ADMIN', 'admin', 'org-1');
MERGE INTO GT_ACCOUNT KEY (ACCOUNT_ID) VALUES ('a-student3', 'e10adc3949ba59abbe56e057f20f883e');
MERGE INTO GT_ACCOUNT_LOGIN KEY (ACCOUNT_LOGIN_ID) VALUES ('al-student3', 'a-student3', 'student3', '1');
MERGE INTO GT_BASE_USER KEY (USER_ID) VALUES ('u-student3', 'a-student3', 'Zhang Wei', '13800000003');

-- gtclasses: class c-1 (state 2, in training) with one group led by u-student, its teachers,
-- two face courses and two arrangements today (t-teacher; sign rules sr-1, sr-2)
MERGE INTO GT_CLASS_BASIC_INFO KEY (CLASS_ID) VALUES ('c-1', 'Safety Training Class 1', 2, 'org-1');
MERGE INTO GT_CLASS_STU KEY (CLASS_STU_ID) VALUES ('cs-1', 'c-1', 'u-student', 'Group A', 1);
MERGE INTO GT_CLASS_STU KEY (CLASS_STU_ID) VALUES ('cs-2', 'c-1', 'u-student2', 'Group A', 2);
MERGE INTO GT_CLASS_STU KEY (CLASS_STU_ID) VALUES ('cs-3', 'c-1', 'u-student3', 'Group A', 2);
MERGE INTO GT_CLASS_TEACHER KEY (CLASS_TEACHER_ID) VALUES ('ct-1', 'c-1', 't-teacher', 2);
MERGE INTO GT_CLASS_TEACHER KEY (CLASS_TEACHER_ID) VALUES ('ct-2', 'c-1', 't-manager', 1);
MERGE INTO GT_CLASS_TEACHER KEY (CLASS_TEACHER_ID) VALUES ('ct-3', 'c-1', 't-manager', 2);
MERGE INTO GT_CLASS_FACE_COURSE KEY (FACE_COURSE_ID) VALUES ('fc-1', 'c-1', 'Fire Safety', 't-teacher', NULL, NULL);
MERGE INTO GT_CLASS_FACE_COURSE KEY (FACE_COURSE_ID) VALUES ('fc-2', 'c-1', 'First Aid', 't-teacher', NULL, NULL);
MERGE INTO GT_FACE_COURSE_ARRANGEMENT KEY (CLASS_COURSE_ID)
  VALUES ('fca-1', 'c-1', 'fc-1', 't-teacher', CURRENT_DATE, 'AM', '09:00', '11:30', 'Room 101', 'sr-1');
MERGE INTO GT_FACE_COURSE_ARRANGEMENT KEY (CLASS_COURSE_ID)
  VALUES ('fca-2', 'c-1', 'fc-2', 't-teacher', CURRENT_DATE, 'PM', '14:00', '16:30', 'Room 101', 'sr-2');

-- interact: a running survey (one item, two single-select questions) for the three students, and
-- c-1's class evaluation: a teacher evaluation (ii-ct-*) and a course evaluation (ii-cc-*) item per face course.
MERGE INTO GT_INTERACT_INSTANCE (INSTANCE_ID, INSTANCE_NAME, INSTANCE_CODE, INSTANCE_SRC_CODE, CREATE_USER_ID, CREATE_TIME) KEY (INSTANCE_ID) VALUES
  ('ins-survey', 'Training Needs Survey', 'survey-1', 'instance_question', 'swb-teacher', TIMESTAMP '2024-03-01 09:00:00'),
  ('ins-c1-teacher', 'Class 1 Teacher Evaluation', 'c-1', 'instance_class_course_teacher', 'swb-manager', TIMESTAMP '2024-03-02 09:00:00'),
  ('ins-c1-course', 'Class 1 Course Evaluation', 'c-1', 'instance_class_course', 'swb-manager', TIMESTAMP '2024-03-02 09:00:00');
MERGE INTO GT_INTERACT_INSTANCE_ITEM (INSTANCE_ITEM_ID, INSTANCE_ID, ITEM_NAME, ITEM_TYPE, ITEM_STATE, ORDER_NUM) KEY (INSTANCE_ITEM_ID) VALUES
  ('ii-survey-1', 'ins-survey', 'Training Needs Questionnaire', 'question', 1, 1),
  ('ii-ct-1', 'ins-c1-teacher', 'Fire Safety Teacher Evaluation', 'assessment', 1, 1),
  ('ii-ct-2', 'ins-c1-teacher', 'First Aid Teacher Evaluation', 'assessment', 1, 2),
  ('ii-cc-1', 'ins-c1-course', 'Fire Safety Course Evaluation', 'assessment', 1, 1),
  ('ii-cc-2', 'ins-c1-course', 'First Aid Course Evaluation', 'assessment', 1, 2);
MERGE INTO GT_INTERACT_PERSON (INSTANCE_ID, PERSON_ID, PERSON_NAME) KEY (INSTANCE_ID, PERSON_ID) VALUES
  ('ins-survey', 'u-student', 'Li Lei'), ('ins-survey', 'u-student2', 'Han Meimei'), ('ins-survey', 'u-student3', 'Zhang Wei'),
  ('ins-c1-teacher', 'u-student', 'Li Lei'), ('ins-c1-teacher', 'u-student2', 'Han Meimei'), ('ins-c1-teacher', 'u-student3', 'Zhang Wei'),
  ('ins-c1-course', 'u-student', 'Li Lei'), ('ins-c1-course', 'u-student2', 'Han Meimei'), ('ins-c1-course', 'u-student3', 'Zhang Wei');
MERGE INTO GT_INTERACT_INSTANCE_QUESTION (INSTANCE_QUESTION_ID, INSTANCE_ITEM_ID, QUESTION_NAME, QUESTION_TYPE, QUESTION_GROUP, ORDER_NUM) KEY (INSTANCE_QUESTION_ID) VALUES
  ('iq-1', 'ii-survey-1', 'How useful would a fire drill course be for you?', 1, 'Course content', 1),
  ('iq-2', 'ii-survey-1', 'How satisfied are you with the current training?', 1, NULL, 2),
  ('iq-ct-1', 'ii-ct-1', 'How do you rate the teacher?', 1, NULL, 1),
  ('iq-ct-2', 'ii-ct-2', 'How do you rate the teacher?', 1, NULL, 1),
  ('iq-cc-1', 'ii-cc-1', 'How do you rate the course?', 1, NULL, 1),
  ('iq-cc-2', 'ii-cc-2', 'How do you rate the course?', 1, NULL, 1);
MERGE INTO GT_INTERACT_INSTANCE_OPTION (INSTANCE_OPTION_ID, INSTANCE_QUESTION_ID, OPTION_NAME, ANSWER_SCORE, ORDER_NUM) KEY (INSTANCE_OPTION_ID) VALUES
  ('io-1a', 'iq-1', 'Very useful', 5, 1), ('io-1b', 'iq-1', 'Useful', 3, 2), ('io-1c', 'iq-1', 'Not useful', 1, 3),
  ('io-2a', 'iq-2', 'Satisfied', 5, 1), ('io-2b', 'iq-2', 'Neutral', 3, 2), ('io-2c', 'iq-2', 'Dissatisfied', 1, 3),
  ('io-ct-1a', 'iq-ct-1', 'Good', 5, 1), ('io-ct-1b', 'iq-ct-1', 'Poor', 1, 2),
  ('io-ct-2a', 'iq-ct-2', 'Good', 5, 1), ('io-ct-2b', 'iq-ct-2', 'Poor', 1, 2),
  ('io-cc-1a', 'iq-cc-1', 'Good', 5, 1), ('io-cc-1b', 'iq-cc-1', 'Poor', 1, 2),
  ('io-cc-2a', 'iq-cc-2', 'Good', 5, 1), ('io-cc-2b', 'iq-cc-2', 'Poor', 1, 2);
-- ties c-1's face courses to their evaluation items (the face course rows are the classes seed's)
UPDATE GT_CLASS_FACE_COURSE SET INSTANCE_ITEM_ID = 'ii-ct-1', COURSE_INSTANCE_ITEM_ID = 'ii-cc-1' WHERE FACE_COURSE_ID = 'fc-1';
UPDATE GT_CLASS_FACE_COURSE SET INSTANCE_ITEM_ID = 'ii-ct-2', COURSE_INSTANCE_ITEM_ID = 'ii-cc-2' WHERE FACE_COURSE_ID = 'fc-2';

-- message: notifications (nothing in the project sends them); READ_STATE 0 = unread, VISIBLE 1 = listed
MERGE INTO GT_NOTIFY_RECORD (MES_NOTIFY_ID, NOTIFY_TITLE, NOTIFY_CONTENT, NOTIFY_SENDER_CODE, RECEIVER_ID, READ_STATE, VISIBLE, SEND_TIME) KEY (MES_NOTIFY_ID)
  VALUES ('n-student-1', 'Welcome', 'Welcome to class c-1.', 'notify', 'u-student', 0, 1, TIMESTAMP '2024-09-01 09:00:00');
MERGE INTO GT_NOTIFY_RECORD (MES_NOTIFY_ID, NOTIFY_TITLE, NOTIFY_CONTENT, NOTIFY_SENDER_CODE, RECEIVER_ID, READ_STATE, VISIBLE, SEND_TIME) KEY (MES_NOTIFY_ID)
  VALUES ('n-student-2', 'Course reminder', 'First Aid starts this afternoon in Room 101.', 'notify', 'u-student', 0, 1, TIMESTAMP '2024-09-02 08:00:00');
MERGE INTO GT_NOTIFY_RECORD (MES_NOTIFY_ID, NOTIFY_TITLE, NOTIFY_CONTENT, NOTIFY_SENDER_CODE, RECEIVER_ID, READ_STATE, VISIBLE, SEND_TIME) KEY (MES_NOTIFY_ID)
  VALUES ('n-teacher-1', 'New question', 'A student asked you a question.', 'notify', 'swb-teacher', 0, 1, TIMESTAMP '2024-09-01 10:00:00');
MERGE INTO GT_NOTIFY_RECORD (MES_NOTIFY_ID, NOTIFY_TITLE, NOTIFY_CONTENT, NOTIFY_SENDER_CODE, RECEIVER_ID, READ_STATE, VISIBLE, SEND_TIME) KEY (MES_NOTIFY_ID)
  VALUES ('n-teacher-2', 'Timetable', 'Your lessons for class c-1 are arranged.', 'notify', 'swb-teacher', 0, 1, TIMESTAMP '2024-09-02 10:00:00');
MERGE INTO GT_NOTIFY_RECORD (MES_NOTIFY_ID, NOTIFY_TITLE, NOTIFY_CONTENT, NOTIFY_SENDER_CODE, RECEIVER_ID, READ_STATE, VISIBLE, SEND_TIME) KEY (MES_NOTIFY_ID)
  VALUES ('n-manager-1', 'Leave request', 'A student of class c-1 asked for leave.', 'notify', 'swb-manager', 0, 1, TIMESTAMP '2024-09-01 11:00:00');
MERGE INTO GT_NOTIFY_RECORD (MES_NOTIFY_ID, NOTIFY_TITLE, NOTIFY_CONTENT, NOTIFY_SENDER_CODE, RECEIVER_ID, READ_STATE, VISIBLE, SEND_TIME) KEY (MES_NOTIFY_ID)
  VALUES ('n-manager-2', 'Class report', 'The weekly attendance report of class c-1 is ready.', 'notify', 'swb-manager', 0, 1, TIMESTAMP '2024-09-02 11:00:00');

-- albums, ideas, homework, learning resources, courses and datum (albums/pictures are added through the jobs)
MERGE INTO GT_CLASS_ALBUM KEY (CLASS_ALBUM_ID) VALUES ('alb-1', 'c-1', 'Opening Day', 'swb-manager', TIMESTAMP '2024-09-01 09:00:00');
MERGE INTO GT_CLASS_STU_JOB KEY (CLASS_STU_JOB_ID)
  VALUES ('job-1', 'c-1', 'u-student', 'Fire Safety Essay', 'Check the extinguisher pressure gauge every month.', TIMESTAMP '2024-09-05 20:00:00', 90);
-- library resources: a document shown as swf, a document shown as pictures, a video and a picture set (all converted),
-- plus a document still converting; ORG_FILE_ID / MEDIA_CONFIG_ID name attachments and media services
MERGE INTO GT_RESOURCE_BASIC KEY (RESOURCE_ID) VALUES ('res-doc-swf', 'Fire Safety Handbook', 1, 'att-doc-swf', 'ms-doc-swf', 1);
MERGE INTO GT_RESOURCE_BASIC KEY (RESOURCE_ID) VALUES ('res-doc-pic', 'Evacuation Plan', 1, 'att-doc-pic', 'ms-doc-pic', 1);
MERGE INTO GT_RESOURCE_BASIC KEY (RESOURCE_ID) VALUES ('res-video', 'Extinguisher Drill', 3, 'att-video', 'ms-video', 1);
MERGE INTO GT_RESOURCE_BASIC KEY (RESOURCE_ID) VALUES ('res-pics', 'Site Photos', 6, NULL, 'ms-doc-pic', 1);
MERGE INTO GT_RESOURCE_BASIC KEY (RESOURCE_ID) VALUES ('res-doc-new', 'First Aid Notes', 1, 'att-doc-new', 'ms-doc-swf', 0);
MERGE INTO GT_CLASS_LEARN_RESOURCE KEY (RESOURCE_ID) VALUES ('res-doc-swf', 'c-1', TIMESTAMP '2024-09-01 10:00:00');
MERGE INTO GT_CLASS_LEARN_RESOURCE KEY (RESOURCE_ID) VALUES ('res-doc-pic', 'c-1', TIMESTAMP '2024-09-01 10:01:00');
MERGE INTO GT_CLASS_LEARN_RESOURCE KEY (RESOURCE_ID) VALUES ('res-video', 'c-1', TIMESTAMP '2024-09-01 10:02:00');
MERGE INTO GT_CLASS_LEARN_RESOURCE KEY (RESOURCE_ID) VALUES ('res-pics', 'c-1', TIMESTAMP '2024-09-01 10:03:00');
MERGE INTO GT_CLASS_LEARN_RESOURCE KEY (RESOURCE_ID) VALUES ('res-doc-new', 'c-1', TIMESTAMP '2024-09-01 10:04:00');
-- a course with one document unit (courseware type 3)
MERGE INTO GT_COURSE KEY (COURSE_ID) VALUES ('course-1', 'Fire Safety Basics');
MERGE INTO GT_COURSEWARE KEY (COURSEWARE_ID) VALUES ('cw-1', 'Extinguisher Guide', 3, 'att-doc-pic', 'ms-doc-pic');
MERGE INTO GT_COURSE_UNIT KEY (UNIT_ID) VALUES ('unit-1', 'course-1', 'Unit 1: Extinguishers', 'cw-1');
-- datum: datum-1 published and active; datum-2 unpublished; datum-3 inactive. Unit types: 1 document, 2 video
MERGE INTO GT_DATUM KEY (DATUM_ID) VALUES ('datum-1', 'Safety Handbook', 1, 1, TIMESTAMP '2024-09-01 08:00:00');
MERGE INTO GT_DATUM KEY (DATUM_ID) VALUES ('datum-2', 'Draft Rules', 0, 1, TIMESTAMP '2024-09-02 08:00:00');
MERGE INTO GT_DATUM KEY (DATUM_ID) VALUES ('datum-3', 'Old Rules', 1, 0, TIMESTAMP '2024-09-03 08:00:00');
MERGE INTO GT_DATUM_UNIT KEY (DATUM_UNIT_ID) VALUES ('du-1', 'datum-1', 'Chapter 1', 1, 'att-doc-swf', 'ms-doc-swf', 1);
MERGE INTO GT_DATUM_UNIT KEY (DATUM_UNIT_ID) VALUES ('du-2', 'datum-1', 'Drill Video', 2, 'att-video', 'ms-video', 2);

-- gtteachers: the teacher records of the workbench users swb-teacher and swb-manager
MERGE INTO GT_TEACHERS KEY (TEACHER_ID) VALUES ('t-teacher', 'swb-teacher', 'Wang Fang');
MERGE INTO GT_TEACHERS KEY (TEACHER_ID) VALUES ('t-manager', 'swb-manager', 'Zhao Qiang');

-- mediaservices: three media services (pictures, swf documents, video)
MERGE INTO GT_MEDIA_SERVICE KEY (SERVICE_CODE) VALUES ('ms-doc-pic', 1, 2, 'http://media.example.com/doc/');
MERGE INTO GT_MEDIA_SERVICE KEY (SERVICE_CODE) VALUES ('ms-doc-swf', 1, 1, 'http://media.example.com/doc/');
MERGE INTO GT_MEDIA_SERVICE KEY (SERVICE_CODE) VALUES ('ms-video', 2, NULL, 'http://media.example.com/vod/');

-- signature: sign rules sr-1, sr-2 of c-1's arrangements today (sr-1 has no sign-out window), an active
-- temporary sign-in rule sr-temp-1 of c-1 with one sign record (u-student), and attendance rows.
-- ACTIVE_STATE 1 in use, 2 stopped. Attendance SIGN_STATE 1 leave, 2 signed, 3 not signed;
-- SIGN_IN_STATE 1 normal, 2 late; SIGN_OUT_STATE 3 early, 4 normal; LEAVE_STATE 1 on leave.
MERGE INTO GT_SIGNATURE_RULE KEY (RULE_ID) VALUES ('sr-1', 'c-1', 'signature_course', 'classinfo', 1, 1,
  DATEADD(MINUTE, 480, CAST(CURRENT_DATE AS TIMESTAMP)), 'swb-teacher', 'Wang Fang',
  DATEADD(MINUTE, 540, CAST(CURRENT_DATE AS TIMESTAMP)), DATEADD(MINUTE, 570, CAST(CURRENT_DATE AS TIMESTAMP)), NULL, NULL);
MERGE INTO GT_SIGNATURE_RULE KEY (RULE_ID) VALUES ('sr-2', 'c-1', 'signature_course', 'classinfo', 1, 2,
  DATEADD(MINUTE, 480, CAST(CURRENT_DATE AS TIMESTAMP)), 'swb-teacher', 'Wang Fang',
  DATEADD(MINUTE, 840, CAST(CURRENT_DATE AS TIMESTAMP)), DATEADD(MINUTE, 870, CAST(CURRENT_DATE AS TIMESTAMP)),
  DATEADD(MINUTE, 960, CAST(CURRENT_DATE AS TIMESTAMP)), DATEADD(MINUTE, 1005, CAST(CURRENT_DATE AS TIMESTAMP)));
MERGE INTO GT_SIGNATURE_RULE KEY (RULE_ID) VALUES ('sr-temp-1', 'c-1', 'signature_temp', 'classinfo', 1, 0,
  DATEADD(MINUTE, 470, CAST(CURRENT_DATE AS TIMESTAMP)), 'swb-teacher', 'Wang Fang',
  DATEADD(MINUTE, 470, CAST(CURRENT_DATE AS TIMESTAMP)), DATEADD(YEAR, 10, CAST(CURRENT_DATE AS TIMESTAMP)), NULL, NULL);
MERGE INTO GT_SIGNATURE_STU KEY (SIGN_ID) VALUES ('ss-1', 'sr-temp-1', 'u-student', DATEADD(MINUTE, 475, CAST(CURRENT_DATE AS TIMESTAMP)));
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-1-1', 'sr-1', 'u-student', 1, NULL, NULL, 2,
  DATEADD(MINUTE, 545, CAST(CURRENT_DATE AS TIMESTAMP)), NULL);
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-1-2', 'sr-1', 'u-student2', NULL, NULL, NULL, 3, NULL, NULL);
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-1-3', 'sr-1', 'u-student3', NULL, NULL, 1, 1, NULL, NULL);
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-2-1', 'sr-2', 'u-student', 2, NULL, NULL, 2,
  DATEADD(MINUTE, 860, CAST(CURRENT_DATE AS TIMESTAMP)), NULL);
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-2-2', 'sr-2', 'u-student2', 1, 4, NULL, 2,
  DATEADD(MINUTE, 845, CAST(CURRENT_DATE AS TIMESTAMP)), DATEADD(MINUTE, 970, CAST(CURRENT_DATE AS TIMESTAMP)));
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-2-3', 'sr-2', 'u-student3', NULL, NULL, NULL, 3, NULL, NULL);
-- gtattachment: the files of the seeded resources, courseware and datum units (the files need not exist):
-- each document is grouped with what it was converted to; res-pics is a picture set grouped by its resource id
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-doc-swf', 'g-doc-swf', 'fire-safety-handbook.pdf', 'pdf', NULL, 'att-doc-swf/fire-safety-handbook.pdf', 'swb-admin', TIMESTAMP '2024-09-01 09:00:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-doc-swf-out', 'g-doc-swf', 'fire-safety-handbook.swf', 'swf', NULL, 'att-doc-swf-out/fire-safety-handbook.swf', 'swb-admin', TIMESTAMP '2024-09-01 09:05:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-doc-pic', 'g-doc-pic', 'evacuation-plan.pdf', 'pdf', NULL, 'att-doc-pic/evacuation-plan.pdf', 'swb-admin', TIMESTAMP '2024-09-01 09:00:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-doc-pic-1', 'g-doc-pic', 'evacuation-plan-1.png', 'png', NULL, 'att-doc-pic-1/evacuation-plan-1.png', 'swb-admin', TIMESTAMP '2024-09-01 09:05:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-doc-pic-2', 'g-doc-pic', 'evacuation-plan-2.png', 'png', NULL, 'att-doc-pic-2/evacuation-plan-2.png', 'swb-admin', TIMESTAMP '2024-09-01 09:05:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-video', NULL, 'extinguisher-drill.mp4', 'mp4', NULL, 'att-video/extinguisher-drill.mp4', 'swb-admin', TIMESTAMP '2024-09-01 09:00:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-doc-new', 'g-doc-new', 'first-aid-notes.docx', 'docx', NULL, 'att-doc-new/first-aid-notes.docx', 'swb-admin', TIMESTAMP '2024-09-01 09:00:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-res-pics-1', 'res-pics', 'site photo 1.jpg', 'jpg', NULL, 'att-res-pics-1/site photo 1.jpg', 'swb-admin', TIMESTAMP '2024-09-01 09:00:00');
MERGE INTO GT_ATTACHMENT KEY (ATTACHID) VALUES ('att-res-pics-2', 'res-pics', 'site photo 2.jpg', 'jpg', NULL, 'att-res-pics-2/site photo 2.jpg', 'swb-admin', TIMESTAMP '2024-09-01 09:01:00');
-- signature: sr-3, a sign rule of c-1 with no course arrangement (class managers and admins see it, the teacher does not)
MERGE INTO GT_SIGNATURE_RULE KEY (RULE_ID) VALUES ('sr-3', 'c-1', 'signature_meeting', 'classinfo', 1, 1,
  DATEADD(MINUTE, 480, CAST(CURRENT_DATE AS TIMESTAMP)), 'swb-manager', 'Zhao Qiang',
  DATEADD(MINUTE, 1020, CAST(CURRENT_DATE AS TIMESTAMP)), DATEADD(MINUTE, 1050, CAST(CURRENT_DATE AS TIMESTAMP)), NULL, NULL);
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-3-1', 'sr-3', 'u-student', NULL, NULL, NULL, 3, NULL, NULL);
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-3-2', 'sr-3', 'u-student2', NULL, NULL, NULL, 3, NULL, NULL);
MERGE INTO GT_ATTENDANCE_STU KEY (STU_ATTENDANCE_ID) VALUES ('att-3-3', 'sr-3', 'u-student3', NULL, NULL, NULL, 3, NULL, NULL);
-- gtclasses: class c-2 (state 3, in class), taught by t-teacher and not managed by swb-manager, with one sign
-- rule today and no course arrangement (the admin's attendance views show it, the class manager's do not)
MERGE INTO GT_CLASS_BASIC_INFO KEY (CLASS_ID) VALUES ('c-2', 'Safety Training Class 2', 3, 'org-2');
MERGE INTO GT_CLASS_TEACHER KEY (CLASS_TEACHER_ID) VALUES ('ct-c2-1', 'c-2', 't-teacher', 2);
MERGE INTO GT_SIGNATURE_RULE KEY (RULE_ID) VALUES ('sr-c2-1', 'c-2', 'signature_meeting', 'classinfo', 1, 1,
  DATEADD(MINUTE, 480, CAST(CURRENT_DATE AS TIMESTAMP)), 'swb-admin', 'Admin',
  DATEADD(MINUTE, 600, CAST(CURRENT_DATE AS TIMESTAMP)), DATEADD(MINUTE, 630, CAST(CURRENT_DATE AS TIMESTAMP)), NULL, NULL);
-- a video of c-2 only, which students of c-1 may not play
MERGE INTO GT_RESOURCE_BASIC KEY (RESOURCE_ID) VALUES ('res-c2-video', 'Ladder Safety', 3, 'att-video', 'ms-video', 1);
MERGE INTO GT_CLASS_LEARN_RESOURCE KEY (RESOURCE_ID) VALUES ('res-c2-video', 'c-2', TIMESTAMP '2024-09-01 10:05:00');
-- attendance month views for May 2024: sr-c2-2 (c-2, no arrangement, 10 May) only the admin sees; fca-c2-1 of
-- t-teacher in c-2 (12 May, rule sr-c2-3) the teacher and the admin see; the class manager of c-1 sees neither
MERGE INTO GT_SIGNATURE_RULE KEY (RULE_ID) VALUES ('sr-c2-2', 'c-2', 'signature_meeting', 'classinfo', 1, 1,
  TIMESTAMP '2024-05-01 08:00:00', 'swb-admin', 'Admin', TIMESTAMP '2024-05-10 10:00:00', TIMESTAMP '2024-05-10 10:30:00', NULL, NULL);
MERGE INTO GT_SIGNATURE_RULE KEY (RULE_ID) VALUES ('sr-c2-3', 'c-2', 'signature_course', 'classinfo', 1, 1,
  TIMESTAMP '2024-05-01 08:00:00', 'swb-teacher', 'Wang Fang', TIMESTAMP '2024-05-12 08:30:00', TIMESTAMP '2024-05-12 09:00:00', NULL, NULL);
MERGE INTO GT_CLASS_FACE_COURSE KEY (FACE_COURSE_ID) VALUES ('fc-c2-1', 'c-2', 'Fire Drill', 't-teacher', NULL, NULL);
MERGE INTO GT_FACE_COURSE_ARRANGEMENT KEY (CLASS_COURSE_ID)
  VALUES ('fca-c2-1', 'c-2', 'fc-c2-1', 't-teacher', DATE '2024-05-12', 'AM', '09:00', '11:30', 'Room 201', 'sr-c2-3');
