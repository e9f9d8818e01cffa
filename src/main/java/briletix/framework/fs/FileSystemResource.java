/*
 * Adapts a Commons VFS FileObject to the javax.activation DataSource interface, so a resolved file
 * can be handed to code that expects streams, a name and a MIME type. Stream and name calls
 * delegate to the wrapped file object. Each stream call fetches the content object afresh.
 */
package briletix.framework.fs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

import org.apache.commons.vfs2.FileContent;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileSystemResource implements DataSource {

  private final FileObject fileObject;
  private final Logger logger = LoggerFactory.getLogger(getClass());

  public FileSystemResource(FileObject fileObject) {
    this.fileObject = fileObject;
  }

  /**
   * Return the underlying file object.
   */
  FileObject getFileObject() {
    return fileObject;
  }

  @Override
  public InputStream getInputStream() throws IOException {
    FileContent content = fileObject.getContent();

    return content.getInputStream();
  }

  @Override
  public OutputStream getOutputStream() throws IOException {
    FileContent content = fileObject.getContent();

    return content.getOutputStream();
  }

  @Override
  public String getContentType() {
    String type = null;

    // A FileSystemException while reading content info is only logged at debug level and treated
    // like an unknown type, so this method never throws for it.
    try {
      type = fileObject.getContent().getContentInfo().getContentType();
    } catch (FileSystemException e) {
      logger.debug("Error getting content type", e);
    }

    // Any type that stays null, from an error or unknown content, falls back to
    // application/octet-stream, so callers always get a non-null type.
    if (type == null) {
      type = "application/octet-stream";
    }

    return type;
  }

  @Override
  public String getName() {
    // The base name is the last path segment, e.g. /tmp/report.pdf gives report.pdf.
    return fileObject.getName().getBaseName();
  }

}
