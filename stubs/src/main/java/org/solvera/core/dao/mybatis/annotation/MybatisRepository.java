// Stand-in for the platform's MybatisRepository: marks a MyBatis mapper interface.
package org.solvera.core.dao.mybatis.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MybatisRepository {
	String value() default "";
}
