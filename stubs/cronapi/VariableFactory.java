// Stand-in for the cronapi block runtime's VariableFactory; the host application brings the real one.
package cronapi;

public class VariableFactory {

  private static final VariableFactory INSTANCE = new VariableFactory();

  public static VariableFactory getInstance() {
    return INSTANCE;
  }

  public Variable newVariable(Object object) {
    return new Variable(object);
  }

}
