package app.diag.callback;

/**
 * What the diagnose screen keeps as its diagnosis listener (setDiagListener, getDiagBinder).
 */
public interface DiagListener {
}
