/*
 * Spring service that lists and opens entries through Commons VFS. Each public method has a
 * one-argument form that passes DEFAULT_FILE_SYSTEM to its two-argument form. The two-argument
 * form gets a root from getFileSystemRoot and resolves the given path against it. It then either
 * maps the children to path strings or wraps the resolved object in a FileSystemResource. Checked
 * VFS errors from resolving or listing are rethrown as BriletixFrameworkException.
 */
package briletix.framework.fs;

import briletix.framework.core.BriletixFrameworkException;

import java.util.Arrays;
import java.util.stream.Stream;

import javax.activation.DataSource;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.VFS;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class FileSystemService {

  public static final String DEFAULT_FILE_SYSTEM = "default";

  private final Logger logger = LoggerFactory.getLogger(getClass());


  // Every file system name currently resolves to the local file system root
  private FileObject getFileSystemRoot(String fileSystemName) throws BriletixFrameworkException {
    try {
      FileSystemManager fileSystemManager = VFS.getManager();
      // Paths given to the public methods are resolved against this root object. The
      // fileSystemName argument is not read here.
      return fileSystemManager.resolveFile("file:///");
    } catch (FileSystemException e) {
      throw new BriletixFrameworkException(e);
    }
  }

  public Stream<String> list(String directoryName) throws BriletixFrameworkException {
    return list(directoryName, DEFAULT_FILE_SYSTEM);
  }

  public Stream<String> list(String directoryName, String fileSystemName) throws BriletixFrameworkException {
    try {
      // The child array is read before the stream is returned, so listing errors surface here as
      // BriletixFrameworkException. Only the name mapping runs lazily as the stream is consumed.
      // Each string is the child's VFS path, e.g. /tmp/a.txt.
      return Arrays.stream(getFileSystemRoot(fileSystemName).resolveFile(directoryName).getChildren())
          .map(FileObject::getName)
          .map(FileName::getPath);
    } catch (FileSystemException e) {
      throw new BriletixFrameworkException(e);
    }
  }

  public Stream<String> listFiles(String path) throws BriletixFrameworkException {
    return listFiles(path, DEFAULT_FILE_SYSTEM);
  }

  public Stream<String> listFiles(String path, String fileSystem) throws BriletixFrameworkException {
    try {
      FileObject[] children = getFileSystemRoot(fileSystem).resolveFile(path).getChildren();
      // A child whose type check fails is dropped rather than failing the whole listing; see
      // testIsFile.
      return Arrays.stream(children).filter(this::testIsFile).map(FileObject::getName).map(FileName::getPath);
    } catch (FileSystemException e) {
      throw new BriletixFrameworkException(e);
    }
  }

  public Stream<String> listDirectories(String path) throws BriletixFrameworkException {
    return listDirectories(path, DEFAULT_FILE_SYSTEM);
  }

  public Stream<String> listDirectories(String path, String fileSystem) throws BriletixFrameworkException {
    try {
      FileObject[] children = getFileSystemRoot(fileSystem).resolveFile(path).getChildren();
      // As in listFiles, a child whose folder check fails is left out instead of aborting the
      // listing.
      return Arrays.stream(children).filter(this::testIsDirectory).map(FileObject::getName).map(FileName::getPath);
    } catch (FileSystemException e) {
      throw new BriletixFrameworkException(e);
    }
  }

  public DataSource open(String path) throws BriletixFrameworkException {
    return open(path, DEFAULT_FILE_SYSTEM);
  }

  public DataSource open(String path, String fileSystem) throws BriletixFrameworkException {
    try {
      // Only resolves a name; any read or write of the file happens later, through the returned
      // resource's streams.
      FileObject object = getFileSystemRoot(fileSystem).resolveFile(path);
      return new FileSystemResource(object);
    } catch (FileSystemException e) {
      throw new BriletixFrameworkException(e);
    }
  }

  /**
   * Used as a stream filter, so it must not throw a checked exception; a failed check is logged at
   * debug level and counts as not a file.
   */
  private boolean testIsFile(FileObject fileObject) {
    try {
      return fileObject.isFile();
    } catch (FileSystemException e) {
      logger.debug("Error checking if is file " + fileObject.getName().getPath(), e);
      return false;
    }
  }

  /**
   * Mirrors testIsFile for folders, counting a failed check as not a folder.
   */
  private boolean testIsDirectory(FileObject fileObject) {
    try {
      return fileObject.isFolder();
    } catch (FileSystemException e) {
      logger.debug("Error checking if is file " + fileObject.getName().getPath(), e);
      return false;
    }
  }

}
