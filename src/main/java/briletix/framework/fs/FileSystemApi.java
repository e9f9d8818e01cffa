/*
 * Exposes one static open operation to Cronapi callers. It reads the path and file system name
 * from Variable arguments and fetches the FileSystemService bean from BriletixConfiguration. The
 * DataSource that service returns is wrapped in a new Variable.
 */
package briletix.framework.fs;

import cronapi.CronapiMetaData;
import cronapi.Variable;
import cronapi.VariableFactory;

import briletix.framework.core.BriletixConfiguration;
import briletix.framework.core.BriletixFrameworkException;

@CronapiMetaData
public class FileSystemApi {

  @Deprecated()
  @CronapiMetaData(nameTags = "@deprecated")
  public static <T> T open(final Variable path, final Variable fileSystem) throws BriletixFrameworkException {
    String s_path = path.getObjectAsString();
    String s_fileSystem = fileSystem.getObjectAsString();

    FileSystemService service = BriletixConfiguration.getBean(FileSystemService.class);

    // An empty file system name selects the one-argument open, which passes the service's
    // DEFAULT_FILE_SYSTEM name.
    if(s_fileSystem.isEmpty()) {
      return (T) VariableFactory.getInstance().newVariable(service.open(s_path));
    } else {
      return (T) VariableFactory.getInstance().newVariable(service.open(s_path, s_fileSystem));
    }

  }

}
