/*
 * Spring configuration whose component scan registers this package's components, such as
 * FileSystemService.
 */
package briletix.framework.fs;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class FileSystemConfiguration {
}
