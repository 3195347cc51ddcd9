// Stand-in for the architecture library's task executor base class (R8 gave its constructor an int).
package base;

public abstract class ExecutorBase {
    public ExecutorBase(int kind) {
    }
}
