// Stand-in for the host app's requested-app model.
package dev.jahir.blueprint.data.models;

public class RequestApp {
    public final String name;

    public RequestApp(String name) {
        this.name = name;
    }
}
