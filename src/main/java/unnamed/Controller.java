/*
 * Holds one Database in a final field named a.
 */
package unnamed;

public final class Controller {
    public final Database a;

    public Controller(Database a) {
        this.a = a;
    }
}
