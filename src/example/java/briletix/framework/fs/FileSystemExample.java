/*
 * Lists a directory three ways through the Spring-managed FileSystemService, then opens each
 * listed file through FileSystemApi and prints its name, content type and byte count. The context
 * is built from both configuration classes so that the service bean can be fetched, and it stays
 * open until every file has been read.
 */
package briletix.framework.fs;

import cronapi.Variable;
import cronapi.VariableFactory;

import briletix.framework.core.BriletixConfiguration;

import java.io.InputStream;
import java.util.List;

import javax.activation.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

// Does the host application's part: fills the Spring context and calls the cronapi block.
public class FileSystemExample {

  public static void main(String[] args) throws Exception {
    try (AnnotationConfigApplicationContext context =
        new AnnotationConfigApplicationContext(BriletixConfiguration.class, FileSystemConfiguration.class)) {
      FileSystemService service = context.getBean(FileSystemService.class);
      VariableFactory factory = VariableFactory.getInstance();
      // The optional second argument names the file system passed to every open call, while
      // args[0], the directory, must always be given.
      Variable fileSystem = factory.newVariable(args.length > 1 ? args[1] : "");
      System.out.println("entries: " + service.list(args[0]).toList());
      List<String> files = service.listFiles(args[0]).toList();
      System.out.println("files: " + files);
      System.out.println("folders: " + service.listDirectories(args[0]).toList());
      for (String path : files) {
        Variable file = FileSystemApi.open(factory.newVariable(path), fileSystem);
        DataSource source = (DataSource) file.getObject();
        try (InputStream in = source.getInputStream()) {
          System.out.println(source.getName() + " " + source.getContentType() + " " + in.readAllBytes().length);
        }
      }
    }
  }

}
