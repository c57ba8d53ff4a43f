/*
 * Annotation with an empty target list, so no declaration accepts it; it is kept in class files.
 */
package app.core.lang;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface NoTargetAnnotation {

}
