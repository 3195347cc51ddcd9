// Stand-in for a library result value (only a parameter type of ResultListener).
package o1;

public final class Result {
}
