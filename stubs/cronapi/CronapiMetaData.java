// Stand-in for the cronapi block runtime's annotation; the host application brings the real one.
package cronapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface CronapiMetaData {
  String[] nameTags() default {};
}
