/*
 * Checks FileSystemService listing, opening and writing, and FileSystemApi.open, against a
 * temporary directory holding a.txt, b and the folder sub. One Spring context and service are
 * built before all tests and shared through static fields, then closed after them.
 */
package briletix.framework.fs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cronapi.Variable;
import cronapi.VariableFactory;

import briletix.framework.core.BriletixConfiguration;
import briletix.framework.core.BriletixFrameworkException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.activation.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class FileSystemTest {

  @TempDir
  static Path dir;

  static AnnotationConfigApplicationContext context;
  static FileSystemService service;

  @BeforeAll
  static void start() throws IOException {
    Files.writeString(dir.resolve("a.txt"), "hello");
    // b has no extension, so it checks the fallback content type.
    Files.writeString(dir.resolve("b"), "bytes");
    Files.createDirectory(dir.resolve("sub"));
    context = new AnnotationConfigApplicationContext(BriletixConfiguration.class, FileSystemConfiguration.class);
    service = context.getBean(FileSystemService.class);
  }

  @AfterAll
  static void stop() {
    context.close();
  }

  /**
   * Builds the absolute path string that the service is expected to return for a name.
   */
  static String path(String name) {
    return dir.resolve(name).toString();
  }

  static String read(DataSource source) throws IOException {
    try (InputStream in = source.getInputStream()) {
      return new String(in.readAllBytes());
    }
  }

  @Test
  void listsEntriesFilesAndFolders() throws BriletixFrameworkException {
    String d = dir.toString();
    // Listings are sorted before comparing so the asserts don't depend on the order entries come
    // back in; only direct children appear.
    assertEquals(List.of(path("a.txt"), path("b"), path("sub")), service.list(d).sorted().toList());
    assertEquals(List.of(path("a.txt"), path("b")), service.listFiles(d, "other").sorted().toList());
    assertEquals(List.of(path("sub")), service.listDirectories(d).toList());
    // A missing directory makes each listing method throw the framework exception.
    assertThrows(BriletixFrameworkException.class, () -> service.list(path("missing")));
    assertThrows(BriletixFrameworkException.class, () -> service.listFiles(path("missing")));
    assertThrows(BriletixFrameworkException.class, () -> service.listDirectories(path("missing")));
  }

  @Test
  void opensFileWithNameAndContentType() throws Exception {
    DataSource text = service.open(path("a.txt"));
    assertEquals("hello", read(text));
    assertEquals("a.txt", text.getName());
    assertEquals("text/plain", text.getContentType());
    assertEquals("application/octet-stream", service.open(path("b"), "other").getContentType());
  }

  @Test
  void writesThroughOutputStream() throws Exception {
    // Opening a path that does not exist yet still yields a DataSource, and writing to its output
    // stream creates the file; the file lies inside sub, so the top-level listings stay the same
    // whatever order the tests run in.
    try (OutputStream out = service.open(path("sub/c.txt")).getOutputStream()) {
      out.write("written".getBytes());
    }
    assertEquals("written", Files.readString(dir.resolve("sub/c.txt")));
  }

  @Test
  void apiOpensOnDefaultAndNamedFileSystem() throws Exception {
    VariableFactory factory = VariableFactory.getInstance();
    // Both the empty and the "other" file system name must open a.txt and give its content.
    for (String fileSystem : List.of("", "other")) {
      Variable file = FileSystemApi.open(factory.newVariable(path("a.txt")), factory.newVariable(fileSystem));
      assertEquals("hello", read((DataSource) file.getObject()));
    }
  }

}
