package unnamed;

public final class TaskQueue {
    public final SerialExecutor b = new SerialExecutor();
}
