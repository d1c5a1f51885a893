package unnamed;

public final class WorkConfig {
    public Object d;
}
