// Stand-in for the cronapi block runtime's Variable; the host application brings the real one.
package cronapi;

public class Variable {

  private final Object object;

  Variable(Object object) {
    this.object = object;
  }

  public Object getObject() {
    return object;
  }

  public String getObjectAsString() {
    return String.valueOf(object);
  }

}
