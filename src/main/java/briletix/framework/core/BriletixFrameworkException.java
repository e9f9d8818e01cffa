/*
 * Checked exception that wraps a lower-level cause for framework callers.
 */
package briletix.framework.core;

public class BriletixFrameworkException extends Exception {

  public BriletixFrameworkException(Throwable cause) {
    super(cause);
  }

}
