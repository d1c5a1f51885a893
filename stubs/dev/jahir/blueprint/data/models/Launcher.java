// Stand-in for the host app's model type of the same name.
package dev.jahir.blueprint.data.models;

public class Launcher {
}
