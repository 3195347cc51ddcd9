// Stand-in for the architecture library's task executor base class (R8 gave its constructor an int).
package base;

public abstract class ExecutorBase {
    public final int kind;

    public ExecutorBase(int kind) {
        this.kind = kind;
    }
}
