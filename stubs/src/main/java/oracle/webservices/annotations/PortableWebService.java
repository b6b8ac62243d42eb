// Stand-in for the portable web service annotation (the javax.jws.WebService members the code sets).
package oracle.webservices.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PortableWebService {
  String serviceName() default "";

  String targetNamespace() default "";

  String portName() default "";
}
