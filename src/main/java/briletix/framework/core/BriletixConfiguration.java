/*
 * Keeps the Spring context in a static field so that code outside Spring can look up beans;
 * getBean only works after Spring has called setApplicationContext.
 */
package briletix.framework.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BriletixConfiguration implements ApplicationContextAware {

  private static ApplicationContext applicationContext;

  @Override
  public void setApplicationContext(ApplicationContext context) {
    applicationContext = context;
  }

  public static <T> T getBean(Class<T> type) {
    return applicationContext.getBean(type);
  }

}
